package com.huawei.sqm.probe.mgmt;

/**
 * 外置探针产品类型
 */
public enum EnumProbeClass {
	/**
	 * NEU100
	 */
	NEU100,

	/**
	 * NEU200
	 */
	NEU200,

	/**
	 * NEU10S
	 */
	NEU10S,

	/**
	 * NEU20
	 */
	NEU20,

	/**
	 * RAU2000
	 */
	RAU2000,

	/**
	 * NEU20S
	 */
	NEU20S,

	/**
	 * NEU1000
	 */
	NEU1000,

	/**
	 * 终端NEU2000
	 */
	NEU2000,

	/**
	 * 无线端新增PROBE类型_NE
	 */
	NE,

	/**
	 * 无线端新增PROBE类型_RNC
	 */
	RNC,

	/**
	 * 无线端新增PROBE类型_NODEB
	 */
	NODEB,

	/**
	 * 无线端新增PROBE类型_PTN
	 */
	PTN,

	/**
	 * 未知类型
	 */
	UNKNOWN,

	/**
	 * ATOMROUTER
	 */
	ATOMROUTER,

	/**
	 * NEU8000
	 */
	NEU8000;
}
