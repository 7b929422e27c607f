/*
 * Checks TimeUtils.getFriendlyTime bucket by bucket with dates offset from the current clock.
 */
package com.obroro.sanzhanmao.utils;

import static org.junit.Assert.assertEquals;

import com.obroro.sanzhanmao.AppTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtilsTest extends AppTestBase {
    /**
     * Milliseconds.
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void friendlyTimeByAge() {
        long now = System.currentTimeMillis();
        assertEquals("", TimeUtils.getFriendlyTime(null));
        // Each offset keeps seconds of slack from a bucket edge, so time passing during the test
        // cannot move it into the next bucket.
        assertEquals("刚刚", TimeUtils.getFriendlyTime(new Date(now - 50_000)));
        assertEquals("1分钟前", TimeUtils.getFriendlyTime(new Date(now - MINUTE - 5_000)));
        // 59 minutes 30 seconds prints 59, so minutes are rounded down.
        assertEquals("59分钟前", TimeUtils.getFriendlyTime(new Date(now - HOUR + 30_000)));
        assertEquals("2小时前", TimeUtils.getFriendlyTime(new Date(now - 2 * HOUR - MINUTE)));
        assertEquals("1天前", TimeUtils.getFriendlyTime(new Date(now - DAY - MINUTE)));
        assertEquals("29天前", TimeUtils.getFriendlyTime(new Date(now - 29 * DAY - MINUTE)));
        Date old = new Date(now - 40 * DAY);
        // At 40 days the text falls back to the date, in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old), TimeUtils.getFriendlyTime(old));
    }
}
