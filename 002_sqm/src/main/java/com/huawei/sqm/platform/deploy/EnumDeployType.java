/*
 * Kinds of deployment operation, including combined forms such as create-then-start.
 */
package com.huawei.sqm.platform.deploy;

public enum EnumDeployType {
	CREATE, UPDATE, DELETE, UNDEPLOY, START, STOP, REBOOT, UPLOAD, PROBE_INSPECT, STREAM_LEARNING_START, STREAM_LEARNING_STOP,
	SYNCHRONIZATION_MANUAL, SYNCHRONIZATION_AUTO, IPRAN_LEARNING_START, ACL_COLLECT,
	CREATEANDSTART
	, UPDATEANDSTART
	, STOPANDDELETE
}
