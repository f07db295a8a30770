/*
 * Holds the parts of a certificate response: a password as a char array, a key store, a trust
 * store and a label. Each is set through a setter that returns the same object, so calls can be
 * chained. The password is copied on both set and get, so callers and this object never share one
 * array.
 */
package com.huawei.sqm.platform;

import java.security.KeyStore;
import java.util.Arrays;

public final class CertRsp {
    private char[] passCharArray;

    private KeyStore keyStore;

    private KeyStore trustStore;

    private String lastLabel;

    public char[] getPassCharArray() {
        // A null field yields a fresh empty array. Otherwise the caller gets its own copy, and
        // changing it leaves the stored password intact.
        return passCharArray == null ? new char[0] : Arrays.copyOf(passCharArray, passCharArray.length);
    }

    public CertRsp setPassCharArray(char[] passCharArray) {
        // The argument must not be null, because Arrays.copyOf then throws NullPointerException.
        // The stored array is a copy, so later changes by the caller do not reach it.
        this.passCharArray = Arrays.copyOf(passCharArray, passCharArray.length);

        return this;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }

    public CertRsp setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;

        return this;
    }

    public KeyStore getTrustStore() {
        return trustStore;
    }

    public CertRsp setTrustStore(KeyStore trustStore) {
        this.trustStore = trustStore;

        return this;
    }

    public String getLastLabel() {
        return lastLabel;
    }

    public CertRsp setLastLabel(String lastLabel) {
        this.lastLabel = lastLabel;

        return this;
    }
}
