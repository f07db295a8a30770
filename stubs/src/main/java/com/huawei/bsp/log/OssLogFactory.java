/* Stand-in for the platform library's logger factory: OssLog over the slf4j logger of the class. */
package com.huawei.bsp.log;

import org.slf4j.LoggerFactory;

public final class OssLogFactory {
    private OssLogFactory() {
    }

    public static OssLog getLogger(Class<?> clazz) {
        return new OssLog(LoggerFactory.getLogger(clazz));
    }
}
