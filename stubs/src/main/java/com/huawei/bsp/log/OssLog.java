/* Stand-in for the platform library's logger: forwards to slf4j (a trailing Throwable argument is logged with its stack). */
package com.huawei.bsp.log;

import org.slf4j.Logger;

public final class OssLog {
    private final Logger logger;

    OssLog(Logger logger) {
        this.logger = logger;
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(String format, Object... args) {
        logger.error(format, args);
    }
}
