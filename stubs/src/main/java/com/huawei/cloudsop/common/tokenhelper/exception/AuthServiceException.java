/* Stand-in for the platform library's checked token/authentication error. */
package com.huawei.cloudsop.common.tokenhelper.exception;

public class AuthServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
