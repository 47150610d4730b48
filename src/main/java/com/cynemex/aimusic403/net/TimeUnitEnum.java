/*
 * Pairs each unit with a java.util.Calendar field constant and a display suffix.
 */
package com.cynemex.aimusic403.net;

import java.util.Calendar;

/**
 * Time units of product features (ProductFeatureVO.expireUnit), with the text shown after a length.
 */
public enum TimeUnitEnum {
    HOUR(Calendar.HOUR_OF_DAY, "小时"),
    DAY(Calendar.DAY_OF_MONTH, "天"),
    WEEK(Calendar.WEEK_OF_YEAR, "周"),
    MONTH(Calendar.MONTH, "个月"),
    YEAR(Calendar.YEAR, "年");

    private final int calendarField;
    private final String desc;

    TimeUnitEnum(int calendarField, String desc) {
        this.calendarField = calendarField;
        this.desc = desc;
    }

    /**
     * Returns a Calendar field for Calendar.add or set. With MONTH, passing expireLength 3 to
     * Calendar.add moves a date three months, and getDesc supplies the suffix of "3个月".
     */
    public int toCalendarField() {
        return calendarField;
    }

    public String getDesc() {
        return desc;
    }
}
