/* Stand-in for the platform library's i18n helper: looks keys up in the ResourceBundles named by the
 * system property sqm.i18n.bundles (comma-separated base names, default "i18n/messages"), in the request
 * locale (a thread-local, else the JVM default). Never returns null: an unknown key gives the key itself. */
package com.huawei.cloudsop.sys.util.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class ResourceUtil {
    private static final ThreadLocal<Locale> REQUEST_LOCALE = new ThreadLocal<>();

    private ResourceUtil() {
    }

    /** Sets (or, with null, clears) the locale of the request handled by the current thread. */
    public static void setRequestLocale(Locale locale) {
        if (locale == null) {
            REQUEST_LOCALE.remove();
        } else {
            REQUEST_LOCALE.set(locale);
        }
    }

    public static Locale getRequestLocale() {
        Locale locale = REQUEST_LOCALE.get();
        return locale == null ? Locale.getDefault() : locale;
    }

    public static String getMessage(String key) {
        return getMessage(key, null, getRequestLocale());
    }

    public static String getMessage(String key, Locale locale) {
        return getMessage(key, null, locale);
    }

    public static String getMessage(String key, Object[] args) {
        return getMessage(key, args, getRequestLocale());
    }

    /** Text for the key in the locale, with {0}, {1}… filled from args when args are given. */
    public static String getMessage(String key, Object[] args, Locale locale) {
        if (key == null) {
            return "";
        }
        Locale loc = locale == null ? getRequestLocale() : locale;
        for (String baseName : System.getProperty("sqm.i18n.bundles", "i18n/messages").split(",")) {
            try {
                String text = ResourceBundle.getBundle(baseName.trim(), loc).getString(key);
                return args == null || args.length == 0 ? text : new MessageFormat(text, loc).format(args);
            } catch (MissingResourceException e) {
                // not in this bundle, try the next one
            }
        }
        return key;
    }
}
