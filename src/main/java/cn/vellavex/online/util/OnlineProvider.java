/*
 * A FileProvider subclass that logs its construction, plus static helpers: one logs and calls
 * OnlineServerConfig.isInited(), and the other builds an authority from the package name, e.g. a.b
 * becomes a.b.online.onlineprovider.
 */
package cn.vellavex.online.util;

import android.content.Context;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.vellavex.online.OnlineServerConfig;

public class OnlineProvider extends FileProvider {

    private static final String TAG = "OnlineProvider";

    public OnlineProvider() {
        Log.d(TAG, "OnlineProvider()");
    }

    public static void tryInit(Context context) {
        Log.d(TAG, "init()");
        OnlineServerConfig.isInited();
    }

    public static String getAuthor(Context context) {
        return context.getPackageName() + ".online.onlineprovider";
    }
}
