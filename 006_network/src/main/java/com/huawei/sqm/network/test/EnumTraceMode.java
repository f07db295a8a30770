package com.huawei.sqm.network.test;

/**
 * traceType 枚举类型
 *
 */
public enum EnumTraceMode {
    /**
     * UDP
     */
    UDP,
    /**
     * ICMP
     */
    ICMP
}
