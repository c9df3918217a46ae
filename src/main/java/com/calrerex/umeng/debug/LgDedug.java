/*
 * Logging helper that writes under the fixed "umeng" tag.
 */
package com.calrerex.umeng.debug;

import android.util.Log;

import com.mineno.tools.debug.Lg;

/**
 * Log wrapper of the Umeng glue (the app's Lg with its own tag); {@link #DEBUG} also switches the
 * SDK's own log.
 */
public class LgDedug extends Lg {

    /**
     * Public, static and writable; false until something sets it.
     */
    public static boolean DEBUG = false;

    private static final String TAG = "umeng";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
