/*
 * Builds timestamps offset from a given date or from now, and formats dates as text. The int
 * calendar-field overloads use Calendar.add, so month and year lengths apply, and a date on the
 * 31st plus one MONTH lands on the last day of a shorter month. The TimeUnit overloads add a fixed
 * millisecond count instead, so 2 DAYS always adds 172,800,000 ms. The TimeUnitEnum overloads
 * convert through toCalendarField and follow the Calendar path.
 */
package com.cynemex.aimusic403.net;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static Timestamp getTimeAfter(Date date, int val, int calendarField) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, val);
        return new Timestamp(calendar.getTime().getTime());
    }

    public static Timestamp getTimeAfter(Date date, int val, TimeUnitEnum unit) {
        return getTimeAfter(date, val, unit.toCalendarField());
    }

    public static Timestamp getTimeAfter(Date date, int val, TimeUnit unit) {
        return new Timestamp(date.getTime() + unit.toMillis(val));
    }

    public static Timestamp getTimeAfterNow(int val, TimeUnitEnum unit) {
        return getTimeAfterNow(val, unit.toCalendarField());
    }

    public static Timestamp getTimeAfterNow(int val, int calendarField) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.add(calendarField, val);
        return new Timestamp(calendar.getTime().getTime());
    }

    public static Timestamp getTimeAfterNow(long val, TimeUnit unit) {
        return new Timestamp(System.currentTimeMillis() + unit.toMillis(val));
    }

    /**
     * SimpleDateFormat is not thread-safe, so a new one is made for each call; HH gives 24-hour
     * time in the default time zone.
     */
    public static String parse(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static Date getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Setting HOUR_OF_DAY after HOUR ensures the result is 00:00:00.000 of the current day in
        // the default time zone.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String parse(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(time);
    }

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }

}
