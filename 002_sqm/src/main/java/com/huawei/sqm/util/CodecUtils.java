package com.huawei.sqm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 编码解码相关方法
 *
 */
@SuppressWarnings("UnnecessaryLocalVariable")
public final class CodecUtils {
    /**
     * Characters that encode and decode can handle, each mapped to its HTML entity text.
     */
    private static final Map<Character, String> ESMAP = new HashMap<>();

    static {
        ESMAP.put('"', "&quot;");
        ESMAP.put('&', "&amp;");
        ESMAP.put('<', "&lt;");
        ESMAP.put('>', "&gt;");
        ESMAP.put('%', "&#37;");
        ESMAP.put('(', "&#40;");
        ESMAP.put(')', "&#41;");
        ESMAP.put('+', "&#43;");
        ESMAP.put(';', "&#59;");
        ESMAP.put('\'', "&#39;");
    }

    /**
     * 隐藏默认的构造方法
     */
    private CodecUtils() {
    }

    /**
     * 编码解码字符串，编码格式支持多种
     *
     * @param str  需要编码的字符串
     * @param args 标明使用哪些编码
     * @return 编译后的字符串
     */
    public static String encode(String str, char... args) {
        // A null input gives an empty string, not null.
        if (str == null) {
            return "";
        }
        // Only requested characters with an entry are escaped. Others are ignored, so no args
        // returns the text unchanged.
        Map<Character, String> map = new HashMap<>();
        for (char arg : args) {
            String value = ESMAP.get(arg);
            if (value != null) {
                map.put(arg, value);
            }
        }

        StringBuilder result = new StringBuilder(str.length());

        for (int i = 0; i < str.length(); i++) {
            String value = map.get(str.charAt(i));
            if (value != null) {
                result.append(value);
            } else {
                result.append(str.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * 编码解码字符串，编码格式支持多种
     *
     * @param str  需要解码的字符串
     * @param args 需要解码哪些编码，一般同编码时的编码格式
     * @return 解码后的字符串
     */
    public static String decode(String str, char... args) {
        // With a null str, this returns null only when no arg matches; otherwise replace throws
        // NullPointerException.
        String temp = str;

        // Replacements run in args order, each over the previous result. Decoding '&' before
        // another entity turns "&amp;lt;" into "<", so the order decides the output.
        for (char arg : args) {
            String value = ESMAP.get(arg);
            if (value != null) {
                temp = temp.replace(value, String.valueOf(arg));
            }
        }

        return temp;
    }

    /**
     * 编码解码字符串，编码格式支持多种
     *
     * @param str 需要解码的字符串
     * @return 解码后的字符串
     */
    public static String decode(String str) {
        return decode(str, ';', '+', ')', '(', '%', '>', '<', '"', '\'', '&');
    }

}
