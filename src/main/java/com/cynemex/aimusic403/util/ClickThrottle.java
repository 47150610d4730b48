/*
 * Rate-limits taps with one static timestamp shared by both methods and every caller, so a tap
 * accepted anywhere blocks all others until its window passes. A rejected tap does not move the
 * timestamp: with a 200 ms window, a tap accepted at 1000 ms blocks one at 1150 ms but allows one
 * at 1200 ms.
 */
package com.cynemex.aimusic403.util;

public class ClickThrottle {
    private static long lastClickTime = 0;

    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static boolean isClickAllowedAfter(int delayMs) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= delayMs) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
