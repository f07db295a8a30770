/*
 * Yes/no flag held as an enum; ISFALSE has ordinal 0.
 */
package com.huawei.sqm.network.test;

/**
 *秒级拨测，是否NE侧上报
 *
 */
public enum EnumNeReportDelay {
    ISFALSE,
    ISTRUE
}
