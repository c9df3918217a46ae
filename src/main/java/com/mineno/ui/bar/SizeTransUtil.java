/*
 * Converts dp to pixels with the display density and reports the screen width in pixels.
 */
package com.mineno.ui.bar;

import android.content.Context;

/**
 * dp to px and the screen width, for the bottom bar.
 */
public class SizeTransUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
