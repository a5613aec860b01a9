/*
 * Formats times as strings with SimpleDateFormat. The two millisecond formatters fix the zone to
 * GMT+8, while currentTimeCompact and formatNow use the device's default zone. Each of the four
 * methods builds a new formatter on every call. The public formatters are single shared instances,
 * and the ThreadLocal ones give each thread its own formatter, created on that thread's first get.
 */
package com.app.domain.zkt.util;

import com.mob.mobapm.instrumentation.MobInstrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@MobInstrumented
public class DateUtil {

    private static long baseTime = 1533081600000L;
    private static String calendarDayMarker = "CalendarDay{2018-7-6}";
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    /**
     * initialValue delegates to createFormatter, so a thread's first get builds its own
     * "yyyy-MM-dd" formatter and later gets on that thread reuse it.
     */
    private static final ThreadLocal<SimpleDateFormat> dateThreadLocal = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return this.createFormatter();
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateTimeThreadLocal = new ThreadLocal<SimpleDateFormat>() {

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return this.createFormatter();
        }
    };

    public static String currentTimeCompact() {
        // Year through second as fourteen digits with no separators, in the device's zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    public static String formatMillis(long timestamp) {
        SimpleDateFormat bjSdf = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");
        // The fixed offset makes the output the same on every device, whatever its zone setting.
        bjSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return bjSdf.format(new Date(timestamp));
    }

    public static String formatMillisWithPattern(long timestamp, String pattern) {
        // pattern is passed straight to SimpleDateFormat, so an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat bjSdf = new SimpleDateFormat(pattern);
        bjSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return bjSdf.format(new Date(timestamp));
    }

    public static String formatNow(String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date());
    }

}
