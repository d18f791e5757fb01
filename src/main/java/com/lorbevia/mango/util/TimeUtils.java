/*
 * Formats and parses times for display. The clock-style methods split a millisecond or second
 * count into zero-padded fields with division and remainder. The date methods use SimpleDateFormat
 * with the English locale and the default time zone, built anew on each call. The day helpers
 * compare calendar days or round partial days up.
 */
package com.lorbevia.mango.util;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 将毫秒级的时间转换成倒计时的形式
     *
     * @param millis 需要转换的时间
     * @return 00:00:00
     */
    public static String formatCountdown(long millis) {

        final long zeroTime = 86400000; // 一天的毫秒数
        DecimalFormat decimalFormat = new DecimalFormat("00");
        StringBuilder text = new StringBuilder();

        // The output holds days, hours under 24 and minutes under 60, so 90061000 ms (1 day, 1 h,
        // 1 min, 1 s) gives "01:01:01"; "00" only pads, so more than 99 days takes more digits.
        long day = millis / zeroTime;
        long hour = (millis % zeroTime) / (60 * 60 * 1000);
        long minute = (millis % zeroTime % (60 * 60 * 1000)) / (60 * 1000);
        long second = (millis % zeroTime % (60 * 60 * 1000) % (60 * 1000)) / 1000;

        text.append(decimalFormat.format(day)).append(":");
        text.append(decimalFormat.format(hour)).append(":");
        text.append(decimalFormat.format(minute));

        return text.toString();
    }

    public static String formatDateTime(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static long parseDateTime(String dateStr) {
        // Text that does not match yyyy-MM-dd HH:mm:ss gives 0 after the stack trace is printed,
        // so 0 also marks a failed parse.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", englishLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());

        Date date = null;

        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date != null ? date.getTime() : 0;
    }

    public static String formatDuration(final long millis) {
        // Each field subtracts the larger units already taken out: 90061000 ms gives 1 day, 1 h, 1
        // min and 1 s, printed as "1day 01:01:01"; below one day the prefix is left out.
        long day = millis / (24 * 60 * 60 * 1000);
        long hour = (millis / (60 * 60 * 1000) - day * 24);
        long min = ((millis / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (millis / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        StringBuilder text = new StringBuilder();

        if (day > 0) {
            text.append(day).append("day ");
        }

        if (hour < 10) {
            text.append("0");
        }
        text.append(hour).append(":");
        if (min < 10) {
            text.append("0");
        }
        text.append(min).append(":");
        if (s < 10) {
            text.append("0");
        }
        text.append(s);

        return text.toString();
    }

    public static String formatDate(long time, String format) {
        // A new SimpleDateFormat is built per call, because instances hold mutable state and must
        // not be shared across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, englishLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(new Date(time));
    }

    public static String formatHms(long millis) {
        DecimalFormat decimalFormat = new DecimalFormat("00");

        StringBuilder text = new StringBuilder();
        long zeroTime = 24 * 60 * 60 * 1000; // 一天的毫秒数
        long hTimes = 60 * 60 * 1000; // 格式化时，1小时的毫秒数
        long mTimes = 60 * 1000; // 格式化时，1分钟的毫秒数

        // Days are dropped, so 90061000 ms gives "01:01:01", the same as 3661000 ms.
        long hour = (millis % zeroTime) / hTimes;
        long minute = (millis % zeroTime % hTimes) / mTimes;
        long second = (millis % zeroTime % hTimes % mTimes) / 1000;

        text.append(decimalFormat.format(hour)).append(":");
        text.append(decimalFormat.format(minute)).append(":");
        text.append(decimalFormat.format(second));

        return text.toString();
    }

    private static Locale englishLocale() {
        return Locale.ENGLISH;
    }

    public static String formatDaysOrHours(long millis) {
        final long zeroTime = 24 * 60 * 60 * 1000; // 一天的毫秒数
        final long hTimes = 60 * 60 * 1000; // 格式化时，1小时的毫秒数

        long days = millis / zeroTime;
        long hours;
        String text;

        // A remainder over one second counts as one more day: 3 hours gives 1 day and 25 hours
        // gives 2, so for non-negative input the hours branch below is reached only at 1000 ms or
        // less.
        if (millis % zeroTime > 1000) {
            days += 1;
        }

        hours = (millis % zeroTime) / hTimes;

        StringBuilder stringBuilder = new StringBuilder();

        if (days > 0) {
            // something_day is a format string that takes the day count.
            text = String.format(MangoApplication.getInstance().getString(R.string.something_day), days);
            stringBuilder.append(text);
        } else {
            stringBuilder.append(hours).append(MangoApplication.getInstance().getString(R.string.hour));
        }

        return stringBuilder.toString();
    }

    public static String formatMinutesSeconds(long seconds) {
        // Minutes are not capped at 60: 3725 seconds gives "62:05".
        long min = seconds / 60;
        long s = seconds % 60;

        StringBuilder text = new StringBuilder();

        if (min < 10) {
            text.append("0");
        }
        text.append(min).append(":");

        if (s < 10) {
            text.append("0");
        }
        text.append(s);

        return text.toString();
    }

    public static String normalizeDate(String dateStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", englishLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());

        Date date = null;

        try {
            // parse ignores any text after the date and is lenient, so a day past the end of a
            // month rolls over into the next; a failed parse gives "".
            date = dateFormat.parse(dateStr);
            return formatDate(date.getTime(), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static int toDays(long millis) {
        final long zeroTime = 24 * 60 * 60 * 1000; // 一天的毫秒数
        long days = millis / zeroTime;
        // Rounds up the same way as formatDaysOrHours: 86401000 ms leaves 1000 ms, which is not
        // over 1000, so it gives 1 day, while 86402000 ms gives 2.
        if (millis % zeroTime > 1000) {
            days += 1;
        }

        return (int) days;
    }

    public static String formatClock(long millis) {
        DecimalFormat decimalFormat = new DecimalFormat("00");

        StringBuilder text = new StringBuilder();
        long zeroTime = 24 * 60 * 60 * 1000; // 一天的毫秒数
        long hTimes = 60 * 60 * 1000; // 格式化时，1小时的毫秒数
        long mTimes = 60 * 1000; // 格式化时，1分钟的毫秒数

        // Same computation as formatHms.
        long hour = (millis % zeroTime) / hTimes;
        long minute = (millis % zeroTime % hTimes) / mTimes;
        long second = (millis % zeroTime % hTimes % mTimes) / 1000;

        text.append(decimalFormat.format(hour)).append(":");
        text.append(decimalFormat.format(minute)).append(":");
        text.append(decimalFormat.format(second));

        return text.toString();
    }

    public static boolean isSameDay(long time1, long time2) {
        // One Calendar in the default time zone is reused for both times, reading the day of year
        // after each setTimeInMillis.
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time1);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(time2);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);

        return day1 == day2;
    }

    public static boolean isNextDay(long time1, long time2) {
        // A second time that is equal to or earlier than the first is never the next day.
        if (time2 <= time1) {
            return false;
        }

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTimeInMillis(time1);
        calendar2.setTimeInMillis(time2);

        // 判断是否是同一年
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);

        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

        if (year1 == year2) {
            return day2 - day1 == 1;
        } else {
            // 在跨年的时候，第一个时间是12月份，本年中最后一天，第二个时间是1月1日
            return year2 == year1 + 1 &&
                    day1 == calendar1.getActualMaximum(Calendar.DAY_OF_YEAR) &&
                    day2 == 1;
        }
    }

    /**
     * Whether the time falls in the same day as the period's timestamp.
     */
    public static boolean isWithinPeriod(long time, long periodTimestamp) {
        return isSameDay(time, periodTimestamp);
    }

    public static String format(long millis) {
        // Same output as formatDateTime.
        return formatDateTime(millis);
    }

    /** The PK countdown, as formatMinutesSeconds: 125 gives "02:05". */
    public static String getPkTime(long seconds) {
        return formatMinutesSeconds(seconds);
    }

    public static String formatSeconds(long seconds) {
        return formatMinutesSeconds(seconds);
    }
}
