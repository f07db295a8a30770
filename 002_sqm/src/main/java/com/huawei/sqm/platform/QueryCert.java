/*
 * Fetches certificate material for one service over REST and turns it into Java KeyStore objects.
 * query posts a single serviceId/lastLabel pair, checks the reply and hands it to constructRsp.
 * constructRsp builds an in-memory JKS trust store from the TRUST entries and loads a key store
 * from KEY entries after decrypting their store password with CipherManager. Failures at each
 * stage are logged and end in an empty Optional instead of an exception. The nested Lombok classes
 * mirror the request body and the JSON reply.
 */
package com.huawei.sqm.platform;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class QueryCert {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryCert.class);

    private QueryCert() {
    }

    /**
     * Returns empty on a ServiceException, a non-zero returnCode, an empty data list, or a first
     * service with no certs; only the first element of data is ever read.
     */
    public static Optional<CertRsp> query(String serviceId, String lastLabel) {
        try {
            ServiceInfo serviceInfo = new ServiceInfo(serviceId, lastLabel);
            QueryCertResponse queryCertResponse = RestSender
                    .postParamWithBody("/rest/snbcertmgmt/v2/certs", Arrays.asList(serviceInfo),
                            QueryCertResponse.class);
            if (queryCertResponse.getReturnCode() != 0 || queryCertResponse.getData()
                    .isEmpty() || queryCertResponse.getData().get(0).getCerts().isEmpty()) {
                return Optional.empty();
            }
            return constructRsp(queryCertResponse);
        } catch (ServiceException e) {
            LOGGER.warn("query cert error", e);
        }
        return Optional.empty();
    }

    private static Optional<CertRsp> constructRsp(QueryCertResponse queryCertResponse) {
        ServiceCerts serviceCerts = queryCertResponse.getData().get(0);
        // Matches certType exactly against "TRUST"; if nothing matches, getTrustStore still
        // returns an empty but non-null store.
        List<Cert> trustCerts = serviceCerts.getCerts().stream().
                filter(cert -> "TRUST".equals(cert.getCertType())).
                collect(Collectors.toList());
        KeyStore trustStore = getTrustStore(trustCerts);
        KeyStore keyStore = null;
        char[] passCharArray = null;
        // Every KEY entry is processed in order, so with several of them the key store and
        // password from later entries replace earlier ones.
        for (Cert cert : serviceCerts.getCerts()) {
            if ("KEY".equals(cert.getCertType())) {
                try {
                    passCharArray = CipherManager.getInstance()
                            .decrypt(cert.getStorePass().toCharArray(), KeyType.SHARE, "common_shared");
                    keyStore = getKeyStore(cert, passCharArray);
                } catch (CipherException e) {
                    LOGGER.warn("decrypt error");
                }
            }
        }
        // A trust store that failed to build, or a KEY entry that was missing or failed to load,
        // gives no response at all.
        if (trustStore == null || keyStore == null) {
            return Optional.empty();
        }
        if (passCharArray == null) {
            return Optional.of(new CertRsp());
        }
        // The caller receives the decrypted password array itself, together with the lastLabel
        // taken from the reply.
        return Optional.of(new CertRsp().setKeyStore(keyStore).setTrustStore(trustStore)
                .setLastLabel(serviceCerts.getLastLabel()).setPassCharArray(passCharArray));
    }

    /**
     * load(null, null) creates an empty store, which must happen before entries are added. Each
     * certificate is stored under its certId alias, so a repeated certId overwrites the earlier
     * entry. Any parse or store failure discards the whole store and returns null.
     */
    private static KeyStore getTrustStore(List<Cert> trustCerts) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keystore = KeyStore.getInstance("JKS");
            keystore.load(null, null);
            for (Cert cert : trustCerts) {
                X509Certificate x509Certificate = (X509Certificate) cf.generateCertificate(getInStream(cert));
                keystore.setCertificateEntry(cert.getCertId(), x509Certificate);
            }
            return keystore;
        } catch (CertificateException | KeyStoreException | IOException | NoSuchAlgorithmException e) {
            LOGGER.error("read trust error");
        }
        return null;
    }

    /**
     * The basic Base64 decoder throws IllegalArgumentException on content that is not valid
     * Base64.
     */
    private static ByteArrayInputStream getInStream(Cert cert) {
        return new ByteArrayInputStream(Base64.getDecoder().decode(cert.getContent()));
    }

    /**
     * The entry's fileFormat is used as the KeyStore type name. An unknown type, unreadable
     * content or a wrong password is logged and gives null.
     */
    private static KeyStore getKeyStore(Cert cert, char[] passCharArray) {
        try {
            KeyStore keyStore = KeyStore.getInstance(cert.getFileFormat());
            keyStore.load(getInStream(cert), passCharArray);
            return keyStore;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            LOGGER.error("get keyStore error");
        }
        return null;
    }

    @Data
    @AllArgsConstructor
    private static class ServiceInfo {
        private String serviceId;
        private String lastLabel;
    }

    @Data
    private static class QueryCertResponse {
        private int returnCode;
        private List<ServiceCerts> data;
    }

    @Data
    private static class ServiceCerts {
        private String serviceId;
        private String lastLabel;
        private List<Cert> certs;
    }

    @Data
    private static class Cert {
        private String certId;
        private String certType;
        private String content;
        private String issuedTo;
        private String storePass;
        private String fileFormat;
    }
}
