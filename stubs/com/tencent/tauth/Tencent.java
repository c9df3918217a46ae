/*
 * Stand-in for the QQ SDK entry point (QQ sign-in service stand-in; not the SDK's code). There is
 * no QQ app or QQ server here: login() signs in the stand-in QQ account (ACCOUNT_NICKNAME, with an
 * openid fixed per app id and package) and answers on the main thread, as the SDK's auth screen
 * would; shareToQQ() fails when the QQ app is not installed. No network.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {
    /** Nickname of the stand-in QQ account that login() signs in. */
    public static String ACCOUNT_NICKNAME = "QQ用户";
    static final long EXPIRES_S = 7776000L;

    private final Context context;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.context = context;
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context.getApplicationContext());
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /**
     * No QQ app or web sign-in is shown. This answers at once with a name-based openid and a
     * random access token, and stores neither in the token, while the QQ SDK opens QQ or a web
     * page for the user to approve.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = UUID.nameUUIDFromBytes((token.getAppId() + "/" + context.getPackageName() + "/"
                + ACCOUNT_NICKNAME).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("openid", openId);
            json.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            json.put("expires_in", String.valueOf(EXPIRES_S));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(json));
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Nothing is opened here, while the QQ SDK launches QQ with the share.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        boolean ok = installed && params != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onComplete(new JSONObject());
            } else {
                listener.onError(new UiError(-6, "QQ not installed", null));
            }
        });
    }

    /** The stand-in answers directly, so no activity result is ever the SDK's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
