package com.huawei.sqm.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * casting obj -> generic.
 *
 */
public class SQMCastUtils {

    /**
     * logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SQMCastUtils.class);

    /**
     * cast object.
     *
     * @param o parameter
     * @param <T> generic type of casted object
     * @return casted object
     */
    public static <T> T castObject(Object o) {

        T t = null;

        try {
            // Erasure makes this cast unchecked. A type mismatch shows up as ClassCastException
            // where the caller uses the result.
            t = (T) o;
        } catch (ClassCastException e) {
            LOGGER.error("Class Cast Exception: {}", o.getClass());
        }

        return t;

    }

}
