/*
 * SNMP value syntaxes that select how values are encoded and decoded.
 */
package com.huawei.sqm.collector.adaption.snmp;

public enum SnmpSyntax {
	ADMIN_STR,
	DISP_STR,
	INT,
	GAUGE,
	COUNTER,
	TIMETICKS,
	IP_ADDRESS,
	COUNTER64,
	BOOLEAN
}
