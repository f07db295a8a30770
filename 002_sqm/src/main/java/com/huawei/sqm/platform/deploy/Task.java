/*
 * Base task that reports success or failure through two callbacks.
 */
package com.huawei.sqm.platform.deploy;

public abstract class Task {
	
	public abstract void handleFail(String errorMsg);
	public abstract void handleOk();
	
}
