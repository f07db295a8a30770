/* Stand-in for the platform library's internal REST sender: JSON body and query parameters (String, number, boolean
   and enum values as text, anything else such as arrays, lists, maps and beans as JSON text) to the platform base URL;
   the response body is returned as text or bound with Jackson (unknown properties ignored). An HTTP status >= 400,
   an IO failure or an unreadable body becomes ServiceException. Timeouts are in ms. */
package com.sqm.cbb.common.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.Map;

public final class RestSender {
    private static final ObjectMapper MAPPER =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private RestSender() {
    }

    public static String get(String url, Map<String, ?> params) throws ServiceException {
        return send("GET", url, params, null, null, String.class);
    }

    public static String get(String url, Map<String, ?> params, Integer timeout) throws ServiceException {
        return send("GET", url, params, null, timeout, String.class);
    }

    public static <T> T get(String url, Map<String, ?> params, Class<T> type) throws ServiceException {
        return send("GET", url, params, null, null, type);
    }

    public static <T> T get(String url, Map<String, ?> params, Class<T> type, int timeout) throws ServiceException {
        return send("GET", url, params, null, timeout, type);
    }

    /** Inventory query: a GET like {@link #get(String, Map, Class, int)}. */
    public static <T> T getInv(String url, Map<String, ?> params, Class<T> type, int timeout) throws ServiceException {
        return send("GET", url, params, null, timeout, type);
    }

    public static <T> T post(String url, Object body, Class<T> type) throws ServiceException {
        return send("POST", url, null, body, null, type);
    }

    public static String postParamWithBody(String url, Object body) throws ServiceException {
        return send("POST", url, null, body, null, String.class);
    }

    public static String postParamWithBody(String url, Object body, Integer timeout) throws ServiceException {
        return send("POST", url, null, body, timeout, String.class);
    }

    public static <T> T postParamWithBody(String url, Object body, Class<T> type) throws ServiceException {
        return send("POST", url, null, body, null, type);
    }

    public static String putParamWithBody(String url, Object body) throws ServiceException {
        return send("PUT", url, null, body, null, String.class);
    }

    private static <T> T send(String method, String url, Map<String, ?> params, Object body, Integer timeout,
            Class<T> type) throws ServiceException {
        try {
            RestfulParametes parametes = new RestfulParametes();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    Object v = e.getValue();
                    if (v != null) {
                        parametes.put(e.getKey(), v instanceof CharSequence || v instanceof Number
                                || v instanceof Boolean || v instanceof Enum ? v.toString() : MAPPER.writeValueAsString(v));
                    }
                }
            }
            if (body != null) {
                parametes.setRawData(MAPPER.writeValueAsString(body));
            }
            parametes.putHttpContextHeader("Accept", "application/json");
            RestfulOptions options = new RestfulOptions();
            if (timeout != null) {
                options.setRestTimeout(timeout);
            }
            RestfulResponse rsp = RestfulBackendProxy.getRestful().send(method, url, parametes, options);
            String content = rsp.getResponseContent();
            if (rsp.getStatus() >= 400) {
                throw new ServiceException(method + " " + url + " returned HTTP " + rsp.getStatus() + ": " + content);
            }
            if (type == String.class) {
                return type.cast(content);
            }
            return content == null || content.isEmpty() ? null : MAPPER.readValue(content, type);
        } catch (JsonProcessingException e) {
            throw new ServiceException(method + " " + url + " JSON error: " + e.getOriginalMessage(), e);
        }
    }
}
