/* Stand-in for the platform library's checked EMS communication error. */
package com.utraffic.cbb.ems.adapter.util;

public class EmsCommException extends Exception {
    private static final long serialVersionUID = 1L;

    public EmsCommException(String message) {
        super(message);
    }

    public EmsCommException(String message, Throwable cause) {
        super(message, cause);
    }
}
