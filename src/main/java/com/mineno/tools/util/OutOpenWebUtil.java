/*
 * Opens a URL in a browser. It first aims the view intent at one fixed browser activity; if that
 * start throws, it sends a plain ACTION_VIEW intent and lets the system pick a handler. Both
 * intents carry FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can start them.
 */
package com.mineno.tools.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class OutOpenWebUtil {
    private static final String TAG = "OutOpenWebUtil";

    /**
     * Only the first attempt is guarded; an exception from the fallback start reaches the caller.
     */
    public static void openUrl(Context context, String url) {
        try {
            openUrlBySystemBrowser(context, url);
        } catch (Exception e) {
            Log.e(TAG, "openUrl(),error :" + e.getMessage());
            //如果系统浏览器启动失败，再用这种方式打开
            openUrlByUserDefaultPick(context, url);
        }
    }

    private static void openUrlByUserDefaultPick(Context context, String url) {
        Log.d(TAG, "openUrlByUserDefaultPick()");
        Uri uri = Uri.parse(url);
        Intent intentBrowser = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required when context is not an Activity, such as the application context.
        intentBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentBrowser);
    }

    /**
     *  使用系统默认浏览器打开，而非UC等浏览器
     * @param context : the context of application
     * @param url : the url for open system browser
     */
    private static void openUrlBySystemBrowser(Context context, String url) {
        Log.d(TAG, "openUrlBySystemBrowser()");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Naming the component explicitly makes startActivity throw when that activity is absent,
        // which triggers the fallback in openUrl.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        context.startActivity(intent);
    }
}
