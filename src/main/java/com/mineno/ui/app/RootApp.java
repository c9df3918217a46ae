/*
 * Holds process-wide statics: the application context and the current account reply. onCreate sets
 * the context first, because the preference reads go through it. It then restores the account from
 * its saved JSON and records start data, all before the parent's onCreate. updateLoginInfo keeps
 * the in-memory reply, StoreConfig's id, token, login and VIP fields, and the JSON copy in step.
 * isLogin, isVip and getLoginUserId read the in-memory reply.
 */
package com.mineno.ui.app;

import android.content.Context;
import android.content.SharedPreferences;

import cn.vellavex.app.AdApp;
import cn.vellavex.store.StoreConfig;

import com.google.gson.Gson;
import com.mineno.tools.config.AppConfig;
import com.mineno.tools.http.model.resp.LoginResp;

/**
 * The application base: the app context and the account the server gave (visitor or signed-in
 * user). The account is kept in StoreConfig's preferences, whose id and token the request
 * interceptor sends, and restored at the next start.
 */
public abstract class RootApp extends AdApp {

    /**
     * Set in onCreate and null before that, so the static helpers must not run any earlier.
     */
    public static Context appContext;
    /**
     * Null when no account is stored, or after updateLoginInfo(null).
     */
    public static LoginResp mUserResp;
    /**
     * Store-review status of this version, from the server's packageStatus at launch.
     */
    public static Boolean isAppStoreChecking;

    @Override
    public void onCreate() {
        appContext = this;
        // Restored before super.onCreate, so anything the parent runs there already sees the saved
        // account.
        restoreLoginInfo();
        // Start counts and first-use time feed the policy-update check of the home page.
        StoreConfig.setAppStartTimes(this);
        // The first-use time is written only while the stored value is 0, so later starts keep the
        // original time.
        if (StoreConfig.getFirstUseTime(this) == 0) {
            StoreConfig.setFirstUseTime(this);
        }
        super.onCreate();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Stores the account of a server reply; null clears it.
     */
    public static void updateLoginInfo(LoginResp resp) {
        mUserResp = resp;
        if (resp == null) {
            StoreConfig.clearLoginInfo(appContext);
            // Both StoreConfig's fields and the JSON copy are cleared, so the next start restores
            // no account.
            prefs().edit().remove(StoreConfig.USER_LOGIN_INFO).apply();
            return;
        }
        StoreConfig.saveUserId(appContext, String.valueOf(resp.getId()));
        StoreConfig.saveUserToken(appContext, resp.getToken());
        // Saved after mUserResp is assigned, because isLogin reads it.
        StoreConfig.saveLoginStatus(appContext, isLogin());
        StoreConfig.saveVipStatus(appContext, resp.isVip());
        // The whole reply is kept as JSON for restoreLoginInfo to read back at the next start.
        prefs().edit().putString(StoreConfig.USER_LOGIN_INFO, new Gson().toJson(resp)).apply();
    }

    /**
     * Signed in with an account (mobile, WeChat or QQ), not as a visitor.
     */
    public static boolean isLogin() {
        if (mUserResp == null) {
            return false;
        }
        int type = mUserResp.getUserType();
        // Any other user type, such as a visitor account, counts as not signed in.
        return type == AppConfig.LOGIN_TYPE_MOBILE || type == AppConfig.LOGIN_TYPE_WX
                || type == AppConfig.LOGIN_TYPE_QQ;
    }

    public static boolean isVip() {
        return mUserResp != null && mUserResp.isVip();
    }

    public static String getLoginUserId() {
        if (mUserResp != null && mUserResp.getId() != null) {
            return String.valueOf(mUserResp.getId());
        }
        // Falls back to the id saved in StoreConfig when no reply is in memory or the reply has no
        // id.
        return StoreConfig.getUserId(appContext);
    }

    private static void restoreLoginInfo() {
        String json = prefs().getString(StoreConfig.USER_LOGIN_INFO, null);
        // When no JSON is saved, the app starts with no account.
        mUserResp = json == null ? null : new Gson().fromJson(json, LoginResp.class);
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(StoreConfig.TABLE_NAME, Context.MODE_PRIVATE);
    }
}
