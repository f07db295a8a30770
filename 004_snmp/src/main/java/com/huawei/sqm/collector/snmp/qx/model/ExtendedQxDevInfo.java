/*
 * Lombok data holder for device connection settings; Jackson maps the prefixed JSON keys onto the
 * shorter field names.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ExtendedQxDevInfo {

    /**
     * Jackson reads and writes the key bIsGatewayNE rather than a name derived from Lombok's
     * boolean accessors.
     */
    @JsonProperty("bIsGatewayNE")
    private boolean bisGatewayNE;
    /**
     * Defaults to 1, and most strings to empty, so omitted JSON keys keep these values;
     * strPassword stays null.
     */
    private int devProtocol = 1;
    @JsonProperty("nGatewayNeID")
    private int gatewayNeID;
    @JsonProperty("nGatewayType")
    private int gatewayType;
    @JsonProperty("nIPPort")
    private int neIPPort;
    @JsonProperty("nPhysicalNeId")
    private int physicalNeId;
    @JsonProperty("nTopoNeID")
    private int topoNeID;
    private String strGatewayIP = "";
    private String strPassword;
    private String strTP4Address = "";
    private String strTP4Port = "";
    private String strUserName = "";

}
