/*
 * Keeps app-wide settings in static fields that other code reads after startup, filled by one of
 * the init overloads. The full path stores channel, package, version and device brand, then starts
 * SuperPermission, PermissionTimer and WebH5Init in that order.
 */
package cn.vellavex.ttlib.init;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.vellavex.h5lib.WebH5Init;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;
import cn.julia.superpermission.SuperPermission;

public class AdConfigInit {
    public static final String TAG = "---adv---";
    /**
     * These fields are shared and mutable: every init call overwrites them, so the last call wins.
     */
    public static Context mContext;
    public static String mChannel;
    public static String mPkg;
    public static String mVersionName;
    public static int mVersionCode;
    public static String mDeviceOid;
    public static String mBrand;
    public static final String FILE_NAME = "tt_permission";
    public static final String SHOW_POLICY_AGREED = "show_policy_agree";

    public static void setDeviceOid(String deviceOid) {
        mDeviceOid = deviceOid;
    }

    public static void init(Context context, String channel, String pkg, String versionName, int versionCode, String logUrl, String deviceOid) {
        // Set here because the six-argument init never touches mDeviceOid.
        mDeviceOid = deviceOid;
        init(context, channel, pkg, versionName, versionCode, logUrl);
        Lg.d(" mChannel :" + mChannel + " ; mPkg :" + mPkg + " ; mVersionName :" + mVersionName + " ; mVersionCode :" + mVersionCode + " ; mBrand :" + mBrand);

    }

    public static void init(Context context, String channel, String pkg, String versionName, int versionCode, String h5Url) {
        mContext = context;
        mChannel = channel;
        mPkg = pkg;
        mVersionName = versionName;
        mVersionCode = versionCode;
        mBrand = Build.BRAND;
        // The context must be an Application, or the cast throws before PermissionTimer and
        // WebH5Init are set up.
        SuperPermission.init((Application) context, pkg);
        PermissionTimer.init(FILE_NAME, SHOW_POLICY_AGREED);
        WebH5Init.init(channel, pkg, versionName, versionCode, h5Url);
        Log.d("AdConfigInit", "testEnv mChannel :" + mChannel + " ; mPkg :" + mPkg + " ; mVersionName :" + mVersionName + " ; mVersionCode :" + mVersionCode + " ; mBrand :" + mBrand);
    }

    /**
     * This lighter path leaves mVersionName, mBrand and mDeviceOid as they were and skips
     * SuperPermission.
     */
    public static void init(Context context, int versionCode, String channel, String pkg) {
        mContext = context;
        mVersionCode = versionCode;
        mChannel = channel;
        mPkg = pkg;
        PermissionTimer.init(FILE_NAME, SHOW_POLICY_AGREED);
        WebH5Init.init(channel, pkg);
    }
}
