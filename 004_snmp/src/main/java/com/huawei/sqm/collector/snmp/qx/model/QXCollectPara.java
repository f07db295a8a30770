/*
 * Lombok data holder bundling one QxNeInfo, an empIP string and a QXFileInfo.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class QXCollectPara {

    /**
     * The JSON key is spelled neINfo, so payloads must use that exact casing.
     */
    @JsonProperty("neINfo")
    QxNeInfo neInfo;
    String empIP;
    QXFileInfo fileinfo;
}
