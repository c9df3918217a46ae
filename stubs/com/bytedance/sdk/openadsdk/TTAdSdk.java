// Stand-in for the ad SDK's entry TTAdSdk (SDK not served, no real ads, no network): init keeps the
// config, start reports on the main thread whether an app id was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static volatile boolean started;
    private static final TTAdManager MANAGER = StandInAdNative::new;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        started = false;
    }

    public static void start(Callback callback) {
        final TTAdConfig current = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == null || TextUtils.isEmpty(current.appId)) {
                started = false;
                if (callback != null) {
                    callback.fail(4000, "appId is empty");
                }
                return;
            }
            started = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isStarted() {
        return started;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
