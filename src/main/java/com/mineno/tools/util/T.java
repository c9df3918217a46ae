/*
 * Shows toasts and writes debug logs. Every toast helper swallows any Throwable, such as the one
 * from a call on a thread without a Looper, so a failed toast is silent. The showLog overloads
 * only log at debug level and show no toast.
 */
package com.mineno.tools.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class T {

    private static final String TAG = "ToastUtil";

    public static void s(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            //ignore all throwable issue
        }

    }

    public static void l(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            //ignore all throwable issue
        }

    }

    public static void error(Context context, int errorCode, String errorMessage) {
        try {
            // Formats as "onError(), code:" + code + ", msg :" + message, for example code 3 and
            // message "x" give "onError(), code:3, msg :x".
            Toast.makeText(context, "onError(), code:" + errorCode + ", msg :" + errorMessage, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            //ignore all throwable issue
        }

    }

    // 只打印日志，不使用context
    public static void showLog(Context context, String toast) {
        Log.d(TAG, toast);
    }

    // 只打印不吐司
    public static void showLog(String toast) {
        Log.d(TAG, toast);
    }

    /**
     * Uses the caller's tag instead of "ToastUtil".
     */
    public static void showLog(String tag, String toast) {
        Log.d(tag, toast);
    }

}
