/* Stand-in for the platform library's argument assertions: a failed check throws ServiceException. */
package com.sqm.cbb.common.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;

public final class ServiceAssert {
    private ServiceAssert() {
    }

    public static void notNull(Object object, String message) throws ServiceException {
        if (object == null) {
            throw new ServiceException(message);
        }
    }
}
