/* Stand-in for the platform library's REST call context: the servlet request and response of the current call.
   The response is only reachable through the private field "httpServletResponse", which callers read by reflection
   on the runtime class (so the class is final). */
package com.huawei.bsp.roa.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class HttpContext {
    private final HttpServletRequest httpServletRequest;

    private final HttpServletResponse httpServletResponse;

    public HttpContext(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        this.httpServletRequest = httpServletRequest;
        this.httpServletResponse = httpServletResponse;
    }

    public HttpServletRequest getHttpServletRequest() {
        return httpServletRequest;
    }
}
