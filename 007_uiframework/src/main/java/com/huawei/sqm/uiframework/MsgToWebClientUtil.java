/*
 * Turns a localized message template into text with its numbered placeholders filled, then either
 * returns it or posts it as progress through MsgContainer for the current thread's task.
 */
package com.huawei.sqm.uiframework;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MsgToWebClientUtil {
    private MsgToWebClientUtil() {
    }

    /**
     * Each {i} is replaced by msgArgs[i].toString(), with quoteReplacement keeping $ and \
     * literal; e.g. Done {0} of {1} with 3 and 5 gives Done 3 of 5. The text goes to the id bound
     * by setThreadLocal.
     */
    public static void addMsg2WebClient(int percent, String msgKey, Locale locale, Object... msgArgs) {
        String msgInfo = ResourceUtil.getMessage(msgKey, locale);
        if (msgArgs == null || msgArgs.length == 0) {
            MsgContainer.INSTANCE.addMsg(percent, msgInfo);
            return;
        }

        for (int i = 0; i < msgArgs.length; i++) {
            Pattern p = Pattern.compile("(\\{" + i + "\\})");
            Matcher m = p.matcher(msgInfo);
            msgInfo = m.replaceAll(Matcher.quoteReplacement(msgArgs[i].toString()));
        }

        MsgContainer.INSTANCE.addMsg(percent, msgInfo);
    }

    /**
     * Same substitution as addMsg2WebClient, returning the text instead of posting it.
     */
    public static String resolveMsgInfo(String msgKey, Locale locale, Object... msgArgs) {
        String info = ResourceUtil.getMessage(msgKey, locale);
        if (msgArgs == null || msgArgs.length == 0) {
            return info;
        }

        for (int i = 0; i < msgArgs.length; i++) {
            Pattern p = Pattern.compile("(\\{" + i + "\\})");
            Matcher m = p.matcher(info);
            info = m.replaceAll(Matcher.quoteReplacement(msgArgs[i].toString()));
        }

        return info;
    }

}
