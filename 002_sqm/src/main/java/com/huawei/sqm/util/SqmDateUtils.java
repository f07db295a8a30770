package com.huawei.sqm.util;

import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.baize.base.time.TimeOperateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Extends commons-lang DateUtils so its static helpers can also be called through this class.
 */
public final class SqmDateUtils extends DateUtils {
    public static final String DATE_FORMAT_YMD = "yyyy-MM-dd";

    public static final String DATE_FORMAT_YM = "yyyy-MM";

    public static final String DATE_FORMAT_Y = "yyyy";

    public static final String DATE_FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_FORMAT_EMDHMSZY = "EEE MMM dd HH:mm:ss z yyyy";

    public static final String DATE_FORMAT_YMDH = "yyyy-MM-dd HH";

    public static final String DATE_FORMAT_YMDHM = "yyyy-MM-dd HH:mm";

    public static final String DATE_NUMBER_FORMAT_YMD = "yyyyMMdd";

    public static final String DATE_NUMBER_FORMAT_YMDHMSS = "yyyyMMddHHmmssSSS";

    public static final String DATE_NUMBER_FORMAT_YMDHMS = "yyyyMMddHHmmss";

    public static final String DATE_NUMBER_FORMAT_YM = "yyyyMM";

    public static final String DATE_NUMBER_FORMAT_Y = "yyyy";

    private static final int TIME_ZONE_OFFSET_MAX = 780000;

    private static final int TIME_ZONE_OFFSET_MIN = -72000;

    private static final int TIME_ONE_MINUTE_MILL = 60 * 1000;

    private static final int MILLI_SEC_FACTOR = 1000;

    private static final int SECONDS_OF_DAY = 60 * 60 * 24;

    private SqmDateUtils() {
    }

    /**
     * [功能说明] 字符串尝试按long型转换为日期，转换不成功按年月日时分秒格式或默认格式转换
     *
     * @param value -
     * @return Date -
     * @throws ParseException -
     */
    public static Date parseToDate(String value) throws ParseException {
        Date date = null;
        try {
            // Numeric text is read as epoch milliseconds, so "1000" is one second after the epoch.
            Long dataValue = Long.valueOf(value);
            date = new Date(dataValue);
        } catch (NumberFormatException e) {
            // Other text starting with a digit is the yyyy-MM-dd HH:mm:ss form that
            // SqmDataUtils.realDataToStr writes; the rest must match the form Date.toString()
            // produces. It is parsed with Locale.US, so day and month names must be English.
            date = parseDate(value,
                StringUtils.isNumeric(StringUtils.left(value, 1)) ? DATE_FORMAT_YMDHMS : DATE_FORMAT_EMDHMSZY);
        }
        return date;
    }

    /**
     * 按默认日期格式转换日期字符串
     *
     * @param value 需要转换的str
     * @return 日期
     * @throws ParseException 转换异常抛出
     */
    public static Date parseDate(String value) throws ParseException {
        return parseDate(value, DATE_FORMAT_EMDHMSZY);
    }

    /**
     * 将字符串转换为日期
     *
     * @param value 需要转换的字符串
     * @param formatStr 指定的格式
     * @return Date 返回转换后的Date
     * @throws ParseException 转换异常抛出
     */
    public static Date parseDate(String value, String formatStr) throws ParseException {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        String tmpFormatStr = formatStr;
        if (StringUtils.isEmpty(formatStr)) {
            tmpFormatStr = DATE_FORMAT_EMDHMSZY;
        }
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe.
        DateFormat format = new SimpleDateFormat(tmpFormatStr, Locale.US);
        return format.parse(value);
    }

    /**
     * 获取年月日的String
     *
     * @param date 需要转换的日期
     * @return String 返回转换后的String
     */
    public static String format(Date date) {
        return format(date, DATE_FORMAT_YMD);
    }

    /**
     * 获取指定格式的String
     *
     * @param date 日期
     * @param formatStr str
     * @return String 返回转换后的String
     */
    public static String format(Date date, String formatStr) {
        if (null == date) {
            return null;
        }
        String tmpFormatStr = formatStr;
        if (StringUtils.isEmpty(formatStr)) {
            tmpFormatStr = DATE_FORMAT_YMD;
        }
        // Formatting uses the default locale while parsing uses Locale.US, so text fields such as
        // EEE may not round-trip.
        SimpleDateFormat format = new SimpleDateFormat(tmpFormatStr, Locale.getDefault());
        return format.format(date);
    }

    /**
     * 根据时区偏移量获得时区对象
     *
     * @param timeZoneOffset 时区偏移量(毫秒)
     * @return TimeZone
     */
    public static TimeZone getTimeZoneByOffset(int timeZoneOffset) {
        int tmpTimeZoneOffset = timeZoneOffset;
        // Out-of-range offsets fall back to 0 only for the ID lookup; the zone below is still
        // built from the original timeZoneOffset.
        if (timeZoneOffset > 780000000 || timeZoneOffset < -72000000) {
            tmpTimeZoneOffset = 0;
        }
        TimeZone timeZone = null;
        String[] ids = TimeZone.getAvailableIDs(tmpTimeZoneOffset);
        if (ids.length == 0) {
            timeZone = TimeZone.getDefault();
        } else {
            // The ID only names the zone. The SimpleTimeZone has a fixed raw offset and no DST
            // rules.
            timeZone = new SimpleTimeZone(timeZoneOffset, ids[0]);
        }
        return timeZone;
    }

    /**
     * 根据系统时区和日期获得与指定时区的毫秒偏移量(带正负号)。Server与Client时间差的毫秒偏移量。
     *
     * @param time   指定的时区对于的日期
     * @param offset 指定的时区分钟偏移量(分钟，带正负号)，
     * @return zoneOffset
     */
    public static int getOffsetFromClient(long time, int offset) {
        Calendar calendar = Calendar.getInstance();
        // 获取系统时区的偏移量毫秒
        int serverOffSet = calendar.getTimeZone().getOffset(time);
        int tmpOffset = offset;
        // The sign is inverted, as getServerOffset gives it: -480 (UTC+8) builds a +8 h zone
        // (480 * 60000 = 28,800,000 ms), and 300 (UTC-5) a -5 h zone.
        if (offset != 0) {
            tmpOffset = -offset;
        }
        TimeZone tdf = getTimeZoneByOffset(tmpOffset * 60000);
        // 获取客户端时区的偏移量毫秒
        int clientOffset = tdf.getOffset(time);
        // 客户端时区相对系统时区的偏移量
        return clientOffset - serverOffSet;
    }

    /**
     * 获取Server与GMT（标准时区）时间差的分钟偏移量。
     *
     * @return zoneOffset 返回时区的偏移量，单位：分钟
     */
    public static int getServerOffset() {
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();

        // 系统时区的偏移量毫秒
        int serverOffSet = calendar.getTimeZone().getOffset(dt.getTime());
        // The sign is inverted: a server at UTC+8 gives -480, and one at UTC-5 gives 300.
        if (serverOffSet != 0) {
            serverOffSet = -serverOffSet;
        }
        return serverOffSet / 60000;
    }

    /**
     * 根据本地时区毫秒数获取本地的时间(根据偏移量)
     *
     * @param time -
     * @param offsetmill -
     * @return Date
     */
    public static Date getDateByServerTimeZone(long time, int offsetmill) {
        long timel = offsetmill + time;
        return new Date(timel);
    }

    /**
     * 日期按时间单位进行归整，归整后的日期没有小时、分、秒
     *
     * @param date 日期
     * @param timeUnit 时间单位
     * @return long
     */
    public static long formatDateForUnit(Date date, long timeUnit) {
        // Floors to a multiple of timeUnit in local time using the default zone's offset at that
        // instant. With timeUnit 86,400,000 and an offset of +28,800,000 this gives local midnight.
        // A timeUnit of 0 throws ArithmeticException.
        long zoneOffset = TimeZone.getDefault().getOffset(date.getTime());
        long time = date.getTime() + zoneOffset;
        return time - time % timeUnit - zoneOffset;
    }

    /**
     * 日期按时间单位进行归整，归整后的日期没有小时、分、秒
     *
     * @param date -
     * @param timeUnit -
     * @return long -
     */
    public static long formatDateForUnit(long date, long timeUnit) {
        long zoneOffset = TimeZone.getDefault().getOffset(date);
        long time = date + zoneOffset;
        return time - time % timeUnit - zoneOffset;
    }

    /**
     * 计算两个日期之间的天数差
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return int
     * @throws ParseException e
     */
    public static int calcDaysBetween(Date startDate, Date endDate) throws ParseException {
        // The day count goes through a String to reach int; a value outside the int range throws
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(TimeOperateUtils.timePeriod(TimeConvertUtils.dateToLocalDateTime(startDate),
                TimeConvertUtils.dateToLocalDateTime(endDate), ChronoUnit.DAYS)));
    }
}
