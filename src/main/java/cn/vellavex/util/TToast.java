/*
 * Toast helpers that never throw to the caller.
 */
package cn.vellavex.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the ad library; errors from Toast (e.g. a thread without a Looper) are swallowed.
 */
public class TToast {

    public static void show(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            Lg.e("TToast", msg);
        }
    }

    public static void showError(Context context, int code, String msg) {
        // Logs first, so the error is recorded even when the toast cannot appear.
        Lg.error(code, msg);
        show(context, "onError(), code:" + code + ", msg :" + msg);
    }
}
