/*
 * Holds SNMPv3 connection settings as strings. @JsonProperty on each field and setter binds it to
 * a JSON key of the same name, so Jackson reads and writes exactly these keys, including the
 * spellings "authProtocal" and "encryptProtocal". Getters and setters copy values with no
 * validation or conversion. Port, retry count and timeout are kept as text, so parsing them
 * happens outside this class.
 */
package com.huawei.sqm.util;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * SNMPv3 metadata param
 *
 */
public class SNMPv3CommParam {

    /** user name */
    @JsonProperty("secureUserName")
    private String secureUserName;

    /** security level */
    @JsonProperty("securityLevel")
    private String securityLevel;

    /** port */
    @JsonProperty("port")
    private String port;

    /** hash algorithm */
    @JsonProperty("authProtocal")
    private String authProtocal;

    /** hash password */
    @JsonProperty("authPassword")
    private String authPassword;

    /** encryption algorithm */
    @JsonProperty("encryptProtocal")
    private String encryptProtocal;

    /** encryption password */
    @JsonProperty("encryptPassword")
    private String encryptPassword;

    /** num retries */
    @JsonProperty("retryTimes")
    private String retryTimes;

    /** client timeout */
    @JsonProperty("timeOut")
    private String timeOut;

    /**
     * @return String
     */
    public String getAuthPassword() {
        // Returned exactly as stored; nothing here masks or transforms it.
        return authPassword;
    }

    /**
     * @return String
     */
    public String getAuthProtocal() {
        return authProtocal;
    }

    /**
     * @return String
     */
    public String getEncryptPassword() {
        // Returned exactly as stored, like the auth password.
        return encryptPassword;
    }

    /**
     * @return String
     */
    public String getEncryptProtocal() {
        return encryptProtocal;
    }

    /**
     * @return String
     */
    public String getPort() {
        return port;
    }

    /**
     * @return String
     */
    public String getRetryTimes() {
        return retryTimes;
    }

    /**
     * @return String
     */
    public String getSecureUserName() {
        return secureUserName;
    }

    /**
     * @return String
     */
    public String getSecurityLevel() {
        return securityLevel;
    }

    /**
     * @return String
     */
    public String getTimeOut() {
        return timeOut;
    }

    /**
     * @param authPassword String
     */
    @JsonProperty("authPassword")
    public void setAuthPassword(String authPassword) {
        // Overwrites the stored value as given, including null or an empty string.
        this.authPassword = authPassword;
    }

    /**
     * @param authProtocal String
     */
    @JsonProperty("authProtocal")
    public void setAuthProtocal(String authProtocal) {
        this.authProtocal = authProtocal;
    }

    /**
     * @param encryptPassword String
     */
    @JsonProperty("encryptPassword")
    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    /**
     * @param encryptProtocal String
     */
    @JsonProperty("encryptProtocal")
    public void setEncryptProtocal(String encryptProtocal) {
        // The JSON key keeps the "Protocal" spelling, so renaming the annotation would break
        // existing payloads.
        this.encryptProtocal = encryptProtocal;
    }

    /**
     * @param port String
     */
    @JsonProperty("port")
    public void setPort(String port) {
        // Any text is accepted, so an empty or non-numeric port is stored unchanged.
        this.port = port;
    }

    /**
     * @param retryTimes String
     */
    @JsonProperty("retryTimes")
    public void setRetryTimes(String retryTimes) {
        // Kept as text; no range or number check is done here.
        this.retryTimes = retryTimes;
    }

    /**
     * @param secureUserName String
     */
    @JsonProperty("secureUserName")
    public void setSecureUserName(String secureUserName) {
        this.secureUserName = secureUserName;
    }

    /**
     * @param securityLevel String
     */
    @JsonProperty("securityLevel")
    public void setSecurityLevel(String securityLevel) {
        // Stored as given, with no check against any set of allowed levels.
        this.securityLevel = securityLevel;
    }

    /**
     * @param timeOut String
     */
    @JsonProperty("timeOut")
    public void setTimeOut(String timeOut) {
        // Stored as text with no unit or range check in this class.
        this.timeOut = timeOut;
    }

}
