/*
 * Screen-size and dp/px helpers, each reading the display metrics of the given context.
 */
package cn.vellavex.ttlib.splash;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp/px conversions for the ad views.
 */
public class UIUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidthDp(Context context) {
        // The result is not rounded: 1080 px at density 2.75 gives about 392.7 dp.
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float px2dip(Context context, float px) {
        return px / metrics(context).density;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }
}
