package com.huawei.sqm.network.test;

/**
 * target.device.type
 * 
 */
public enum EnumTargetDeviceType {
    /**
     * ATOMROUTER
     */
    ATOMROUTER,
    /**
     * PTN79
     */
    PTN79,
    /**
     * L2PTN
     */
    L2PTN,
    /**
     * L3PTN
     */
    L3PTN_TMPLS,
    /**
     * L3PTN_TMPLS_MPLS_TP
     */
    L3PTN_TMPLS_MPLS_TP,
    /**
     * NEU
     */
    NEU,
    /*
     * RAWIP
     */
    RAWIP,
    /*
     * NODEB
     */
    NODEB,
    /*
     * NE
     */
    NE,
    /**
     * ATN
     */
    ATN,
    /**
     * ATOMROUTER
     */
    ATOMROUTER_CROSS,
    /**
     * PTN79
     */
    PTN79_CROSS,
    /**
     * L2PTN
     */
    L2PTN_CROSS,
    /**
     * L3PTN
     */
    L3PTN_TMPLS_CROSS,
    /**
     * L3PTN_TMPLS_MPLS_TP
     */
    L3PTN_TMPLS_MPLS_TP_CROSS,
    /**
     * ATN
     */
    ATN_CROSS,
    /*
     * NE
     */
    NE_CROSS,
    /*
     * REFLECTOR
     */
    REFLECTOR,
    /**
     * PTN99
     */
    PTN99,
    /**
     * RTN
     */
    RTN,
    /**
     * RAWMAC
     */
    RAWMAC,
    /**
     * PTN69
     */
    PTN69,
    /**
     * PTN6900
     */
    PTN6900,
    /**
     * PTN6900
     */
    PTN6900_CROSS,
    /**
     * NODEB
     */
    NODEB_IEM,
    /*
     * THIRD_PARTY
     */
    THIRD_PARTY
}
