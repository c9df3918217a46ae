/*
 * Holds process-wide ad, filing, payment and map settings in public static fields that any code
 * can read or overwrite. setFreeTimeData is the main entry point: it copies a server FreeTimeModel
 * into these fields and may redirect OnlineServerConfig.ONLINE_SERVER. It then calls
 * setServerModel to fill the shared OnlineData. Until that happens, fields keep their declared
 * defaults (a 5000 ms interval, pay confirm "0", channel "12"), or else null and zero. No field is
 * synchronized.
 */
package cn.vellavex.ttlib.config;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.vellavex.online.OnlineServerConfig;
import cn.vellavex.ttlib.http.model.FreeTimeModel;
import cn.vellavex.ttlib.http.model.OnlineData;
import cn.vellavex.ttlib.http.model.UrlInterceptModel;
import cn.vellavex.util.Lg;

import java.util.List;

public class TTConfig {

    private static final String TAG = "TTConfig" ;
    /**
     * These host strings are not final, so callers may replace them.
     */
    public static String ADV_HOST = "http://browser.example:8080";
    public static String ICP_URL = "https://beian.miit.gov.cn";
    public static final String DEFAULT_JS_METHOD = "getUserInfoFromAndroid";

    //激活广告展示的最小间隔（毫秒）
    public static long mAppActiveAdvTime = 5000;
    //备案号
    public static String mBeianCode;
    //备案连接
    public static String mBeianUrl;
    /**
     * setFreeTimeData does not set the two copy texts; it sets F_IsCheck, which is true only when
     * the model reports 1.
     */
    public static String F_CopyText1;
    public static String F_CopyText2;
    public static boolean F_IsCheck;

    /**
     * Kept as text; isPayConfirm and getPayChannelType define how these values are read.
     */
    public static String mPayConfirm = "0";
    //支付通道
    public static String mPayChannel = "12";

    //免广告
    public static int mFreeTimes;
    //视频免广告
    public static int mVideoFreeTimes;
    //视频广告次数
    public static int mVideoAdvMaxTimes;
    //  广告次数
    public static int mAllAdvMaxTimes;

    //地图key；
    public static String mAmapKey;
    //Web地图key:
    public static String mAmapWebKey;

    /**
     * Holds the list passed to setUrlInterceptModels, and stays null until that method is called.
     */
    public static List<UrlInterceptModel> urlInterceptModels;

    /**
     * Overwritten again the next time setFreeTimeData runs.
     */
    public static void setActiveAdShowMinTimeInterval(long timeInterval) {
        mAppActiveAdvTime = timeInterval;
    }

    public static void setFreeTimeData(FreeTimeModel model) {
        // The server sends seconds and the field holds milliseconds: 3 becomes 3000, 0 falls back
        // to 5000 below, and a negative value is kept as it is.
        int mTotalTime = model.getF_AdActiveSecond() * 1000;
        if (mTotalTime == 0) {
            mTotalTime = 5000;
        }

        mAppActiveAdvTime = mTotalTime;
        mBeianCode = model.getF_BeianCode();
        mBeianUrl = model.getF_BeianUrl();
        F_IsCheck = model.getF_IsCheck() == 1;
        // These assignments copy whatever the model holds over the defaults, including null.
        mPayConfirm = model.getF_PayConfirm();
        mPayChannel = model.getF_PayChannel();
        mFreeTimes = model.getF_NoAdTimes();
        mVideoFreeTimes = model.getF_ViewAdTimes();
        mVideoAdvMaxTimes = model.getF_ViewJLAdMax();
        mAllAdvMaxTimes = model.getF_ViewAllAdMax();
        mAmapKey = model.getF_GaodeKey();
        mAmapWebKey = model.getF_WebKey();

        Lg.d(TAG , "setFreeTimeData() , mFreeTimes = " + mFreeTimes + " ; mAmapWebKey = " + mAmapWebKey);
        // A null or empty custom URL leaves the current online server address unchanged.
        if (!TextUtils.isEmpty(model.getCustom_url())) {
            OnlineServerConfig.ONLINE_SERVER = model.getCustom_url();
        }

        // Also fills the shared OnlineData from the same model.
        setServerModel(model);

    }

    //服务器返回
    public static void setServerModel(FreeTimeModel model) {
        // Can also be called on its own; it updates only the five custom fields of OnlineData and
        // leaves the static settings untouched.
        Lg.d(TAG, "setServerModel() : model : " + model.toString() );
        // Lazily creates the same instance that getOnlineData returns, so holders of an earlier
        // reference see these updates.
        if (mOnlineData == null) {
            mOnlineData = new OnlineData();
        }
        mOnlineData.setCustom_id(model.getCustom_id());
        mOnlineData.setCustom_nickname(model.getCustom_nickname());
        mOnlineData.setCustom_avatar(model.getCustom_avatar());
        mOnlineData.setCustom_url(model.getCustom_url());
        mOnlineData.setCustom_img(model.getCustom_img());
    }

    public static String getBeianCode() {
        return mBeianCode;
    }

    public static String getBeianUrl() {
        return mBeianUrl;
    }

    public static String getPayConfirm() {
        return mPayConfirm;
    }

    public static String getPayChannel() {
        return mPayChannel;
    }

    public static int getFreeTimes() {
        return mFreeTimes;
    }

    public static int getVideoFreeTimes() {
        return mVideoFreeTimes;
    }

    public static int getVideoAdvMaxTimes() {
        return mVideoAdvMaxTimes;
    }

    public static int getAllAdvMaxTimes() {
        return mAllAdvMaxTimes;
    }

    public static String getAmapKey() {
        return mAmapKey;
    }

    public static String getAmapWebKey() {
        return mAmapWebKey;
    }

    /**
     * mPayChannel must not be null, because a switch on a null String throws NullPointerException.
     * "0", "1" and "2" map to 0, 1 and 2; anything else, such as the default "12", maps to 3.
     */
    public static int getPayChannelType() {
        switch (mPayChannel) {
            case "0":
                return 0;
            case "1":
                return 1;
            case "2":
                return 2;
            default:
                return 3;
        }
    }

    /**
     * True only for "1"; null, empty, the default "0" or any other text gives false.
     */
    public static boolean isPayConfirm() {
        return !TextUtils.isEmpty(mPayConfirm) && mPayConfirm.equalsIgnoreCase("1");
    }

    /**
     * Shared instance, created on first use by getOnlineData or setServerModel and never replaced
     * after that.
     */
    private static OnlineData mOnlineData;

    public static OnlineData getOnlineData() {
        if (mOnlineData == null) {
            mOnlineData = new OnlineData();
        }
        return mOnlineData;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and logs each entry at error level.
     */
    public static void setUrlInterceptModels(List<UrlInterceptModel> models) {
        urlInterceptModels = models;
        if (models != null && models.size() > 0) {
            for (UrlInterceptModel model : models) {
                Lg.e(TAG, "model: " + model.toString());
            }
        }
    }



    // 获取当前进程名
    public static String getProcessName(Context cxt) {
        // Returns null for a null context, or when no running process has this process's pid.
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
