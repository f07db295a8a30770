/* Stand-in for the platform library's environment helper: the application root, same as DefaultEnvUtil. */
package com.utraffic.cbb.common.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

public final class SysEnvironment {
    private SysEnvironment() {
    }

    public static String getAppRoot() {
        return DefaultEnvUtil.getAppRoot();
    }
}
