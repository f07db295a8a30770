/* Stand-in for the platform library's REST request parameters: query parameters, HTTP headers and the raw body text. */
package com.huawei.bsp.roa.util.restclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class RestfulParametes {
    private final Map<String, String> paramMap = new LinkedHashMap<>();

    private final Map<String, String> headerMap = new LinkedHashMap<>();

    private String rawData;

    /** Adds a query parameter. */
    public void put(String key, String value) {
        paramMap.put(key, value);
    }

    public void putHttpContextHeader(String name, String value) {
        headerMap.put(name, value);
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public String getRawData() {
        return rawData;
    }
}
