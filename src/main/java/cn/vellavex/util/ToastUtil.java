/*
 * Thin static wrappers: showLog only logs, and s delegates to TToast.show, so its failures are
 * swallowed the same way.
 */
package cn.vellavex.util;

import android.content.Context;

/**
 * Short toast plus a log-only variant.
 */
public class ToastUtil {

    public static void showLog(String msg) {
        Lg.d("ToastUtil", msg);
    }

    public static void s(Context context, String msg) {
        TToast.show(context, msg);
    }
}
