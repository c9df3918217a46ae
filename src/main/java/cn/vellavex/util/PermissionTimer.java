/*
 * Static helper that does nothing until init has supplied a file name.
 */
package cn.vellavex.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.vellavex.store.StoreConfig;

/**
 * Records when the ad SDK last checked its permissions: every ad request calls
 * {@link #checkPermission(Context)} first. The time goes into the preferences file given to
 * {@link #init(String, String)}.
 */
public class PermissionTimer {

    private static String sFileName;
    private static String sPolicyKey;

    public static void init(String fileName, String policyKey) {
        sFileName = fileName;
        sPolicyKey = policyKey;
    }

    public static void checkPermission(Context context) {
        // With no context, or before init, the call returns silently and nothing is read or
        // written.
        if (context == null || sFileName == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
        // 0 means no earlier check has been stored in this file.
        long last = sp.getLong(StoreConfig.CSJ_PERMISSION_TIME_STAMP, 0);
        Lg.d("PermissionTimer", "checkPermission(), last = " + last + " ; " + sPolicyKey + " = " + sp.getBoolean(sPolicyKey, false));
        // apply writes asynchronously: later reads in this process see the new time at once, but
        // it reaches disk later.
        sp.edit().putLong(StoreConfig.CSJ_PERMISSION_TIME_STAMP, System.currentTimeMillis()).apply();
    }
}
