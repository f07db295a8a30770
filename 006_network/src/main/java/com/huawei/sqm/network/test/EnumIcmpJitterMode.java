package com.huawei.sqm.network.test;

/**
 * Icmp报文枚举类型
 *
 */
public enum EnumIcmpJitterMode {
    /**
     * ICMP_TIMESTAMP
     */
    ICMP_TIMESTAMP,
    /**
     * ICMP_ECHO
     */
    ICMP_ECHO
}
