/*
 * Tells whether a date string falls on today or yesterday by matching its prefix against
 * yyyy-MM-dd.
 */
package com.solvimex.bilinxing.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as yyyy-MM-dd text; a checked date may carry a time after the day.
 */
public class CalendarUtil {

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getCurrentData() {
        return format(new Date());
    }

    public static boolean isToday(String date) {
        return date != null && date.startsWith(getCurrentData());
    }

    public static boolean isYesterday(String date) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.add rolls across months and years, so on March 1 this checks the last day of
        // February.
        return date != null && date.startsWith(format(c.getTime()));
    }
}
