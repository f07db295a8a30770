/* Stand-in for the platform library's exception helper: every method always throws a ServiceException. */
package com.sqm.cbb.common.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

public final class ThrowExceptionUtils {
    private ThrowExceptionUtils() {
    }

    public static void throwServiceException(String message) throws ServiceException {
        throw new ServiceException(message);
    }

    public static void throwServiceException(String errCode, String message) throws ServiceException {
        throw new ServiceException(errCode, message);
    }

    public static void throwServiceException(String message, Throwable cause) throws ServiceException {
        throw new ServiceException(message, cause);
    }
}
