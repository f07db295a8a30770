package com.huawei.sqm.platform.inv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.Data;

/**
 * Reply of the invdata query, {errorCode, errorMsg, data:{key:{attr:value}}}. A nonzero errorCode
 * means failure; unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PerfInventoryResponse {
    private int errorCode;

    private String errorMsg;

    private Map<String, Map<String, String>> data;
}
