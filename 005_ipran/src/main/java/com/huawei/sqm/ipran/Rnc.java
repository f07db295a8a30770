/*
 * An RNC device stored as an entity: isHuaWei always answers true and stays out of JSON, and
 * equality and toString include the Device fields.
 */
package com.huawei.sqm.ipran;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.huawei.sqm.common.Device;
import com.huawei.sqm.persistence.SqmEntity;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The class <code>Rnc</code> RNC设备 (RncInterface.rncId refers to its id)
 */
@SqmEntity
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = Rnc.class)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Rnc extends Device {

	@JsonIgnore
	@Override
	protected boolean isHuaWei() {
		return true;
	}
}
