/*
 * Holds period lengths in seconds, marker values for test counts and empty parameters, a
 * milliseconds-per-second factor and an interface speed ceiling. A static initializer fills one
 * map from each period length to a short label, such as 300 to "5min", and getPeriodMap exposes
 * it. WEEK has the same value as SEVEN_DAY, so both resolve to the single "7d" entry.
 */
package com.huawei.sqm.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 周期与test task调度频率进度对应描述
 */
public final class PeriodConstant {

    /**
     * 30秒
     */
    public static final int THIRTY_SECONDS = 30;

    /**
     * 1分钟
     */
    public static final int ONE_MINUTES = 60;

    /**
     * 5分钟
     */
    public static final int FIVE_MINUTES = 5 * 60;

    /**
     * 10分钟
     */
    public static final int TEN_MINUTES = 10 * 60;

    /**
     * 15分钟
     */
    public static final int FIFTEEN_MINUTES = 15 * 60;

    /**
     * 20分钟
     */
    public static final int TWENTY_MINUTES = 20 * 60;

    /**
     * 半小时
     */
    public static final int THIRTY_MINUTES = 30 * 60;

    /**
     * 一小时
     */
    public static final int HOUR = 60 * 60;

    /**
     * 6小时
     */
    public static final int SIX_HOUR = 6 * 60 * 60;

    /**
     * 12小时
     */
    public static final int TWELVE_HOUR = 12 * 60 * 60;

    /**
     * 一天
     */
    public static final int DAY = 24 * 60 * 60;

    /**
     * 两天
     */
    public static final int TWO_DAY = 2 * 24 * 60 * 60;

    /**
     * 一周
     */
    public static final int SEVEN_DAY = 7 * 24 * 60 * 60;

    /**
     * 一周
     */
    public static final int WEEK = SEVEN_DAY;


    /**
     * 秒单位毫秒
     */
    public static final long SECOND_MSEL = 1000L;

    /**
     *  周期内无测试
     */
    public static final int NO_TEST = -1;

    /**
     * 周期内一次
     */
    public static final int ONE_TIME_TEST = 0;

    /**
     * 持续测试
     */
    public static final int DURATVE_TEST = 99999;


    /**
     * 无此参数值
     */
    public static final long NONE_VALUE = -1L;

    /**
     * 最大接口速率
     */
    public static final long MAX_IFSPEED = 1000000000L;

    /**
     * Keys are seconds and values are labels. A length with no entry, such as 7200 for two hours,
     * makes get return null rather than a computed label.
     */
    private static final Map<Integer, String> PERIODMAP = new HashMap<>();

    static {
        PERIODMAP.put(THIRTY_SECONDS, "30s");
        PERIODMAP.put(ONE_MINUTES, "1min");
        PERIODMAP.put(FIVE_MINUTES, "5min");
        PERIODMAP.put(TEN_MINUTES, "10min");
        PERIODMAP.put(FIFTEEN_MINUTES, "15min");
        PERIODMAP.put(TWENTY_MINUTES, "20min");
        PERIODMAP.put(THIRTY_MINUTES, "30min");
        PERIODMAP.put(HOUR, "1h");
        PERIODMAP.put(SIX_HOUR, "6h");
        PERIODMAP.put(TWELVE_HOUR, "12h");
        // DAY (86400 seconds) is labelled "24h" rather than "1d", while TWO_DAY uses "2d".
        PERIODMAP.put(DAY, "24h");
        PERIODMAP.put(TWO_DAY, "2d");
        PERIODMAP.put(SEVEN_DAY, "7d");
    }

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static members.
     */
    private PeriodConstant() {
    }

    public static Map<Integer, String> getPeriodMap() {
        // Returns the shared HashMap itself, not a copy. A caller's put or remove changes the
        // labels every later caller sees, and the map has no synchronization.
        return PERIODMAP;
    }

}
