/*
 * Reads the display height in pixels from the context's resource display metrics.
 */
package com.syvilor.library.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
