package com.huawei.sqm.network.inventory;

/**
 * SNMPv3 privacy (encryption) protocol. valueOf(int) takes the internal code that NeInvUtils
 * derives from the EMS code: code n is the n-th constant (1-based), null when out of range.
 */
public enum EnumSnmpPrivProtocol {
    // 不加密
    NO_PRIV,
    // AES 128
    AES128,
    // AES 192
    AES192,
    // AES 256
    AES256,
    // 3DES
    DES3,
    // DES 56
    DES56;

    public static EnumSnmpPrivProtocol valueOf(int ordinal) {
        if (ordinal > EnumSnmpPrivProtocol.values().length || ordinal < 1) {
            return null;
        }
        return EnumSnmpPrivProtocol.values()[ordinal - 1];
    }
}
