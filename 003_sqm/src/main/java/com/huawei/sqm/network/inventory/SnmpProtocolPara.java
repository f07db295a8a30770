/*
 * Holds SNMP access settings: version, security level, authentication and privacy protocols with
 * their passwords, get and set community strings, user and context names, retry count and timeout.
 * Lombok generates accessors, an equals/hashCode that includes superclass fields, and a toString
 * that leaves out both passwords and both community strings.
 */
package com.huawei.sqm.network.inventory;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
public class SnmpProtocolPara extends NeAccessProtocolPara {
    public static final int MIN_ORIGIANL_PWD_LENGTH = 1;
    public static final int MAX_ORIGIANL_PWD_LENGTH = 255;
    public static final int FIVE = 5;
    public static final int THREE = 3;

    @ToString.Exclude
    private String authPassword;
    private EnumSnmpSecLevel securityLevel;
    private EnumSnmpAuthProtocal authProtocal;
    @ToString.Exclude
    private String encryptPassword;
    private EnumSnmpPrivProtocol encryptProtocal;
    @ToString.Exclude
    private String getCommunity;
    /**
     * A new instance starts with 3 retries and a timeout of 5 unless a setter changes them.
     */
    private int retryTimes = THREE;
    private String secureUserName;
    @ToString.Exclude
    private String setCommunity;
    private int timeOut = FIVE;
    private EnumSnmpVersion versionID;
    private String contextName;

    @Override
    @JsonIgnore
    public String getTypeName() {
        // Returns "SnmpProtocolPara", and Jackson skips it when serializing.
        return SnmpProtocolPara.class.getSimpleName();
    }
}
