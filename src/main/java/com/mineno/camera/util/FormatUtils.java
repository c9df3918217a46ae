/*
 * Builds the texts drawn on watermarks: dates, the weekday, combined date and time, location,
 * weather, coordinates in three styles, and labelled theme, remark and date. The private join puts
 * one space between two non-empty parts and drops empty ones, so no combined text has stray
 * spaces.
 */
package com.mineno.camera.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 水印文字的格式化
 */
public class FormatUtils {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getTimeFromMills(long mills, String pattern) {
        return getTimeFromDate(new Date(mills), pattern);
    }

    public static String getTimeFromDate(Date date, String pattern) {
        // A new formatter is made on each call, in the default locale; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getWeekData(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes WEEKS: a
        // Monday gives 2, which is index 1.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getDateAndWeek(String date, String week) {
        return join(date, week);
    }

    public static String getDateAndTime(String date, String week, String time) {
        return join(join(date, week), time);
    }

    /**
     * 位置还没拿到时显示“获取中...”
     */
    public static String getLocationData(String location) {
        return TextUtils.isEmpty(location) ? "获取中..." : location;
    }

    public static String getWeatherData(String weather, String temp) {
        String data = join(weather, temp);
        // For example, weather Sunny and temp 25 give Sunny 25; the pending text shows only when
        // both are empty.
        return TextUtils.isEmpty(data) ? "获取中..." : data;
    }

    /**
     * latLong 为 "纬度&&经度"（可能只有一半）；latlang_format_1 为小数度，latlang_format_3 为度分，其余为 北纬/东经 度分
     */
    public static String getLatLongFormat(String latLong, String latLangFormatKey) {
        if (TextUtils.isEmpty(latLong) || !latLong.contains("&&")) {
            return "";
        }
        // Limit -1 keeps empty parts, and the && check above ensures there are two parts. For
        // example, 30.5&& gives 30.5 and an empty longitude; formatDegree turns the empty
        // longitude into empty text, so only the latitude shows.
        String[] parts = latLong.split("&&", -1);
        return join(formatDegree(parts[0], "°N", "北纬", latLangFormatKey), formatDegree(parts[1], "°E", "东经", latLangFormatKey));
    }

    private static String formatDegree(String value, String suffix, String prefix, String key) {
        double degree;
        try {
            degree = Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        if ("latlang_format_1".equals(key)) {
            // For example, 30.5 gives 30.5000°N and 120.25 gives 120.2500°E, and the two are
            // joined as 30.5000°N 120.2500°E.
            return new DecimalFormat("0.0000").format(degree) + suffix;
        } else if ("latlang_format_3".equals(key)) {
            return GPSUtils.convertLatLong(degree) + suffix;
        }
        return prefix + GPSUtils.convertLatLong(degree);
    }

    public static String themeFormat(String theme) {
        return "主题：" + theme;
    }

    public static String remarkFormat(String remark) {
        return "备注：" + remark;
    }

    public static String dateFormat(String date) {
        return "日期：" + date;
    }

    public static String dateFormat1(String date) {
        return dateFormat(date);
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second == null ? "" : second;
        }
        return TextUtils.isEmpty(second) ? first : first + " " + second;
    }
}
