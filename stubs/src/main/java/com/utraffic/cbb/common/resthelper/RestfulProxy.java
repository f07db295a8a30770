/* Stand-in for the platform library's static REST proxy: sends the request through the backend REST handle and returns
   the response with its status (no exception for an error status; an IO failure becomes ServiceException). */
package com.utraffic.cbb.common.resthelper;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

public final class RestfulProxy {
    private RestfulProxy() {
    }

    public static RestfulResponse get(String url, RestfulParametes parametes) throws ServiceException {
        return RestfulBackendProxy.getRestful().send("GET", url, parametes, null);
    }

    public static RestfulResponse post(String url, RestfulParametes parametes) throws ServiceException {
        return RestfulBackendProxy.getRestful().send("POST", url, parametes, null);
    }
}
