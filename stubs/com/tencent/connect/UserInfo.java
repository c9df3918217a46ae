/*
 * Stand-in for the QQ SDK's get_user_info call (QQ sign-in stand-in; not the SDK's code): answers
 * the profile of the stand-in QQ account for a valid session, else error 100030, on the main thread.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * The profile is built here from fixed values, with no request, while the QQ SDK fetches it
     * from the QQ server for the token's account.
     */
    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            main.post(() -> listener.onError(new UiError(100030, "token invalid", null)));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0).put("msg", "").put("is_lost", 0).put("nickname", Tencent.ACCOUNT_NICKNAME)
                    .put("gender", "男").put("province", "").put("city", "")
                    .put("figureurl", "").put("figureurl_1", "").put("figureurl_2", "")
                    .put("figureurl_qq_1", "").put("figureurl_qq_2", "")
                    .put("level", "0").put("vip", "0").put("is_yellow_vip", "0")
                    .put("is_yellow_year_vip", "0").put("yellow_vip_level", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(json));
    }
}
