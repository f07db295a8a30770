/* Stand-in for the platform library's system helper: reads process environment variables. */
package com.huawei.bsp.deploy.util;

public final class SystemUtil {
    private SystemUtil() {
    }

    public static String getenv(String name) {
        return System.getenv(name);
    }
}
