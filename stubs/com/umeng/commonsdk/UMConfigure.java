// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): init calls are recorded
// locally; the host has no OAID service, so getOaid answers "" on the main thread.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        MobclickAgent.RECORDS.add("preInit " + appKey + " " + channel);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        MobclickAgent.RECORDS.add("init " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.RECORDS.add("setLogEnabled " + enabled);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(""));
    }
}
