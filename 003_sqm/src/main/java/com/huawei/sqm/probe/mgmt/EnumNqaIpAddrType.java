/*
 * Kinds of address an NQA test can target: IPv4, IPv6, their Z variants, a host domain name, or
 * unknown.
 */
package com.huawei.sqm.probe.mgmt;

public enum EnumNqaIpAddrType {
    /**
     * 未知
     */
    NQA_ADDR_UNKNOWN,
    /**
     * IPV4地址
     */
    NQA_ADDR_IPV4,
    /**
     * IPV6地址
     */
    NQA_ADDR_IPV6,
    /**
     * IPV4Z地址
     */
    NQA_ADDR_IPV4Z,
    /**
     * IPV6Z地址
     */
    NQA_ADDR_IPV6Z,
    /**
     * 主机域名地址
     */
    NQA_ADDR_DNS,
}
