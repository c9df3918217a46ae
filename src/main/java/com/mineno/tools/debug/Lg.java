/*
 * Thin static layer over android.util.Log for the debug and error levels.
 */
package com.mineno.tools.debug;

import android.util.Log;

/**
 * Log wrapper of the app: messages without a tag go under {@link #TAG}.
 */
public class Lg {

    private static final String TAG = "mndy";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null, so a null never reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
