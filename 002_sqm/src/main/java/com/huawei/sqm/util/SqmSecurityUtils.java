/*
 * Encrypts and decrypts text with CipherManager, using the shared key type under the common_shared
 * domain, in String and char[] forms. encrypt and decrypt call CipherManager directly and throw
 * CipherException. The WithNoException and Quietly variants wrap them, pass null or empty input
 * straight back, and turn a CipherException into a fallback value that differs by method. clear
 * lets callers zero plaintext arrays after use.
 */
package com.huawei.sqm.util;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 安全相关类。
 *
 */
public final class SqmSecurityUtils {

    /**
     * Shared by every empty result of decryptQuietly; a zero-length array has no elements a caller
     * could change.
     */
    private static final char[] EMPTY_CHARS = new char[0];
    private static final Logger LOGGER = LoggerFactory.getLogger(SqmSecurityUtils.class);
    private static final String COMMON_SHARED = "common_shared";


    private SqmSecurityUtils() {
    }

    /**
     * 加密字符串，如果加密失败则输出加密字符串为空字符串
     *
     * @param strIn 待加密的字符串
     * @return 加密后的字符串。
     */
    public static String encryptWithNoException(String strIn) {
        // Null and empty strings skip the cipher call and come back unchanged.
        if (strIn == null || strIn.isEmpty()) {
            return strIn;
        }
        try {
            return encrypt(strIn);
        } catch (CipherException e) {
            LOGGER.error("encrypt error");
        }
        // A failed String encryption gives an empty string, whereas the char[] overload below
        // returns its plaintext input.
        return "";
    }

    /**
     * 加密字符数组，如果加密失败则输出原字符数组
     *
     * @param charsIn 待加密的字符串
     * @return 加密后的字符数组。
     */
    public static char[] encryptWithNoException(char[] charsIn) {
        if (charsIn == null || charsIn.length < 1) {
            return charsIn;
        }
        try {
            return encrypt(charsIn);
        } catch (CipherException e) {
            LOGGER.error("encrypt error", e);
        }
        return charsIn;
    }

    /**
     * 加密字符串，如果加密失败则输出异常
     *
     * @param strIn 待加密的字符串
     * @return 加密后的字符串。
     * @throws CipherException 加密异常
     */
    public static String encrypt(String strIn) throws CipherException {
        char[] chars =
                CipherManager.getInstance().encrypt(strIn.toCharArray(), KeyType.SHARE, COMMON_SHARED);

        // If CipherManager returns null without throwing, the plaintext input is returned as is.
        if (chars != null) {
            return new String(chars);
        }
        return strIn;
    }

    /**
     * 加密字符数组，如果加密失败则输出异常
     *
     * @param charsIn 待加密的字符串
     * @return 加密后的字符数组。
     * @throws CipherException 加密异常
     */
    public static char[] encrypt(char[] charsIn) throws CipherException {
        // Unlike the String overload, a null result from CipherManager is passed straight back to
        // the caller.
        return CipherManager.getInstance().encrypt(charsIn, KeyType.SHARE, COMMON_SHARED);
    }

    /**
     * 解密字符串，如果解密失败则输出原字符串。
     *
     * @param strIn 待解密的字符串。
     * @return 解密后的字符串。
     */
    public static String decryptWithNoException(String strIn) {
        if (strIn == null || strIn.isEmpty()) {
            return strIn;
        }
        try {
            return decrypt(strIn);
        } catch (CipherException e) {
            LOGGER.error("decrypt error");
        }
        // On failure the input text is returned unchanged, as in the char[] overload.
        return strIn;
    }

    /**
     * 解密字符串，如果解密失败则输出原字符串。
     *
     * @param charsIn 待解密的字符串。
     * @return 解密后的字符串。
     */
    public static char[] decryptWithNoException(char[] charsIn) {
        if (charsIn == null || charsIn.length < 1) {
            return charsIn;
        }
        try {
            return decrypt(charsIn);
        } catch (CipherException e) {
            LOGGER.error("decrypt error");
        }
        return charsIn;
    }

    /**
     * 解密字符串，如果解密失败则抛出异常。
     *
     * @param strIn 待解密的字符串。
     * @return 解密后的字符串。
     * @throws CipherException 加密异常。
     */
    public static String decrypt(String strIn) throws CipherException {
        char[] chars = CipherManager.getInstance()
                .decrypt(strIn.toCharArray(), KeyType.SHARE, COMMON_SHARED);
        return new String(chars);
    }

    /**
     * 解密字符串，如果解密失败则抛出异常。
     *
     * @param charsIn 待解密的字符串。
     * @return 解密后的字符数组。
     * @throws CipherException 加密异常。
     */
    public static char[] decrypt(char[] charsIn) throws CipherException {
        return CipherManager.getInstance().decrypt(charsIn, KeyType.SHARE, COMMON_SHARED);
    }

    /**
     * 清除密码中的明文。
     *
     * @param chars 密码。
     */
    public static void clear(char[] chars) {
        if (null == chars) {
            return;
        }

        // Overwrites each element with the zero char in place; the array length stays the same.
        for (int i = 0; i < chars.length; i++) {
            chars[i] = 0;
        }
    }

    /**
     * <p>解密特定的字符串,异常时静默处理并返回缺省值</p>
     *
     * <pre>
     * SqmSecurityUtils.decryptQuietly(null) = EMPTY_CHARS
     * SqmSecurityUtils.decryptQuietly("") = EMPTY_CHARS
     * </pre>
     *
     * @param encryptStr 密文字符串
     * @return 解密后的结果
     */
    public static char[] decryptQuietly(String encryptStr) {
        // Null, empty and undecryptable input all give EMPTY_CHARS, so an empty result does not
        // show which case occurred.
        if (StringUtils.isEmpty(encryptStr)) {
            return EMPTY_CHARS;
        }
        try {
            return SqmSecurityUtils.decrypt(encryptStr.toCharArray());
        } catch (CipherException e) {
            LOGGER.error("decryptQuietly ex.");
            return EMPTY_CHARS;
        }
    }
}
