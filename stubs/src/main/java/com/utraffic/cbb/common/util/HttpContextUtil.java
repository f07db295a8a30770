/* Stand-in for the platform library's HTTP context helper: the user name is the request's authenticated remote user
   ("" when there is none) and the login address is the request's remote address. */
package com.utraffic.cbb.common.util;

import com.huawei.bsp.roa.common.HttpContext;

import javax.servlet.http.HttpServletRequest;

public final class HttpContextUtil {
    private HttpContextUtil() {
    }

    public static String getUserName(HttpContext context) {
        HttpServletRequest request = context == null ? null : context.getHttpServletRequest();
        String user = request == null ? null : request.getRemoteUser();
        return user == null ? "" : user;
    }

    public static String getLoginAddress(HttpContext context) {
        HttpServletRequest request = context == null ? null : context.getHttpServletRequest();
        return request == null ? null : request.getRemoteAddr();
    }
}
