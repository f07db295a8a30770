/*
 * Lombok-generated data holder pairing a Credentials value with an account type and an IP address
 * string.
 */
package com.huawei.sqm.collector.snmp.qx;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class UserAccount {
    private Credentials userData;
    private int accType;
    private String ipaddress;
}
