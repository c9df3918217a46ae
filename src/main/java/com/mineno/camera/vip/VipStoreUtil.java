/*
 * Reads the VIP flag for the given context from StoreConfig, logs it at debug level and returns it
 * unchanged to the caller.
 */
package com.mineno.camera.vip;

import android.content.Context;
import android.util.Log;

import cn.vellavex.store.StoreConfig;

public class VipStoreUtil {
    private static final String TAG = "VipStoreUtil";

    public static boolean getVipStatus(Context context) {
        boolean vipStatus = StoreConfig.getVipStatus(context);
        Log.d(TAG, "getVipStatus(), isvip = " + vipStatus);
        return vipStatus;
    }
}
