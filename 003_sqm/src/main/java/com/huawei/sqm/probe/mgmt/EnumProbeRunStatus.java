package com.huawei.sqm.probe.mgmt;

public enum EnumProbeRunStatus {
	/**
	 * 在线
	 */
	ON_LINE,

	/**
	 * 同步中
	 */
	SYNCHRONIZING,

	/**
	 * 离线
	 */
	OFF_LINE
}
