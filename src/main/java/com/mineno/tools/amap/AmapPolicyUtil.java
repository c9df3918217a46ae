/*
 * Passes privacy-policy state to the AMap maps, location and search components. updatePrivacyShow
 * logs its arguments but hands each component true for both flags. updatePrivacyAgree passes the
 * user's choice unchanged to all three. configCollection turns the SDK's information collection on
 * or off.
 */
package com.mineno.tools.amap;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;

public class AmapPolicyUtil {
    private static final String TAG = "AmapPolicyUtil";

    // 高德SDK
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        Log.d(TAG, "updatePrivacyShow(), a = " + isContains + ", b = " + isShow);
        // 设置是否包含及是否展示隐私政策，如不设置，sdk默认不会工作；参数被忽略，始终传true
        MapsInitializer.updatePrivacyShow(context, true, true);
        // The same flags are given to the location client and then to the search services, so each
        // component receives the setting.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
        Log.d(TAG, "updatePrivacyAgree(), agree = " + agree);
        // 设置用户是否同意隐私政策，true表示用户已经同意隐私协议
        MapsInitializer.updatePrivacyAgree(context, agree);
        // The order matches updatePrivacyShow: maps first, then location, then search.
        AMapLocationClient.updatePrivacyAgree(context, agree);
        ServiceSettings.updatePrivacyAgree(context, agree);
    }


    /**
     * {zh} <p>参数设置为true时开启,设置为false时关闭</p>
     *
     * @param enable {zh} <p>是否允许SDK收集信息</p> {en} <p>set enable or disable collect info</p>
     */
    public static void configCollection(boolean enable) {
        AMapUtilCoreApi.setCollectInfoEnable(enable);
    }

}
