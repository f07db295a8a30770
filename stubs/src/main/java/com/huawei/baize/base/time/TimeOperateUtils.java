/* Stand-in for the platform library's time arithmetic helper (java.time). */
package com.huawei.baize.base.time;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public final class TimeOperateUtils {
    private TimeOperateUtils() {
    }

    /** Whole units from start to end (negative when end is before start). */
    public static long timePeriod(LocalDateTime start, LocalDateTime end, ChronoUnit unit) {
        return unit.between(start, end);
    }
}
