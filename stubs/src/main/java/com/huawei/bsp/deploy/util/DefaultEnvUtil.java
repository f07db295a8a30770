/* Stand-in for the platform library's deployment environment helper: resolves the app, OSS, tmp and log
 * directories from system properties / environment variables (sqm.app.root, sqm.oss.root, sqm.tmp.dir,
 * sqm.log.dir and their SQM_* variables), as canonical paths. */
package com.huawei.bsp.deploy.util;

import java.io.File;
import java.io.IOException;

public final class DefaultEnvUtil {
    private DefaultEnvUtil() {
    }

    public static String getAppRoot() {
        return canonical(setting("sqm.app.root", "SQM_APP_ROOT", System.getProperty("user.dir")));
    }

    public static String getOssRoot() {
        return canonical(setting("sqm.oss.root", "SQM_OSS_ROOT", getAppRoot() + File.separator + "oss"));
    }

    public static String getAppTmpDir() {
        return canonical(setting("sqm.tmp.dir", "SQM_TMP_DIR", getAppRoot() + File.separator + "tmp"));
    }

    public static String getAppLogDir() {
        return canonical(setting("sqm.log.dir", "SQM_LOG_DIR", getAppRoot() + File.separator + "log"));
    }

    /** The application's JSON configuration file: {@code <app root>/etc/appconf.json}. */
    public static String getAppConfFile() {
        return getAppRoot() + File.separator + "etc" + File.separator + "appconf.json";
    }

    private static String setting(String property, String envName, String defaultValue) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            value = System.getenv(envName);
        }
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    private static String canonical(String path) {
        File file = new File(path);
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}
