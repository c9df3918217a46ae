/*
 * Static logging helpers that write under one fixed tag.
 */
package com.fh.amap.map.utils;

import android.util.Log;

/**
 * Log wrapper of the location helpers; {@link #e(String, Object...)} formats like String.format.
 */
public class MLogger {

    private static final String TAG = "FhAmap";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * A call with a single String picks e(String), so a '%' in a plain message is never read as a
     * format.
     */
    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
