/*
 * Unchecked exception that carries a message and, optionally, the cause of a mapper binding
 * failure.
 */
package com.huawei.sqm.platform.proxy.dao.binding;

/**
 * mapper绑定异常，unchecked
 *
 */
public class BindingException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BindingException(String message) {
        super(message);
    }

    public BindingException(String message, Throwable cause) {
        super(message, cause);
    }
}
