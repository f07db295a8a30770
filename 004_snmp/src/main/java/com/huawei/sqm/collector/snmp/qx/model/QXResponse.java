/*
 * Lombok data holder with a stream string and an int errorcode.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import lombok.Data;

@Data
public class QXResponse {
    private String stream;
    private int errorcode;
}
