package com.huawei.sqm.platform.proxy.dao.binding;

import lombok.Data;

/**
 * mapper文件中单个方法的请求映射，JSON {"restfulConfig":{...},"params":{...}}
 *
 */
@Data
public class Request {
    /**
     * 请求参数
     */
    private Params params;

    /**
     * restful请求配置
     */
    private RestfulConfig restfulConfig;
}
