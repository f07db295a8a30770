/*
 * Plain data form of an SNMP task, with the same target, parameters, payload and operation name as
 * SnmpTask but no result handler; the no-argument constructor leaves every field null.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;

import lombok.Data;

/**
 * 
 * Snmp任务数据
 *
 */
@Data
public class SnmpTaskVo {

	private NetworkElement ne;
	private String ip;

	/**
	 * snmp操作参数
	 */
	private SnmpProtocolPara snmpPara;

	/**
	 * 传递的参数
	 */
	private Object obj;

	/**
	 * 操作名
	 */
	private String operName;

	public SnmpTaskVo() {
	}

	public SnmpTaskVo(NetworkElement ne, String ip, SnmpProtocolPara snmpPara, Object obj, String operName) {
		this.ne = ne;
		this.ip = ip;
		this.snmpPara = snmpPara;
		this.obj = obj;
		this.operName = operName;
	}

}
