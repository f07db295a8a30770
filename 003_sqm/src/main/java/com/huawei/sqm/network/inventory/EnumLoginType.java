package com.huawei.sqm.network.inventory;

public enum EnumLoginType
{
    // ssh协议
    SSH,
    // telnet协议
    TELNET,
    // snmp协议
    SNMP,
    // netconf协议
    NETCONF,
    // qx协议
    QX,
    // mml协议
    MML,
    // edge_qx协议
    EQX,

}
