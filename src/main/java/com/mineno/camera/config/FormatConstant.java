/*
 * Keys for latitude and longitude styles plus SimpleDateFormat patterns for time and date;
 * DATE_FORMAT_2 is the pattern hard-coded in BaseWatermarkView.getWeekData(String).
 */
package com.mineno.camera.config;

public class FormatConstant {
    /**
     * These three are keys, not date patterns.
     */
    public static final String LATLANG_FORMAT_1 = "latlang_format_1";
    public static final String LATLANG_FORMAT_2 = "latlang_format_2";
    public static final String LATLANG_FORMAT_3 = "latlang_format_3";
    public static final String TIME_FORMAT_1 = "HH:mm";
    public static final String TIME_FORMAT_2 = "HH:mm:ss";

    public static final String DATE_FORMAT_1 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_2 = "yyyy.MM.dd";
    public static final String DATE_FORMAT_3 = "yyyy/MM/dd";
    public static final String DATE_FORMAT_4 = "yyyy年MM月dd日";
    public static final String DATE_FORMAT_5 = "MM月dd日";
}
