package com.calrerex.umeng.debug;

import android.util.Log;

/**
 * Log wrapper of the Umeng glue; {@link #DEBUG} also switches the SDK's own log.
 */
public class LgDedug {

    public static boolean DEBUG = false;

    private static final String TAG = "umeng";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
