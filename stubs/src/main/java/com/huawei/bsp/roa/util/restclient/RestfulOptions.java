/* Stand-in for the platform library's REST call options: named int options, among them the timeout in ms ("restTimeout")
   and the body size limit ("maxBodySize"). */
package com.huawei.bsp.roa.util.restclient;

import java.util.HashMap;
import java.util.Map;

public class RestfulOptions {
    private static final String REST_TIMEOUT = "restTimeout";

    private static final String MAX_BODY_SIZE = "maxBodySize";

    private final Map<String, Integer> options = new HashMap<>();

    public void setRestTimeout(int timeoutMs) {
        options.put(REST_TIMEOUT, timeoutMs);
    }

    public int getRestTimeout() {
        return getIntOption(REST_TIMEOUT);
    }

    public void setBodySize(int bodySize) {
        options.put(MAX_BODY_SIZE, bodySize);
    }

    /** Returns the option value, 0 when unset. */
    public int getIntOption(String name) {
        return options.getOrDefault(name, 0);
    }
}
