/*
 * Event object holding a path and an optional date, alongside shared static key strings and one
 * int constant used as identifiers.
 */
package com.cynemex.aimusic403.bean;

public class EventRefresh {
    public static String EVENTREFRESH25 = "0x001f532";
    public static String EVENTREFRESH26 = "0x001f5564";
    public static int EVENTREFRESH23 = 128050;

    public static String EVENTREFRESH15_FINISH2 = "0x001f455";
    public static String EVENTREFRESH24_FINISH = "0x001f856";

    public static String EVENTREFRESH1 = "0x001f4";
    public static String EVENTREFRESH28 = "SPLASH_AGREE";

    public static String EVENTREFRESH27 = "EVENTREFRESH27";
    public static String EVENTREFRESH29FINISH = "EVENTREFRESH29FINISH";
    public String path;
    public String date;
    public static final String TAG_CREATION="TAG_CREATION";

    /**
     * Leaves date null.
     */
    public EventRefresh(String path) {
        this.path = path;
    }

    /**
     * Takes the date first, then the path.
     */
    public EventRefresh(String date, String path) {
        this.date = date;
        this.path = path;
    }
}
