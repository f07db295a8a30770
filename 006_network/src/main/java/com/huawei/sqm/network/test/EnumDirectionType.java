package com.huawei.sqm.network.test;

/**
 *  双向测量多路径ECMP，特例场景，源端口号设定时的子选项
 */
public enum EnumDirectionType {

    /**
     *代表不用
     */
    UNUSE,
    /**
     * INBOUND
     */
    INBOUND,
    /**
     * OUTBOUND
     */
    OUTBOUND;
}
