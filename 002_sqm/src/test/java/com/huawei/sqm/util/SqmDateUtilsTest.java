/*
 * Checks SqmDateUtils parsing, formatting, day counting, truncation to a time unit and time-zone
 * lookup by offset, along with its failures on bad input.
 */
package com.huawei.sqm.util;

import static com.huawei.sqm.util.SqmDateUtils.DATE_FORMAT_YMDHMS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class SqmDateUtilsTest {
    @Test
    void parseFormatRoundAndCount() throws Exception {
        Date d = SqmDateUtils.parseDate("2024-02-28 23:30:00", DATE_FORMAT_YMDHMS);
        assertEquals("2024-02-28", SqmDateUtils.format(d));
        // parseToDate accepts both epoch milliseconds and the text of Date.toString.
        assertEquals(d, SqmDateUtils.parseToDate(String.valueOf(d.getTime())));
        assertEquals(d, SqmDateUtils.parseToDate(d.toString()));
        // 2024 is a leap year, so 28 February to 1 March at the same hour counts 2 days.
        assertEquals(2, SqmDateUtils.calcDaysBetween(d, SqmDateUtils.parseDate("2024-03-01 23:30:00", DATE_FORMAT_YMDHMS)));
        Date now = new Date();
        String day = SqmDateUtils.format(now, "yyyy-MM-dd ");
        // Truncating now to a unit of 86,400,000 ms is expected to give local midnight of the same
        // day.
        assertEquals(day + "00:00:00", SqmDateUtils.format(new Date(SqmDateUtils.formatDateForUnit(now, 86_400_000L)), DATE_FORMAT_YMDHMS));
        // 28,800,000 ms is an eight-hour offset; an offset no zone has, such as 123 ms, gives the
        // default zone.
        assertEquals(28_800_000, SqmDateUtils.getTimeZoneByOffset(28_800_000).getRawOffset());
    }

    @Test
    void badInput() throws Exception {
        // Month 13 and a pattern mismatch throw ParseException, empty text gives null and a unit
        // of 0 ms throws ArithmeticException.
        assertThrows(ParseException.class, () -> SqmDateUtils.parseToDate("2024-13-45"));
        assertThrows(ParseException.class, () -> SqmDateUtils.parseDate("28/02/2024", DATE_FORMAT_YMDHMS));
        assertNull(SqmDateUtils.parseDate("", DATE_FORMAT_YMDHMS));
        assertThrows(ArithmeticException.class, () -> SqmDateUtils.formatDateForUnit(new Date(), 0));
        assertEquals(TimeZone.getDefault(), SqmDateUtils.getTimeZoneByOffset(123));
    }
}
