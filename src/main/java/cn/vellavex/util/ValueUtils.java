/*
 * Static size helpers that read the given context's display density.
 */
package cn.vellavex.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * dp/px conversion and screen width for sizing ad views.
 */
public class ValueUtils {

    /** dp to px. */
    public static int getSizeWithPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        // Rounds to the nearest value like getSizeWithPx: 1080 px at density 2.75 gives 392.7 +
        // 0.5, cast to 393 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isEmpty(String value) {
        // True for null as well as for the empty string.
        return TextUtils.isEmpty(value);
    }
}
