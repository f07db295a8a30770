/* Stand-in for the platform library's JSON helper: Jackson (de)serialisation that ignores unknown
 * properties, fills collection properties through their getters, and returns null instead of throwing. */
package com.utraffic.cbb.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

import java.text.MessageFormat;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JsonUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonUtil.class);

    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .enable(MapperFeature.USE_GETTERS_AS_SETTERS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .build();

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            LOGGER.warn("toJson failed: {}", e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return read(json, MAPPER.constructType(type));
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        return read(json, MAPPER.constructType(type));
    }

    /** Binds to the type named by a MessageFormat pattern over the classes, e.g. "{0}<{1},{2}>" with Map, String, Object. */
    public static <T> T fromJson(String json, String typePattern, Class<?>[] classes) {
        try {
            return read(json, constructJavaType(constructJavaTypeCannoical(typePattern, classes)));
        } catch (IllegalArgumentException e) {
            LOGGER.warn("fromJson bad type {}: {}", typePattern, e.getMessage());
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> elementType) {
        return read(json, MAPPER.getTypeFactory().constructCollectionType(List.class, elementType));
    }

    /** Fills the pattern with the class names, giving a canonical type string such as "java.util.List<a.B>". */
    public static String constructJavaTypeCannoical(String pattern, Class<?>[] classes) {
        Object[] names = new Object[classes.length];
        for (int i = 0; i < classes.length; i++) {
            names[i] = classes[i].getName();
        }
        return MessageFormat.format(pattern, names);
    }

    public static JavaType constructJavaType(String canonical) {
        return MAPPER.getTypeFactory().constructFromCanonical(canonical);
    }

    private static <T> T read(String json, JavaType type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            LOGGER.warn("fromJson to {} failed: {}", type, e.getMessage());
            return null;
        }
    }
}
