/*
 * Static helpers that each write one line under a fixed tag.
 */
package cn.vellavex.util;

import android.util.Log;

/**
 * Log wrapper of the ad library (the app's Lg with its own tag); {@link #error} logs an ad SDK
 * failure.
 */
public class Lg extends com.mineno.tools.debug.Lg {

    private static final String TAG = "ttlib";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Example: code 3 and msg "no ad" log "onError(), code = 3, msg = no ad" at error level.
     */
    public static void error(int code, String msg) {
        Log.e(TAG, "onError(), code = " + code + ", msg = " + msg);
    }

    public static void error(Object error) {
        Log.e(TAG, "onError(), " + error);
    }
}
