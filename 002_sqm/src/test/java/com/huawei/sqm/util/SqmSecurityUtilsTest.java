/*
 * Checks SqmSecurityUtils encryption round trips for strings and char arrays under a temporary app
 * root, and how each decrypt variant treats altered ciphertext.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.bsp.encrypt.cbb.CipherException;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SqmSecurityUtilsTest {
    @Test
    void encryptThenDecryptAndTamperedTextRefused(@TempDir Path root) throws Exception {
        // The app root points at an empty temp directory for this test and is cleared at the end.
        System.setProperty("sqm.app.root", root.toString());
        String cipher = SqmSecurityUtils.encrypt("pa55word");
        assertNotEquals("pa55word", cipher);
        assertEquals("pa55word", SqmSecurityUtils.decrypt(cipher));
        assertArrayEquals("c".toCharArray(), SqmSecurityUtils.decrypt(SqmSecurityUtils.encrypt("c".toCharArray())));

        char[] chars = cipher.toCharArray();
        // The middle character is set to A, or to B if it is already A, so the text always
        // changes.
        chars[chars.length / 2] = chars[chars.length / 2] == 'A' ? 'B' : 'A';
        String tampered = new String(chars);
        // decrypt throws CipherException, decryptWithNoException returns the input unchanged and
        // decryptQuietly returns an empty array.
        assertThrows(CipherException.class, () -> SqmSecurityUtils.decrypt(tampered));
        assertEquals(tampered, SqmSecurityUtils.decryptWithNoException(tampered));
        assertEquals(0, SqmSecurityUtils.decryptQuietly(tampered).length);
        // No TLS material under this root's OSS folder: the socket factory is null, as its callers expect.
        assertNull(SqmSSLUtil.getSSLConnectionSocketFactory());
        System.clearProperty("sqm.app.root");
    }
}
