/*
 * SNMP security levels, each carrying a numeric level from 1 to 3. valueOf(int) maps such a number
 * back to its constant by position.
 */
package com.huawei.sqm.network.inventory;

public enum EnumSnmpSecLevel {
    // 不带认证也不带加密
    NO_AUTH_NO_PRIV(1),
    // 认证不加密
    AUTH_NO_PRIV(2),
    // 认证加密
    AUTH_PRIV(3);

    private int level;

    /**
     * Accepts 1 to 3 and indexes values() at ordinal - 1, so 2 gives AUTH_NO_PRIV; 0 or 4 give
     * null. Declaration order must match the level numbers.
     */
    public static EnumSnmpSecLevel valueOf(int ordinal) {
        if (ordinal > EnumSnmpSecLevel.values().length || ordinal < 1) {
            return null;
        }
        return EnumSnmpSecLevel.values()[ordinal - 1];
    }

    private EnumSnmpSecLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
