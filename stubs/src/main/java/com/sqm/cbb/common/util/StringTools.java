/* Stand-in for the platform library's string helper. */
package com.sqm.cbb.common.util;

public final class StringTools {
    private StringTools() {
    }

    /** True for null and for the text "null" (as JSON null prints); "" is not a null string. */
    public static boolean isNullString(String str) {
        return str == null || "null".equals(str);
    }

    /** The object's text, or defaultStr when the object is null. */
    public static String defaultString(Object obj, String defaultStr) {
        return obj == null ? defaultStr : obj.toString();
    }
}
