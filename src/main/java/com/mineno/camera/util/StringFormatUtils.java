/*
 * Formats timestamps, dates and amounts as display strings. Callers pass one of the shared static
 * SimpleDateFormat patterns to getTimeFromMS or getTimeFromDate. getWeekData parses a "yyyy.MM.dd"
 * string with dateFormat and names its weekday in Chinese, and formatMoney always shows two
 * decimals.
 */
package com.mineno.camera.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringFormatUtils {
    /**
     * Each pattern takes the default locale and time zone in effect when the class is loaded.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat dateFormat_A = new SimpleDateFormat("yyyy/MM/dd");
    public static SimpleDateFormat dateFormat_B = new SimpleDateFormat("yyyy.MM");
    public static SimpleDateFormat dateFormat_C = new SimpleDateFormat("yyyy年MM月dd日");
    public static SimpleDateFormat dateFormat_D = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateFormat_E = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat dateFormat_F = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat dateFormat_G = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat timeFormat_A = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat dateTime = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static SimpleDateFormat dateFormat_team = new SimpleDateFormat("MM月dd日 HH:mm");

    /**
     * createTime is epoch milliseconds; the text depends on the formatter's time zone.
     */
    public static String getTimeFromMS(long createTime, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(createTime));
    }

    public static String getTimeFromDate(Date date, SimpleDateFormat dateFormat) {
        return dateFormat.format(date);
    }

    /**
     * Only "yyyy.MM.dd" input is accepted, and a parse failure returns "". SimpleDateFormat is
     * lenient by default, so out-of-range fields roll over instead of failing.
     */
    public static String getWeekData(String dateString) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(dateString);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each value has its own label.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期日";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                break;

        }
        return "";
    }

    /**
     * "0.00" always shows two decimals, with no grouping, and rounds half-even: 1234.5f gives
     * "1234.50" and 0.125f gives "0.12".
     */
    public static String formatMoney(float money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }
}
