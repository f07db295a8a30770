/* Stand-in for the platform library's readable-JSON helper: pretty-printed Jackson output. */
package com.huawei.bsp.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

public final class JsonUtil {
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .enable(SerializationFeature.INDENT_OUTPUT)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .build();

    private JsonUtil() {
    }

    /** Pretty JSON of the object; a serialisation failure is reported as IllegalAccessException. */
    public static String formatReadable(Object obj) throws IllegalAccessException {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new IllegalAccessException("cannot serialise " + obj.getClass().getName() + ": " + e.getMessage());
        }
    }
}
