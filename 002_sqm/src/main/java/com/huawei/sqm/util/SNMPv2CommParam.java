package com.huawei.sqm.util;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * SNMPv2 metadata param
 *
 */
public class SNMPv2CommParam {

    /** read community name */
    @JsonProperty("readCommunity")
    private String readCommunity;

    /** write community name */
    @JsonProperty("writeCommunity")
    private String writeCommunity;

    /** SNMP port */
    @JsonProperty("port")
    private String port;

    /** num retry */
    @JsonProperty("retryTimes")
    private String retryTimes;

    /** client timeout */
    @JsonProperty("timeOut")
    private String timeOut;

    /**
     * @return String
     */
    public String getReadCommunity() {
        // Community names are kept and returned as plain strings, unchanged.
        return readCommunity;
    }

    /**
     * @return String
     */
    public String getWriteCommunity() {
        return writeCommunity;
    }

    /**
     * @return String
     */
    public String getPort() {
        // Port is a String, not a number. Callers must parse it, and it is null when the JSON
        // omits it.
        return port;
    }

    /**
     * @return String
     */
    public String getRetryTimes() {
        // Retry count is a String that callers must parse. It is null when absent.
        return retryTimes;
    }

    /**
     * @return String
     */
    public String getTimeOut() {
        return timeOut;
    }

    /**
     * @param readCommunity String
     */
    @JsonProperty("readCommunity")
    public void setReadCommunity(String readCommunity) {
        // The field and the setter carry the same JSON name, so {"readCommunity":"x"} lands here.
        this.readCommunity = readCommunity;
    }

    /**
     * @param writeCommunity String
     */
    @JsonProperty("writeCommunity")
    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    /**
     * @param port String
     */
    @JsonProperty("port")
    public void setPort(String port) {
        this.port = port;
    }

    /**
     * @param retryTimes String
     */
    @JsonProperty("retryTimes")
    public void setRetryTimes(String retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * @param timeOut String
     */
    @JsonProperty("timeOut")
    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }


}
