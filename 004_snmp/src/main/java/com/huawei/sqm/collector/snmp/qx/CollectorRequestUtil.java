/*
 * Sends JSON requests over HTTPS to a local collector service and returns its response body as one
 * string. The static initializer runs once, when the class loads and before any request; it loads
 * a trust store and a PKCS12 key store from the SSL directory and installs the resulting socket
 * factory as the default for every HttpsURLConnection in the JVM. sendRequestToCollector delegates
 * to sendRequestToGateway, which builds the URL, writes the body for non-GET methods and
 * concatenates the response lines.
 */
package com.huawei.sqm.collector.snmp.qx;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.utraffic.cbb.common.ssl.util.SslContextUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.LineIterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CollectorRequestUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(CollectorRequestUtil.class);

    /**
     * The format slot takes the API path verbatim, so "/api/x" becomes the loopback host on port
     * 9090 followed by "/api/x"; the path must start with a slash.
     */
    private static final String URI = "https://127.0.0.1:9090%s";

    private static final int BUFFER_SIZE = 1024 * 4;

    static {
        // Both streams are closed by try-with-resources; on any listed failure only an error is
        // logged, so the previous default socket factory stays in place.
        try (InputStream trustIn =
                     Files.newInputStream(Paths.get(SslContextUtil.SSL_IR_PATH, File.separator, "trust.jks"));
             InputStream keyIn =
                     Files.newInputStream(Paths.get(SslContextUtil.SSL_IR_PATH, File.separator, "server.p12"))) {
            SSLContext sslContext = SslContextUtil.getSslContext(trustIn, keyIn);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            LOGGER.warn("Successfully set SSLSocketFactory to HttpsURLConnection.");
        } catch (IOException | UnrecoverableKeyException | NoSuchAlgorithmException | CertificateException
                | KeyStoreException e) {
            LOGGER.error("Exception while initializing SSL Context factory. {}", e.toString());
        }
    }

    private CollectorRequestUtil() {
    }

    /**
     * send a request to the collector
     *
     * @return - collector response
     */
    public static String sendRequestToCollector(String body, String apiPath, String method)
            throws ServiceException {
        // Stays null when an IOException occurs, so callers must handle a null response as
        // failure.
        String collectorResponse = null;
        try {
            collectorResponse = sendRequestToGateway(apiPath, body, method);
        } catch (IOException e) {
            LOGGER.error("failed to send to collector");
        }
        return collectorResponse;
    }

    private static String sendRequestToGateway(String apiPath, String jsonString, String method)
            throws IOException {
        LOGGER.info("Sending request to gateway...");
        final String url = String.format(URI, apiPath);
        URL obj = new URL(url);
        HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();
        con.setHostnameVerifier((hostname, session) -> true);
        //add request header
        con.setRequestMethod(method);
        con.setRequestProperty("User-Agent", "");
        con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        con.setRequestProperty("Accept", "application/json;q=1;version=1.0");
        con.setRequestProperty("Accept-Charset", "utf-8;q=1");

        // Send request
        con.setDoOutput(!"GET".equalsIgnoreCase(method));
        String inputLine;
        StringBuffer response = new StringBuffer("");
        // A null resource is allowed in try-with-resources and is simply not closed, which keeps
        // GET requests on one code path.
        try (DataOutputStream wr = con.getDoOutput() ? new DataOutputStream(con.getOutputStream()) : null) {
            if (wr != null) {
                wr.write(jsonString.getBytes(StandardCharsets.UTF_8));
                wr.flush();
            }

            // Reading the response code sends the request and waits for the reply, after the body
            // has been written.
            int responseCode = con.getResponseCode();
            LOGGER.warn("Sending '{}' request to URL :{}, Response Code :{} ", method, url, responseCode);

            inputLine = "";
            // For error status codes (400 and above) getInputStream throws IOException, which
            // reaches the caller and makes sendRequestToCollector return null.
            try (InputStreamReader isr = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
                try (BufferedReader in = new BufferedReader(isr, BUFFER_SIZE)) {
                    // LineIterator strips line terminators, so a body of "a\nb" is returned as
                    // "ab".
                    LineIterator it = new LineIterator(in);
                    while (it.hasNext()) {
                        inputLine = it.next();
                        response.append(inputLine);
                    }
                }
            }
        }
        return response.toString();
    }
}
