package com.huawei.sqm.network.test;

/**
 * TWAMP Paket Time模式定义
 *
 */
public enum EnumTwampTimeMode {
    /**
     * TIMESTAMP微秒模式
     */
    TIMESTAMP_US,
    /**
     * TIMESTAMP_STANDARD模式
     */
    TIMESTAMP_STANDARD
}
