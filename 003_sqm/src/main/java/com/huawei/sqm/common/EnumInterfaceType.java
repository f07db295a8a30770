/*
 * The trailing comments mark ordinal positions, so inserting or reordering constants shifts every
 * ordinal after that point.
 */
package com.huawei.sqm.common;

public enum EnumInterfaceType
{
    NULL_IF, // 0
    TRUNK_IF, 
    PPP_BUNDLE_IF,
    LOOKBACK_IF,
    VLAN_IF, // 4
    TUNNEL_IF,

    GE_IF, // 6

    /**
     * MPLSTE 类型
     */
    MPLSTE,

    MPLS,

    VE_IF,// 9
    DOT1Q_IF,
    QINQ_IF,
    MFR_IF,
    RNC_IF,
    PASSIVE_GROUP;
}
