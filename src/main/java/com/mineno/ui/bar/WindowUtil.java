/*
 * Returns the screen width in pixels by delegating to SizeTransUtil.
 */
package com.mineno.ui.bar;

import android.content.Context;

public class WindowUtil {

    public static int getScreenWidth(Context context) {
        return SizeTransUtil.getScreenWidth(context);
    }
}
