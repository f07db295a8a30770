/*
 * Enum constants for the template kinds: three TWAMP placements and IPFPM.
 */
package com.huawei.sqm.ipran;

public enum EnumTemplateType {
	TWAMP_ON_NE, //直接在NE上部署监视点的TWAMP模板
	TWAMP_ON_PTN,    //直接在PTN设备上部署监视点的TWAMP模板
	TWAMP_ON_PROBE, 
	IPFPM,
}
