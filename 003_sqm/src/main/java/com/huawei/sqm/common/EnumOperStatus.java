package com.huawei.sqm.common;

public enum EnumOperStatus {
	SUCCESS,
	FAIL,
        // Partial OK
	POK;
}
