/*
 * Outcome codes an SNMP action result carries, such as SUCCESS or IOEXCEPTION.
 */
package com.huawei.sqm.collector.snmp;

public enum EnumSnmpExecCode {
	SUCCESS,
	IOEXCEPTION,
	VARIABLE_BINDING_ERROR
}
