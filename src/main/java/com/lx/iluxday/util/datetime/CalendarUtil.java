/*
 * Turns a point in time into its Chinese weekday name, with Monday as index 0 and Sunday as 6. The
 * two date-based overloads read Calendar.DAY_OF_WEEK, which runs from Sunday=1 to Saturday=7, and
 * shift it into that order with (value + 5) % 7. The int overload takes an index that has already
 * been shifted this way.
 */
package com.lx.iluxday.util.datetime;

import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 时间日历相关方法
 */
public class CalendarUtil {

    /**
     * 取得当前星期
     *
     * @param minus long类型的时间戳
     */
    public static String getDay(Long minus) {
        // The Long is unboxed here, so passing null throws NullPointerException.
        Date datetiem = new Date(minus);
        String result = "";
        // Calendar.getInstance uses the device's default time zone, so the same timestamp can give
        // a different weekday on devices in other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetiem);
        // 换算成 0=星期一 ... 6=星期日
        int dayOfMouth = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Worked values: Sunday (1) gives (1+5)%7=6, Monday (2) gives 0, and Saturday (7) gives
        // 12%7=5. Any result falls in 0..6, so the method never returns the empty string.
        switch (dayOfMouth) {
            case 0:
                result = "星期一";
                break;
            case 1:
                result = "星期二";
                break;
            case 2:
                result = "星期三";
                break;
            case 3:
                result = "星期四";
                break;
            case 4:
                result = "星期五";
                break;
            case 5:
                result = "星期六";
                break;
            case 6:
                result = "星期日";
                break;
        }
        return result;
    }

    /**
     * 取得当前星期
     *
     * @param year
     * @param mouth
     * @param day
     */
    public static String getDay(int year, int mouth, int day) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based, so 0 means January. The hour and minute keep the current time.
        // The default calendar is lenient, so out-of-range values roll over: month 12 becomes
        // January of the next year.
        calendar.set(year, mouth, day);
        // 换算成 0=星期一 ... 6=星期日
        int dayOfMouth = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        switch (dayOfMouth) {
            case 0:
                result = "星期一";
                break;
            case 1:
                result = "星期二";
                break;
            case 2:
                result = "星期三";
                break;
            case 3:
                result = "星期四";
                break;
            case 4:
                result = "星期五";
                break;
            case 5:
                result = "星期六";
                break;
            case 6:
                result = "星期日";
                break;
        }
        return result;
    }

    /**
     * Takes an index already in the 0=Monday order. Any value outside 0..6 matches no case and
     * returns "".
     */
    public static String getDay(int day) {
        String result = "";
        switch (day) {
            case 0:
                result = "星期一";
                break;
            case 1:
                result = "星期二";
                break;
            case 2:
                result = "星期三";
                break;
            case 3:
                result = "星期四";
                break;
            case 4:
                result = "星期五";
                break;
            case 5:
                result = "星期六";
                break;
            case 6:
                result = "星期日";
                break;
        }
        return result;
    }
}
