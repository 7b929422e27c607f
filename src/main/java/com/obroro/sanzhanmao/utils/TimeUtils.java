/*
 * Turns a past Date into a relative Chinese label by comparing it with the current clock.
 */
package com.obroro.sanzhanmao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 刚刚 under a minute, then N分钟前, N小时前, N天前 under 30 days, otherwise the date.
     */
    public static String getFriendlyTime(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, so it falls into 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors, so a diff of 119 seconds gives 1分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // Reached at 30 days or more. A diff of 29 days 23 hours still gives 29天前.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
