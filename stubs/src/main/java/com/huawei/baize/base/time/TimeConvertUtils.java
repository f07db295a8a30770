/* Stand-in for the platform library's time conversion helper (java.time, system zone). */
package com.huawei.baize.base.time;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public final class TimeConvertUtils {
    private TimeConvertUtils() {
    }

    public static LocalDateTime dateToLocalDateTime(Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }
}
