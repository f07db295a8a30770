/* Stand-in for the platform library's backend REST proxy: hands out the shared REST handle. */
package com.huawei.bsp.biz.rest;

public final class RestfulBackendProxy {
    private static final Restful RESTFUL = new Restful();

    private RestfulBackendProxy() {
    }

    public static Restful getRestful() {
        return RESTFUL;
    }
}
