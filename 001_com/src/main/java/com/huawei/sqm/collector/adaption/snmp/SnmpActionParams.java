/*
 * Lombok-generated accessors hold a varbind name, an OID and an SNMP syntax.
 */
package com.huawei.sqm.collector.adaption.snmp;

import lombok.Data;

@Data
public class SnmpActionParams {

	private String vbName;
	private String oid;
	private SnmpSyntax syntax;

	
}
