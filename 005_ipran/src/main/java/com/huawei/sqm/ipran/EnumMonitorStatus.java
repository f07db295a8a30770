package com.huawei.sqm.ipran;

public enum EnumMonitorStatus{
	DELETED,   //已删除
	MONITOR,   //正在监控
	MONITOR_FAIL,  //监控失败
	NOT_MONITOR  //未监控
}
