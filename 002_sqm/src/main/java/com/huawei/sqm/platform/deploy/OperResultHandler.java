/*
 * Callback that consumes an OperationResult.
 */
package com.huawei.sqm.platform.deploy;

import com.huawei.sqm.common.OperationResult;

public  interface OperResultHandler {
	public void handle(OperationResult oper);
}
