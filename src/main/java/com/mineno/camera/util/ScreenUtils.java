/*
 * Reads the screen width and the system status and navigation bar heights in pixels, keeping
 * getScreenHeight from the parent class.
 */
package com.mineno.camera.util;

import android.content.Context;

/**
 * 屏幕尺寸；getScreenHeight 同 syvilor 的 ScreenUtils
 */
public class ScreenUtils extends com.syvilor.library.util.ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the system has no dimen of that name, and the height is
        // then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
