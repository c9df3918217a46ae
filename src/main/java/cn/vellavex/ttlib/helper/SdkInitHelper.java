/*
 * Starts the ad SDK once per process and records the outcome in a static flag that other code can
 * query. Both init and initWithCallback skip the work once the flag is set. Otherwise doInit
 * passes the built config to TTAdSdk.init and then calls TTAdSdk.start. The start callback sets
 * the flag on success, or clears it, shows an error toast and reports the failure, and in both
 * cases it forwards the result to an optional InitCallback. The singleton instance holds only the
 * SDK's ad manager, fetched when the instance is first created.
 */
package cn.vellavex.ttlib.helper;

import android.content.Context;

import cn.vellavex.ttlib.permission.PermissionContorller;
import cn.vellavex.util.Lg;
import cn.vellavex.util.TToast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class SdkInitHelper {
    private static final String TAG = "SdkInitHelper";
    /**
     * Fetched once in the constructor, which runs on the first get().
     */
    private TTAdManager mTTAdManager;
    /**
     * Static, so every caller shares it; it is written only inside the start callback and stays
     * false while start is still pending.
     */
    private static boolean sInit;

    private SdkInitHelper() {
        mTTAdManager = TTAdSdk.getAdManager();
    }

    public static SdkInitHelper get() {
        return Holder.instance;
    }

    public TTAdManager getAdManager() {
        return mTTAdManager;
    }

    public static boolean isInited() {
        return sInit;
    }

    public static void init(Context context, String appId, String appName) {
        // Two calls made before start reports back both reach doInit, because the flag is not yet
        // set; after a failure, calling again retries.
        if (!sInit) {
            doInit(context, appId, appName, null);
        }
    }

    public static void initWithCallback(Context context, String appId, String appName, InitCallback cb) {
        // Once started, the callback runs at once on the calling thread and no SDK call is made.
        if (sInit) {
            if (null != cb) {
                cb.onSuccess();
            }
            return;
        }
        doInit(context, appId, appName, cb);
    }

    private static void doInit(final Context context, String appId, String appName, final InitCallback callback) {
        // init must come before start, because start works with the config handed over here.
        TTAdSdk.init(context, buildConfigs(appId, appName));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Lg.d("initSdk", "csj init success");
                sInit = true;
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Lg.d("initSdk", "csj init error, code " + code + ", msg:" + msg);
                TToast.showError(context, code, msg);
                // Clearing the flag lets a later init or initWithCallback try again.
                sInit = false;
                if (null != callback) {
                    // The text passed on embeds the SDK's own error code and message.
                    callback.onFail("初始化失败，错误码: " + code + ", 消息: " + msg);
                }
            }
        });
    }

    private static TTAdConfig buildConfigs(String appId, String appName) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .customController(new PermissionContorller())
                .build();
    }

    private static TTAdConfig buildNewConfigs(String appId, String appName) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .customController(new PermissionContorller())
                .build();
    }

    private static class Holder {
        private final static SdkInitHelper instance = new SdkInitHelper();
    }

    /**
     * Receives the outcome of initWithCallback; onFail gets text holding the SDK error code and
     * message.
     */
    public interface InitCallback {
        void onSuccess();

        void onFail(String msg);
    }
}
