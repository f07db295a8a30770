/*
 * Message keys for SNMP errors; handleSnmpResp throws SbiException with the timeout key when no
 * response arrives.
 */
package com.huawei.sqm.collector.snmp;

/**
 * 错误码定义
 *
 */
public final class SqmErrorCode {

    /**
     * Snmp操作通用错误
     */
    public static final String MSG_SNMP_OPER_ERR = "sbi-snmp.err";

    /**
     * Snmp超时错误
     */
    public static final String MSG_ERR_TIMEOUT = "sbi-snmp.err.timeout";

    private SqmErrorCode() {
    }
}
