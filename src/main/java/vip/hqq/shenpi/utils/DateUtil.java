/*
 * Funnels server times, formatted or numeric, through parseYYYYMMDD into epoch milliseconds, with
 * 0 meaning unparseable. The results are then formatted or turned into day counts; the other
 * methods just format second counts.
 */
package vip.hqq.shenpi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。接口的时间可以是 "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd"），也可以是秒或毫秒时间戳
 */
public class DateUtil {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    //解析成毫秒，解析不了返回 0
    public static long parseYYYYMMDD(String time) {
        if (StringUtil.isEmpty(time)) return 0;
        time = time.trim();
        if (time.matches("\\d+")) {
            long t = Long.parseLong(time);
            // Ten digits or fewer are read as seconds and multiplied by 1000, longer ones as
            // milliseconds: "123" gives 123000.
            return time.length() <= 10 ? t * 1000 : t;
        }
        // Longest pattern first, because SimpleDateFormat.parse accepts a matching prefix and a
        // shorter pattern would drop the time part.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return 0;
    }

    public static String timesMMdd(long millis) {
        return format("MM-dd", millis);
    }

    public static String timesHHmm(long millis) {
        return format("HH:mm", millis);
    }

    //按 pattern 显示接口给的时间，解析不了时返回空串
    public static String transferLongToDate(String pattern, String time) {
        long millis = parseYYYYMMDD(time);
        return millis == 0 ? "" : format(pattern, millis);
    }

    public static String todayYyyyMmDdHhMmSs() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    //从 time 到今天过了几天
    public static int daysBetweenTwoDate(String time) {
        long millis = parseYYYYMMDD(time);
        // Integer division truncates toward zero: 36 hours ago gives 1, and 36 hours ahead gives
        // -1.
        return millis == 0 ? 0 : (int) ((System.currentTimeMillis() - millis) / (24L * 3600 * 1000));
    }

    //秒数显示成 分:秒，如 125 → 02:05
    public static String secondToMinute(int seconds) {
        // Minutes are not capped at 59: 3725 gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    //已用秒数显示成 时:分:秒，如 125 → 00:02:05
    public static String getAllTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    //剩余秒数显示成 X天X小时，不足一天为 X小时，不足一小时为 X分钟
    public static String getDayHour(long seconds) {
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        if (days > 0) return days + "天" + hours + "小时";
        // 86400 gives 1天0小时, 7200 gives 2小时, and 3599 gives 59分钟.
        return hours > 0 ? hours + "小时" : seconds / 60 + "分钟";
    }
}
