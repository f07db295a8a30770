package com.huawei.sqm.platform.proxy.dao.binding;

import lombok.Data;

/**
 * restful请求配置，JSON {"type":"<EnumProxyDaoType>","method":"GET|POST","timeout":n,"maxBodySize":n}
 *
 */
@Data
public class RestfulConfig {
    /**
     * Dao远程调用类型，决定请求地址
     */
    private EnumProxyDaoType type;

    /**
     * 请求方式
     */
    private EnumRestfulMethod method;

    /**
     * 请求超时时间
     */
    private int timeout;

    /**
     * 响应体最大长度
     */
    private int maxBodySize;
}
