/*
 * Contract for handing a Task to some distribution mechanism.
 */
package com.huawei.sqm.platform.deploy;

public interface Distributor {
	public void distribute(Task task);
}
