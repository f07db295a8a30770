/* Stand-in for the platform library's checked service error: carries an optional error id (a resource key) and a message. */
package com.huawei.bsp.remoteservice.exception;

public class ServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String id;

    public ServiceException(String message) {
        super(message);
        this.id = null;
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
        this.id = null;
    }

    /** Error id plus message; the args are the message arguments and are not formatted here. */
    public ServiceException(String id, String message, Object... args) {
        super(message == null || message.isEmpty() ? id : id + ": " + message);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
