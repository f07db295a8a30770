package com.huawei.sqm.platform.proxy.dao.binding;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 替换参数数据：参数类型、参数名（点分路径）及其字符串值
 *
 */
@Getter
@AllArgsConstructor
public class ParamMetaData {
    /**
     * 参数值的类型，决定替换时是否去掉双引号
     */
    private final Class<?> type;

    /**
     * 参数名
     */
    private final String name;

    /**
     * 参数值
     */
    private final String value;
}
