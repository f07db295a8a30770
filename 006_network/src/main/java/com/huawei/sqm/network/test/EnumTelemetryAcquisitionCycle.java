package com.huawei.sqm.network.test;

/**
 * 遥测协议采集周期定义
 * 
 */

public enum EnumTelemetryAcquisitionCycle {
    /**
     * 5秒
     */
    TELEMETRYACQUISITIONCYCLE5S,
    /**
     * 10秒
     */
    TELEMETRYACQUISITIONCYCLE10S,
    /**
     * 30秒
     */
    TELEMETRYACQUISITIONCYCLE30S
}
