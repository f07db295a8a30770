/* Stand-in for the platform library's TLS helper: a TLSv1.2 SSLContext from a JKS trust store and a PKCS12
 * key store whose passwords are read from SSL_IR_PATH/manifest.json ("filelist" -> file -> "storePass",
 * encrypted, decrypted with AESTool). */
package com.utraffic.cbb.common.ssl.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.utraffic.cbb.common.util.AESTool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SslContextUtil {
    /** Directory of the internal certificates: trust.jks, server.p12 and manifest.json. */
    public static final String SSL_IR_PATH = DefaultEnvUtil.getOssRoot() + File.separator + "etc" + File.separator
            + "ssl" + File.separator + "internal";

    private SslContextUtil() {
    }

    public static SSLContext getSslContext(InputStream trustStore, InputStream keyStore) throws IOException,
            UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException, KeyStoreException {
        JsonNode files = new ObjectMapper().readTree(new File(SSL_IR_PATH, "manifest.json")).path("filelist");
        char[] trustPass = password(files, "trust.jks");
        char[] keyPass = password(files, "server.p12");

        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(trustStore, trustPass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);

        KeyStore key = KeyStore.getInstance("PKCS12");
        key.load(keyStore, keyPass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, keyPass);

        SSLContext context = SSLContext.getInstance("TLSv1.2");
        try {
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        } catch (KeyManagementException e) {
            throw new KeyStoreException(e);
        }
        return context;
    }

    private static char[] password(JsonNode files, String fileName) {
        String plain = AESTool.decrypt(files.path(fileName).path("storePass").asText(null));
        return plain == null ? null : plain.toCharArray();
    }
}
