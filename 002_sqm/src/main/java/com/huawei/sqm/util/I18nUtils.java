/*
 * Builds dotted keys for internationalized message resources.
 */
package com.huawei.sqm.util;

public final class I18nUtils {
    private I18nUtils() {
    }

    /**
     * 拼接国际化资源文件的key
     *
     * @param msgKeys 国际化资源文件的key，格式为：分段1.分段2.分段3...，请传入分段的数组
     * @return 国际化资源文件的key
     */
    public static String composeKey(Object... msgKeys) {
        // Example: ("alarm", 3, "title") gives "alarm.3.title". No parts give an empty string, and
        // a null part appears as "null".
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object msgKey : msgKeys) {
            if (!first) {
                builder.append('.');
            }
            builder.append(msgKey);
            first = false;
        }
        return builder.toString();
    }
}
