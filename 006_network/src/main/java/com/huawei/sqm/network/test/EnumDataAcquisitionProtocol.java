package com.huawei.sqm.network.test;

/**
 * 采集协议定义
 * 
 */
public enum EnumDataAcquisitionProtocol {
    /**
     * SNMP
     */
    SNMP,
    /**
     * TELEMETRY
     */
    TELEMETRY
}
