package com.huawei.sqm.collector.snmp.qx;

import lombok.Data;

/**
 * Header of an SNMP message: version (0 = v1, 1 = v2c) and community.
 */
@Data
public class SnmpHeader {
    private int version;
    private String community;
}
