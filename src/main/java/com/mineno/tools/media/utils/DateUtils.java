/*
 * Formats the current device time as text in three fixed patterns, each backed by one shared
 * static formatter that every call reuses.
 */
package com.mineno.tools.media.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static SimpleDateFormat yyyy_MM_dd=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The characters between the pattern letters are literal, so they appear as written between
	 * year, month and day.
	 */
	public static SimpleDateFormat yyyyMMdd=new SimpleDateFormat("yyyy年MM月dd日");



	public static String getNowTime() {
		return yyyy_MM_dd_HH_mm_ss.format(new Date()).toString();
	}
	public static String getNowDate() {
		return yyyy_MM_dd.format(new Date()).toString();
	}
	
	public static String getNowYMD(){
		// DateFormat.format accepts a Number and treats it as epoch milliseconds.
		return yyyyMMdd.format(System.currentTimeMillis());

	}
}
