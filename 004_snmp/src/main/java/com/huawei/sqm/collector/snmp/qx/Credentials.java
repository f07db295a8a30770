/*
 * Holds login credentials; the user name binds to JSON key strUsername.
 */
package com.huawei.sqm.collector.snmp.qx;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class Credentials {
    @JsonProperty("strUsername")
    private String strUserName;

    private String strPasswrod;
}
