/*
 * Persisted device interface that belongs to an RNC. It holds the owning RNC's ID plus probe IDs
 * and names on two probe platforms. JSON output carries the concrete class in an "@class"
 * property, and input without that property falls back to this class.
 */
package com.huawei.sqm.ipran;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.huawei.sqm.common.Device;
import com.huawei.sqm.common.DeviceInterface;
import com.huawei.sqm.persistence.SqmEntity;
import com.huawei.sqm.persistence.SqmTransient;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The class <code>RncInterface</code> RNC设备接口
 */
@SuppressWarnings("serial")
@SqmEntity
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = RncInterface.class)
@Data
@EqualsAndHashCode(callSuper = true)
public class RncInterface extends DeviceInterface {

	/**
	 * Constant holding the name of the rncId field below.
	 */
	public static final String RNC_ID = "rncId";
	/**
	 * 所属rnc设备ID
	 */
	private long rncId;

	/**
	 * 配置在2000T上探针ID
	 */
	private String neu2000ProbeId;
	/**
	 * 配置在10/50/100 上探针ID
	 */
	private String neu200ProbeId;
	/**
	 * 配置在10/50/100 上探针名称
	 */
	private String neu200ProbeName;
	private String neu200ProbeIFName;

	/**
	 * Not persisted, so it stays null until set separately, and getDevice then returns null.
	 */
	@SqmTransient
	private Rnc rnc;

	@Override
	public Device getDevice() {
		return rnc;
	}

}
