/*
 * Starts the Umeng analytics SDK in two stages, gated by a stored consent flag. tryInitUmengSdk
 * pre-initializes with the app key and channel on every call, and fully initializes only when the
 * "umeng_policy" preference is true. initUmengSdk and initUmengSdkAfterPolicyAgreed write that
 * flag and then fully initialize, so later calls to tryInitUmengSdk take the full path straight
 * away. The full-init paths share a 40-second session-continue setting and legacy automatic page
 * collection. getOaid only logs the OAID it is given.
 */
package com.calrerex.umeng.init;

import android.content.Context;

import com.calrerex.umeng.debug.LgDedug;
import com.calrerex.umeng.sp.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UmengInit {
    private UmengInit() {

    }

    /**
     * Holder-class idiom: the instance is created only when get() first touches Holder, and class
     * initialization runs once even when calls are concurrent.
     */
    private static class Holder {
        private static UmengInit instance = new UmengInit();
    }

    public static UmengInit get() {
        return Holder.instance;
    }

    /**
     * 预初始化，配置初始化配置
     */
    public static void preInitUmengSdk(Context context, String appKey, String channel) {
        LgDedug.d("preInitUmengSdk()");
        UMConfigure.preInit(context, appKey, channel);
    }

    /**
     * 正常初始化友盟的场景
     */
    public static void initUmengSdk(Context context) {
        LgDedug.d("initUmengSdk()");
        // Consent is saved before init, so the next tryInitUmengSdk call goes down the full-init
        // branch.
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        helper.put("umeng_policy", true);
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        // SDK logging follows the local debug switch here, whereas the consented branch of
        // tryInitUmengSdk turns it off.
        UMConfigure.setLogEnabled(LgDedug.DEBUG);
        /*************************start-统计应用时长**********************************/
        MobclickAgent.setSessionContinueMillis(_40S);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        /*************************End-统计应用时长**********************************/
    }

    /**
     * 尝试初始化友盟SDK
     * 先执行预初始化，然后根据v值选择是否进行初始化
     */
    public static void tryInitUmengSdk(Context context, String appKey, String channel) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        // The default is false when the key has never been written, so a fresh install only
        // pre-initializes until one of the consent methods has run.
        boolean value = (boolean) helper.getSharedPreference("umeng_policy", false);
        LgDedug.d("tryInitUmengSdk() , value = " + value);
        // Pre-init runs on every call, before the flag is checked and whether or not consent was
        // given.
        preInitUmengSdk(context, appKey, channel);//预初始化
        if (value) {
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(false);
            /*************************start-统计应用时长**********************************/
            MobclickAgent.setSessionContinueMillis(_40S);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
            /*************************End-统计应用时长**********************************/
        }
    }

    /**
     * 更新SP状态，然后在进行环境初始化
     */
    public static void initUmengSdkAfterPolicyAgreed(Context context) {
        LgDedug.d("initUmengSdkAfterPolicyAgreed()");
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        helper.put("umeng_policy", true);
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(LgDedug.DEBUG);
        /*************************start-统计应用时长**********************************/
        MobclickAgent.setSessionContinueMillis(_40S);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        /*************************End-统计应用时长**********************************/
    }


    private static final int _20S = 20000;
    /**
     * 20000 * 2 = 40000 ms. This is the session-continue interval passed to MobclickAgent in every
     * full-init path.
     */
    private static final int _40S = _20S * 2;

    /**
     * get OAID
     */
    public static void getOaid(Context context) {
        // 获取OAID
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                // The OAID is only logged; the method is void and keeps nothing.
                LgDedug.d("onGetOaid() , oaid" + s);
            }
        });
    }


}
