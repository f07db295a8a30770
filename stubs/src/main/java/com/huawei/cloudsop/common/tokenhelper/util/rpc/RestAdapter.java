/* Stand-in for the platform library's REST adapter: GET/POST through a backend REST handle, returning the response with
   its status (an IO failure becomes ServiceException). */
package com.huawei.cloudsop.common.tokenhelper.util.rpc;

import com.huawei.bsp.biz.rest.Restful;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

public class RestAdapter {
    private final Restful restful;

    public RestAdapter(Restful restful) {
        this.restful = restful;
    }

    public RestfulResponse get(String url, RestfulParametes parametes) throws ServiceException {
        return restful.send("GET", url, parametes, null);
    }

    public RestfulResponse get(String url, RestfulParametes parametes, RestfulOptions options) throws ServiceException {
        return restful.send("GET", url, parametes, options);
    }

    public RestfulResponse post(String url, RestfulParametes parametes, RestfulOptions options) throws ServiceException {
        return restful.send("POST", url, parametes, options);
    }
}
