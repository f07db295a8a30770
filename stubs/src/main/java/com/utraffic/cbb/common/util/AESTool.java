/* Stand-in for the platform library's AES tool: decrypts text made by the cipher manager
 * (AES-GCM, shared key "common_shared"); returns null when the text cannot be decrypted. */
package com.utraffic.cbb.common.util;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

public final class AESTool {
    private static final String KEY_NAME = "common_shared";

    private AESTool() {
    }

    public static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            return new String(CipherManager.getInstance().decrypt(cipherText.toCharArray(), KeyType.SHARE, KEY_NAME));
        } catch (CipherException e) {
            return null;
        }
    }
}
