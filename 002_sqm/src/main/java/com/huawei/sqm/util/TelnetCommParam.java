package com.huawei.sqm.util;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Telnet metadata param; only the password is read, other keys of the block are ignored
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TelnetCommParam {

    /** login password */
    @JsonProperty("password")
    private String password;

    /**
     * @return String
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password String
     */
    @JsonProperty("password")
    public void setPassword(String password) {
        this.password = password;
    }
}
