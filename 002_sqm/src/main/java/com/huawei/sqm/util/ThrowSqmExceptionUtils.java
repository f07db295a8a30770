package com.huawei.sqm.util;

import com.huawei.sqm.SqmException;

/**
 * 抛出SQM异常的辅助类
 *
 */
public final class ThrowSqmExceptionUtils {

    private ThrowSqmExceptionUtils() {
    }

    /**
     * 抛出SQM业务异常
     *
     * @param id ID
     * @throws SqmException 校验异常
     */
    public static void throwSqmException(final String id) throws SqmException {
        throw new SqmException(id);
    }

    /**
     * 抛出SQM业务异常
     *
     * @param id  ID
     * @param ex  异常
     * @throws SqmException 校验异常
     */
    public static void throwSqmException(final String id, final Throwable ex) throws SqmException {
        throw new SqmException(id, ex);
    }

    /**
     * 抛出SQM业务异常
     *
     * @param id  ID
     * @param msg message
     * @throws SqmException 校验异常
     */
    public static void throwSqmException(final String id, final String msg) throws SqmException {
        throw new SqmException(id, msg);
    }

    /**
     * 抛出SQM业务异常
     *
     * @param id  ID
     * @param msg message
     * @param ex  异常
     * @throws SqmException 校验异常
     */
    public static void throwSqmException(final String id, final String msg, final Throwable ex)
            throws SqmException {
        throw new SqmException(id, msg, ex);
    }

}
