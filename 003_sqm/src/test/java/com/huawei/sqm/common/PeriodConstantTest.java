/*
 * Checks that PeriodConstant.getPeriodMap labels periods keyed by seconds, so 21600 gives "6h" and
 * DAY gives "24h", while an unlisted two-hour period gives null.
 */
package com.huawei.sqm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

class PeriodConstantTest {
    @Test
    void periodLabelsBySeconds() {
        Map<Integer, String> periods = PeriodConstant.getPeriodMap();
        assertEquals("6h", periods.get(6 * 3600));
        assertEquals("12h", periods.get(12 * 3600));
        assertEquals("24h", periods.get(PeriodConstant.DAY));
        assertNull(periods.get(2 * 3600));
    }
}
