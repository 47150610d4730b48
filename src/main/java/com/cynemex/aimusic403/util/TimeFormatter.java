/*
 * Formats millisecond times as text in the Chinese locale.
 */
package com.cynemex.aimusic403.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatDate(long millis, String pattern) {
        // Builds a new formatter on every call and uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINESE).format(new Date(millis));
    }

    /**
     * 毫秒转 mm:ss，例如 65000 为 "01:05"
     */
    public static String formatTime(long millis) {
        // Drops partial seconds and never wraps minutes into hours: 1999 gives "00:01", and
        // 3725000 gives "62:05".
        long totalSeconds = millis / 1000;
        return String.format(Locale.CHINESE, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
