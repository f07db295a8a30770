/* Stand-in for the platform library's operation-log writer: each record becomes one JSON line on the
 * slf4j logger named "operation-log". */
package com.utraffic.cbb.common.log;

import com.utraffic.cbb.common.util.JsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OperationLogUtils {
    private static final Logger OPERATION_LOG = LoggerFactory.getLogger("operation-log");

    private OperationLogUtils() {
    }

    public static void writeLog(OperLogInfo logInfo) {
        OPERATION_LOG.info("{}", JsonUtil.toJson(logInfo));
    }
}
