/*
 * Lombok data holder pairing emsIP and stream strings with one QxNeInfo.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import lombok.Data;

@Data
public class QXOperPara {

    private String emsIP;
    private String stream;
    private QxNeInfo neInfo;
}
