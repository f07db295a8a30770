package com.huawei.sqm.network.inventory;

/**
 * SNMPv3 authentication protocol. valueOf(int) takes the EMS code unchanged: code n is the n-th
 * constant (1-based), null when out of range.
 */
public enum EnumSnmpAuthProtocal {
    // 不认证
    NO_AUTH,
    // MD5
    HMAC_MD5,
    // SHA1
    HMAC_SHA,
    // SHA2-512
    SHA2_512,
    // SHA2-384
    SHA2_384,
    // SHA2-256
    SHA2_256;

    public static EnumSnmpAuthProtocal valueOf(int ordinal) {
        if (ordinal > EnumSnmpAuthProtocal.values().length || ordinal < 1) {
            return null;
        }
        return EnumSnmpAuthProtocal.values()[ordinal - 1];
    }
}
