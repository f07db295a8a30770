/*
 * Parses and rewrites fdn strings made of comma-separated key=value parts such as EM=abc,NE=12.
 * getEmsNeId extracts the numeric NE id, removeEMPrefix strips the EM= prefix, and parseEMPrefix
 * finds it in a collection. composeFdn puts a prefix found by parseEMPrefix back onto an fdn that
 * has no EM=.
 */
package com.huawei.sqm.platform.ems;

import com.huawei.sqm.platform.inv.ConditionQuery;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 维护fdn转换的工具类
 */
public final class FDNParser {

    private static final Logger LOGGER = LoggerFactory.getLogger(
            ConditionQuery.class);

    private static final Pattern NEPATTERN =
            Pattern.compile("NE=(\\d+)");
    private static final Pattern EMPREFIXPATTERN =
            Pattern.compile("EM=\\w+,");

    private FDNParser() {
    }

    /**
     * 获取 FDN的emsNeId
     *
     * @param fdn 字符串需要解析的fdn
     * @return EmsNeId
     */
    public static Integer getEmsNeId(String fdn) {
        if (null == fdn) {
            return null;
        }

        // find takes the first NE= followed by digits, so EM=abc,NE=12,X=3 gives 12; a digit run
        // too large for int makes parseInt throw NumberFormatException instead of returning null.
        Matcher matcher = NEPATTERN.matcher(fdn);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        } else {
            LOGGER.error("get emsNeId failed, fdn invalid. fdn={}", fdn);
            return null;
        }
    }

    /**
     * 去掉FDN的EM前缀
     *
     * @param fdn 字符串需要解析的fdn
     * @return 去掉EM前缀后的fdn
     */
    public static String removeEMPrefix(String fdn) {
        if (null == fdn) {
            return fdn;
        }

        // Keeps the text from the first NE= on, so EM=abc,NE=12 becomes NE=12; an fdn that starts
        // with NE= (index 0) or lacks it (-1) comes back unchanged.
        int neIndex = fdn.indexOf("NE=");
        return neIndex > 0 ? fdn.substring(neIndex) : fdn;
    }

    /**
     * fdn列表中的EM前缀
     *
     * @param fdns 字符串需要解析的fdn
     */
    public static String parseEMPrefix(Collection<String> fdns) {
        if (CollectionUtils.isEmpty(fdns)) {
            return null;
        }

        for (String fdn : fdns) {
            if (null == fdn) {
                continue;
            }

            // The match keeps the trailing comma, e.g. EM=abc, taken from EM=abc,NE=12, so
            // composeFdn can prepend it directly; the first fdn holding a prefix decides the
            // result.
            Matcher matcher = EMPREFIXPATTERN.matcher(fdn);
            if (matcher.find()) {
                return matcher.group();
            }
        }

        return null;
    }

    /**
     * 组装fdn
     *
     * @param emPrefix em前缀
     * @param emsFdn  ems上的fdn
     */
    public static String composeFdn(String emPrefix, String emsFdn) {
        // Any occurrence of EM= counts as already prefixed; otherwise prefix EM=abc, and fdn NE=12
        // give EM=abc,NE=12.
        return emsFdn.contains("EM=") ? emsFdn : emPrefix + emsFdn;
    }
}
