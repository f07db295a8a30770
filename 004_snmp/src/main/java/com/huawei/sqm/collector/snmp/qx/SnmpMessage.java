/*
 * Pairs a header with an snmp4j PDU, both set once through the constructor.
 */
package com.huawei.sqm.collector.snmp.qx;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.snmp4j.PDU;

/**
 * snmpMsg
 *
 */
@Data
@AllArgsConstructor
public class SnmpMessage {

    private final SnmpHeader snmpHeader;
    private final PDU pdu;
}
