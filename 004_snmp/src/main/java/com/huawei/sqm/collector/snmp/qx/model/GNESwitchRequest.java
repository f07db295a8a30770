/*
 * Lombok data holder pairing a list of QxNeInfo entries with one emsIP string.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import java.util.List;

import lombok.Data;

@Data
public class GNESwitchRequest {
    private List<QxNeInfo> neInfoList;
    private String emsIP;
}
