/*
 * Accepts only short identifier-like strings and rejects everything else as possible SQL
 * injection.
 */
package com.huawei.sqm.platform;

import org.apache.commons.lang3.StringUtils;

/**
 * SQL注入判断类
 */
public final class SQLValidator {

    private SQLValidator() {
    }

    /**
     * 判断是否sql注入。
     *
     * @param key 待验证的字符串
     * @return true-非sql注入;false-有sql注入
     */
    public static boolean validate(String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }

        // 拒绝以0x/0X开头的16进制串
        if (key.startsWith("0x") || key.startsWith("0X")) {
            return false;
        }

        // key的最大长度为30
        int tmpKey = 30;
        if (key.length() > tmpKey) {
            return false;
        }

        // Java's \w is ASCII letters, digits and underscore, so "ab_1" passes while "a-b" or "a b"
        // fail.
        return key.matches("\\w+");
    }
}
