package com.huawei.sqm.network.test;

/**
 * TWAMP拨测周期枚举类型
 *
 */
public enum EnumTwampPeriod {
    /**
     * 无
     */
    NA,
    /**
     * 10ms
     */
    INTERVAL10MS,
    /**
     * 100ms
     */
    INTERVAL100MS,
    /**
     * 1s
     */
    INTERVAL1S,
    /**
     * 30s
     */
    INTERVAL30S,
    /**
     * 0.1s
     */
    ZERO_POINT_ONE
}
