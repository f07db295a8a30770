package com.huawei.sqm.ipran;

/**
 * 协议类型
 *
 */
public enum EnumProtocoType {
	TWAMP,  //TWAMP协议
	IPFPM   //IPFPM协议
}
