/*
 * Builds a TLSv1.2 socket factory for Apache HttpClient 5 from two key stores in the internal SSL
 * directory under the OSS root. getSSLConnectionSocketFactory calls getSSLContext. That method
 * first reads manifest.json through getCertConfig to get each store's encrypted password, then
 * opens trust.jks and server.p12 and passes the passwords, decrypted with AESTool, to the trust
 * and key manager factories. Nothing is cached: each call rereads all three files, and caught
 * failures come back as null.
 */
package com.huawei.sqm.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.utraffic.cbb.common.util.AESTool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.Optional;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.collections.MapUtils;
import org.apache.hc.client5.http.ssl.NoopHostnameVerifier;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SSLConnection Util
 *
 */

public final class SqmSSLUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmSSLUtil.class);

    /**
     * Computed once at class initialisation from DefaultEnvUtil.getOssRoot(); the manifest and
     * both stores are read from this directory.
     */
    private static final String SSL_DEFAULT_PATH =
            DefaultEnvUtil.getOssRoot() + "/etc/ssl/internal";

    private static final String MANIFEST_FILE = "manifest.json";

    private static final String TRUST_JKS = "trust.jks";

    private static final String FILELIST = "filelist";

    private static final String STORE_PASS = "storePass";

    private static final String JKS = "JKS";

    private static final String PKCS12 = "PKCS12";

    private static final String SERVER_P12 = "server.p12";

    /**
     * Jackson target for the manifest's three levels: section, then file name, then that file's
     * settings. For example
     * {"filelist":{"trust.jks":{"storePass":…},"server.p12":{"storePass":…}}}.
     */
    private static final class MapTypeReference extends TypeReference<Map<String, Map<String, Map<String, String>>>> {
    }

    private SqmSSLUtil() {
    }

    /**
     * Returns null whenever getSSLContext does, so callers must check the result before use.
     */
    public static SSLConnectionSocketFactory getSSLConnectionSocketFactory() {
        SSLConnectionSocketFactory sslConn = null;
        SSLContext sslContext = getSSLContext();
        if (sslContext == null) {
            return null;
        }
        // Only TLSv1.2 is enabled, and the null cipher-suite array keeps the context's defaults.
        // NoopHostnameVerifier accepts the certificate whatever host name it carries.
        sslConn = new SSLConnectionSocketFactory(sslContext,
                new String[]{"TLSv1.2"}, null, NoopHostnameVerifier.INSTANCE);
        return sslConn;
    }


    public static SSLContext getSSLContext() {
        Map<String, Map<String, String>> config = getCertConfig();
        LOGGER.warn("begin cert info!");
        // getCertConfig gives an empty map when the manifest is unreadable, empty or lacks
        // filelist, so both lookups fail here. An entry without settings is an empty map: it
        // passes this check and hands a null storePass to the decrypt step.
        if (config == null || config.get(TRUST_JKS) == null || config.get(SERVER_P12) == null) {
            LOGGER.warn("Failed to get cert info, please check cert config file");
            return null;
        }
        LOGGER.warn("get cert info success!");
        SSLContext sslContext = null;
        // Both stores are read fully while the factories are set up, so the streams can close when
        // the block ends.
        try (InputStream trustIn = Files.newInputStream(Paths.get(SSL_DEFAULT_PATH, File.separator, TRUST_JKS));
             InputStream keyIn = Files.newInputStream(Paths.get(SSL_DEFAULT_PATH, File.separator, SERVER_P12))
        ) {
            TrustManagerFactory trustManagerFactory = getTrustManagerFactory(
                    config.get(TRUST_JKS).get(STORE_PASS), trustIn);
            KeyManagerFactory keyManagerFactory = getKeyManagerFactory(
                    config.get(SERVER_P12).get(STORE_PASS), keyIn);
            LOGGER.info("get  keyManagerFactory finished.");
            sslContext = SSLContext.getInstance("TLSv1.2");
            // A null SecureRandom lets SSLContext.init use the platform default source.
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagerFactory.getTrustManagers(), null);
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException | KeyManagementException | UnrecoverableKeyException e) {
            LOGGER.error("Exception occurs while generate ssl connection socket factory");
            return null;
        }
        LOGGER.warn("Read internal cert success!");
        return sslContext;
    }

    private static TrustManagerFactory getTrustManagerFactory(String storePass,
                                                              InputStream storeFileStream)
            throws NoSuchAlgorithmException, CertificateException, IOException, KeyStoreException {
        KeyStore ks = KeyStore.getInstance(JKS);
        // A null decryption result loads the store with a null password instead of failing at this
        // point.
        ks.load(storeFileStream, Optional.ofNullable(AESTool.decrypt(storePass))
                .map(String::toCharArray).orElse(null));

        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(ks);

        return trustManagerFactory;
    }

    private static KeyManagerFactory getKeyManagerFactory(String storePass,
                                                          InputStream storeFileStream)
            throws KeyStoreException, CertificateException, NoSuchAlgorithmException,
            IOException, UnrecoverableKeyException {
        // The same decrypted chars load the PKCS12 store and unlock its private keys in init, so
        // the key entries must share the store password.
        char[] trustStorePassChars = Optional.ofNullable(AESTool.decrypt(storePass)).map(String::toCharArray).orElse(null);

        KeyStore ks = KeyStore.getInstance(PKCS12);
        ks.load(storeFileStream, trustStorePassChars);

        KeyManagerFactory keyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(ks, trustStorePassChars);

        return keyManagerFactory;
    }

    /**
     * Keeps only the trust.jks and server.p12 settings found under filelist. It returns an empty
     * map, not null, when reading or parsing fails or when the manifest or its filelist is empty.
     */
    private static Map<String, Map<String, String>> getCertConfig() {
        Map<String, Map<String, String>> result = Maps.newHashMap();
        try {
            String certConfFullPath = SSL_DEFAULT_PATH + File.separator + MANIFEST_FILE;
            LOGGER.warn("certConfFullPath{}", certConfFullPath);
            ObjectMapper mapper = new ObjectMapper();
            Map<String, Map<String, Map<String, String>>> readValue = mapper.readValue(
                    new File(certConfFullPath), new MapTypeReference());
            if (MapUtils.isEmpty(readValue)) {
                LOGGER.warn("certConfig is empty.");
                return result;
            }
            Map<String, Map<String, String>> fileList = readValue.get(FILELIST);
            if (MapUtils.isEmpty(fileList)){
                LOGGER.warn("certConfig is empty.");
                return result;
            }
            Map<String, String> trust = fileList.get(TRUST_JKS);
            // A missing or empty per-file section is stored as an empty map, so both keys are
            // present once filelist has entries.
            result.put(TRUST_JKS, MapUtils.isEmpty(trust) ? Maps.newHashMap() : trust);
            Map<String, String> cert = fileList.get(SERVER_P12);
            result.put(SERVER_P12, MapUtils.isEmpty(cert) ? Maps.newHashMap() : cert);
        } catch (IOException e) {
            LOGGER.error("Read certConfig file failed");

        }
        return result;
    }
}
