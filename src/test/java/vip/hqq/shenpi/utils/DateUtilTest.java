/*
 * Pins DateUtil's text for countdowns and elapsed times built from a count of seconds, and its
 * reformatting of server times that arrive as date strings, second or millisecond timestamps, or
 * text it cannot parse.
 */
package vip.hqq.shenpi.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The times and countdowns the order screens show. */
public class DateUtilTest {

    @Test
    public void countdownsAndElapsedTimes() {
        // 待付款倒计时（"00:00" 同格式）
        assertEquals("29:55", DateUtil.secondToMinute(1795));
        // Both fields are zero-padded: 65 s is 1 min 5 s, shown as "01:05".
        assertEquals("01:05", DateUtil.secondToMinute(65));
        assertEquals("00:00", DateUtil.secondToMinute(0));
        // 等待接单已用时间
        assertEquals("00:02:05", DateUtil.getAllTime(125));
        // 3725 s is 3600 + 120 + 5, so one hour, two minutes and five seconds.
        assertEquals("01:02:05", DateUtil.getAllTime(3725));
        // 送达后自动确认收货的剩余时间
        assertEquals("6天23小时", DateUtil.getDayHour(7 * 86400 - 1));
        // 604799 s is six days plus 86399 s, shown as 23 hours with minutes dropped; a zero hour
        // still shows once there is a day, under a day only hours appear, and under an hour only
        // minutes.
        assertEquals("1天0小时", DateUtil.getDayHour(86400));
        assertEquals("23小时", DateUtil.getDayHour(86399));
        assertEquals("59分钟", DateUtil.getDayHour(3599));
    }

    @Test
    public void serverTimesInEachFormTheyCome() {
        assertEquals("12-15 03:57", DateUtil.transferLongToDate("MM-dd HH:mm", "2026-12-15 03:57:14"));
        assertEquals("2026-12-15", DateUtil.transferLongToDate("yyyy-MM-dd", "2026-12-15"));
        // 秒和毫秒时间戳是同一时刻
        assertEquals(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", "1700000000000"),
                DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", "1700000000"));
        // Unparseable text and null both give an empty string instead of throwing.
        assertEquals("", DateUtil.transferLongToDate("MM-dd", "昨天"));
        assertEquals("", DateUtil.transferLongToDate("MM-dd", null));
        // Formatted three days and one minute back, so the gap is just over three whole days.
        String threeDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 3 * 86400000L - 60000));
        assertEquals(3, DateUtil.daysBetweenTwoDate(threeDaysAgo));
        // An empty date string counts as zero days.
        assertEquals(0, DateUtil.daysBetweenTwoDate(""));
    }
}
