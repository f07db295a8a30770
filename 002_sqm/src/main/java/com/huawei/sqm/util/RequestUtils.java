package com.huawei.sqm.util;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Request utils.
 *
 */
public final class RequestUtils {

    private RequestUtils() {}

    /**
     * @param request request
     * @return Locale
     */
    public static Locale getLocale(HttpServletRequest request) {
        // The request argument is not read. The locale comes from ResourceUtil, falling back to
        // the JVM default when it is null.
        Locale locale = ResourceUtil.getRequestLocale();
        if (locale == null) {
            return Locale.getDefault();
        }
        return locale;
    }

    /**
     * @param request request
     * @return chinese
     */
    public static boolean isChinaLocale(HttpServletRequest request) {
        // Locale.CHINA is zh_CN, so plain zh or zh_TW do not match.
        return Locale.CHINA.equals(getLocale(request));
    }

    /**
     * @param request request
     * @return english
     */
    public static boolean isEnglishLocale(HttpServletRequest request) {
        // Locale.ENGLISH has no country, so en_US is not equal to it.
        return Locale.ENGLISH.equals(getLocale(request));
    }

    /**
     * Convert Locale a String
     *
     * @param locale local
     * @return String
     */
    public static String getStringLocal(Locale locale) {
        // Every locale other than zh_CN maps to "en".
        if (Locale.CHINA.equals(locale)) {
            return "zh";
        } else {
            return "en";
        }
    }

    /**
     * Convert Locale a String
     *
     * @param request request
     * @return String
     */
    public static String getStringLocal(HttpServletRequest request) {
        if (isChinaLocale(request)) {
            return "zh";
        } else {
            return "en";
        }
    }
}
