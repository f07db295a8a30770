/*
 * SNMP versions v2c and v3. valueOf(int) maps the codes 1 and 3 to them rather than using
 * ordinals.
 */
package com.huawei.sqm.network.inventory;

public enum EnumSnmpVersion
{
    SNMP_VERSION_V2C, SNMP_VERSION_V3;

    /**
     * Any other code, including 0 and 2, returns null.
     */
    public static EnumSnmpVersion valueOf(int ordinal)
    {
        final int one = 1;
        final int three = 3;
        switch (ordinal)
        {
            case one:
                return SNMP_VERSION_V2C;
            case three:
                return SNMP_VERSION_V3;
            default:
                return null;
        }
    }
}
