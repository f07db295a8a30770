/*
 * Holds a network element's communication settings as Jackson binds them, with one object per
 * protocol (TELNET, SSH, SNMPv2, SNMPv3) plus the resource ID. The setters carry the same JSON
 * names as the fields, so deserialization writes through them. A protocol key absent from the JSON
 * leaves its field null, so callers must null-check each getter before use.
 */
package com.huawei.sqm.util;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NECommParam {
    /**
     * The four protocol fields are package-private, so code in this package can read or replace
     * them without going through the setters.
     */
    @JsonProperty(value = "TELNET")
    TelnetCommParam telnetCommParam;

    @JsonProperty(value = "SSH")
    SSHCommParam sshCommParam;

    @JsonProperty(value = "SNMPv2")
    SNMPv2CommParam snmPv2CommParam;

    @JsonProperty(value = "SNMPv3")
    SNMPv3CommParam snmPv3CommParam;

    /**
     * Only the resource ID is private and reachable solely through its getter and setter.
     */
    @JsonProperty(value = "ResourceID")
    private String resourceID;

    public TelnetCommParam getTelnetCommParam() {
        return telnetCommParam;
    }

    public SSHCommParam getSshCommParam() {
        return sshCommParam;
    }

    public SNMPv2CommParam getSnmPv2CommParam() {
        return snmPv2CommParam;
    }

    public SNMPv3CommParam getSnmPv3CommParam() {
        return snmPv3CommParam;
    }

    public String getResourceID() {
        return resourceID;
    }

    @JsonProperty(value = "TELNET")
    public void setTelnetCommParam(TelnetCommParam telnetCommParam) {
        this.telnetCommParam = telnetCommParam;
    }

    @JsonProperty(value = "SSH")
    public void setSshCommParam(SSHCommParam sshCommParam) {
        this.sshCommParam = sshCommParam;
    }

    @JsonProperty(value = "SNMPv2")
    public void setSnmPv2CommParam(SNMPv2CommParam snmPv2CommParam) {
        this.snmPv2CommParam = snmPv2CommParam;
    }

    @JsonProperty(value = "SNMPv3")
    public void setSnmPv3CommParam(SNMPv3CommParam snmPv3CommParam) {
        this.snmPv3CommParam = snmPv3CommParam;
    }

    @JsonProperty(value = "ResourceID")
    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }
}
