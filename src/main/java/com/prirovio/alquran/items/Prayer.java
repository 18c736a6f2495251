/*
 * Immutable value: all four fields are final and set once by the constructor, which takes hour and
 * minute and stores them in day and month.
 */
package com.prirovio.alquran.items;

import com.prirovio.alquran.helpers.CalendarHelper;

/**
 * One prayer time of a day. The hour is kept in day and the minute in month, as the callers name them;
 * offset is the 1-based position (1 Imsak ... 7 Isya).
 */
public class Prayer {
    public final String name;
    public final int day;
    public final int month;
    public final int offset;

    public Prayer(String name, int hour, int minute, int offset) {
        this.name = name;
        this.day = hour;
        this.month = minute;
        this.offset = offset;
    }

    /**
     * Only 0 selects the 24-hour form; any other value gives the 12-hour form with its period.
     */
    public String formatDate(int timeFormat) {
        if (timeFormat == 0) {
            return CalendarHelper.formatTime24Hour(day, month);
        }
        return CalendarHelper.formatTime12HourWithPeriod(day, month);
    }
}
