/* Stand-in for the platform library's backend REST handle (what RestfulBackendProxy.getRestful() returns): sends one HTTP
   request with java.net.http to the platform base URL (a URL starting with "http" is used as is), with the query
   parameters, headers and raw body of a RestfulParametes and the timeout of a RestfulOptions. The response is returned
   with its status; an IO failure or a malformed URL becomes ServiceException. */
package com.huawei.bsp.biz.rest;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

public class Restful {
    private static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

    public RestfulResponse send(String method, String url, RestfulParametes parametes, RestfulOptions options)
            throws ServiceException {
        StringBuilder uri = new StringBuilder(url.startsWith("http") ? url
                : baseUrl() + (url.startsWith("/") ? "" : "/") + url);
        char sep = uri.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : parametes.getParamMap().entrySet()) {
            if (e.getValue() != null) {
                uri.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                sep = '&';
            }
        }
        String body = parametes.getRawData();
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(uri.toString())).method(method,
                    body == null ? HttpRequest.BodyPublishers.noBody()
                            : HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
            parametes.getHeaderMap().forEach(request::header);
            if (body != null && parametes.getHeaderMap().keySet().stream().noneMatch("content-type"::equalsIgnoreCase)) {
                request.header("Content-Type", "application/json");
            }
            if (options != null && options.getRestTimeout() > 0) {
                request.timeout(Duration.ofMillis(options.getRestTimeout()));
            }
            HttpResponse<String> rsp = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
            return new RestfulResponse(rsp.statusCode(), rsp.body());
        } catch (IOException | IllegalArgumentException e) {
            throw new ServiceException(method + " " + uri + " failed: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ServiceException(method + " " + uri + " interrupted", e);
        }
    }

    private static String baseUrl() {
        String url = System.getProperty("sqm.platform.url", System.getenv("SQM_PLATFORM_URL"));
        return (url == null ? "http://127.0.0.1:18080" : url).replaceAll("/+$", "");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
