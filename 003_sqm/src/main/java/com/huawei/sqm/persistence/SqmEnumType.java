package com.huawei.sqm.persistence;

/**
 * 枚举映射方式
 */
public enum SqmEnumType {
    /**
     * 序号
     */
    ORDINAL,

    /**
     * 字符串
     */
    STRING
}
