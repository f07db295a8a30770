package com.huawei.sqm.network.test;

/**
 * TWAMP编码类型
 *
 */
public enum EnumTwampCodeType {
    /**
     * 不选择
     */
    NULL,
    /**
     * NQAC_RTPACTIVE_FORMAT_A_AMR_122
     */
    NQAC_RTPACTIVE_FORMAT_A_AMR_122,
    /**
     * NQAC_RTPACTIVE_FORMAT_A_G711
     */
    NQAC_RTPACTIVE_FORMAT_A_G711
}
