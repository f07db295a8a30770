/* Stand-in for the platform library's EMS connector: HTTPS (httpclient5, the given TLS socket factory) to
 * https://<first IP of the EMS IP list>:<port><url suffix>; GET binds the JSON reply with Jackson, POST sends
 * a JSON body and returns the reply text. Any failure becomes EmsCommException. */
package com.utraffic.cbb.ems.adapter.connector;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.utraffic.cbb.ems.adapter.model.EmsInfo;
import com.utraffic.cbb.ems.adapter.util.EmsCommException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.hc.client5.http.HttpResponseException;
import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.net.URIBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmsConnectService {
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();

    private final Logger logger;

    private final String host;

    private final CloseableHttpClient client;

    private int port;

    public EmsConnectService(EmsInfo emsInfo, Class<?> owner, SSLConnectionSocketFactory sslSocketFactory) {
        this.logger = LoggerFactory.getLogger(owner);
        String ipList = emsInfo.getEmsIPList();
        this.host = ipList == null ? null : ipList.split(",")[0].trim();
        this.port = emsInfo.getPort();
        this.client = HttpClients.custom()
                .setConnectionManager(PoolingHttpClientConnectionManagerBuilder.create()
                        .setSSLSocketFactory(sslSocketFactory).build())
                .build();
    }

    public void setPort(int port) {
        this.port = port;
    }

    public <T> T get(String urlSuffix, List<NameValuePair> params, Class<T> type) throws EmsCommException {
        try {
            URIBuilder uri = new URIBuilder(url(urlSuffix));
            if (params != null) {
                uri.addParameters(params);
            }
            return MAPPER.readValue(execute(new HttpGet(uri.build())), type);
        } catch (URISyntaxException | IOException | IllegalArgumentException e) {
            throw new EmsCommException("EMS GET " + urlSuffix + " failed: " + e.getMessage(), e);
        }
    }

    public String post(String urlSuffix, Object body) throws EmsCommException {
        try {
            HttpPost post = new HttpPost(url(urlSuffix));
            String json = body instanceof String ? (String) body : MAPPER.writeValueAsString(body);
            post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
            return execute(post);
        } catch (IOException e) {
            throw new EmsCommException("EMS POST " + urlSuffix + " failed: " + e.getMessage(), e);
        }
    }

    private String url(String urlSuffix) {
        String ip = host != null && host.contains(":") ? "[" + host + "]" : host;
        return "https://" + ip + ":" + port + urlSuffix;
    }

    private String execute(HttpUriRequestBase request) throws IOException {
        logger.debug("EMS request {} {}", request.getMethod(), request.getRequestUri());
        return client.execute(request, response -> {
            String text = response.getEntity() == null ? null
                    : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            if (response.getCode() >= 300) {
                throw new HttpResponseException(response.getCode(), "EMS replied " + response.getCode() + ": " + text);
            }
            return text;
        });
    }
}
