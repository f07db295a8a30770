/*
 * Carries one SNMP request to SnmpDistributor: the target (an NE or a bare IP), SNMP parameters,
 * payload, operation name, and the handler that receives the result or error. Equality also
 * compares the Task superclass fields.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;
import com.huawei.sqm.platform.deploy.Task;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Snmp操作类
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class SnmpTask extends Task {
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

	/**
	 * 异步回调函数
	 */
	private ResponseHandler handler;

	/**
	 * Task addressed by NE; ip stays null, since the distributor takes the address from the NE's
	 * system IP.
	 */
	public SnmpTask(NetworkElement ne, SnmpProtocolPara snmpPara, Object obj, String operName,
			ResponseHandler handler) {
		super();
		this.ne = ne;
		this.snmpPara = snmpPara;
		this.obj = obj;
		this.operName = operName;
		this.handler = handler;
	}

	public SnmpTask(String ip, SnmpProtocolPara snmpPara, Object obj, String operName, ResponseHandler handler) {
		super();
		this.ip = ip;
		this.snmpPara = snmpPara;
		this.obj = obj;
		this.operName = operName;
		this.handler = handler;
	}

	public void handleFail(String message) {
		throw new IllegalArgumentException("No implement");
	}

	public void handleOk() {
		throw new IllegalArgumentException("No implement");
	}
}
