/*
 * Runs QQ login, then fetches the user's profile, and reports the outcome to
 * TencentHelper.listener before closing. onCreate starts the SDK login, and its result returns
 * through the base onActivityResult to onComplete. onComplete stores the token and open id on the
 * shared tencent instance and requests user info. That request's callbacks post a Message to
 * mHandler with what 0 (profile JSON), 1 (UiError), 2 (cancel) or 3 (warning code). handleMessage
 * turns each message into a QQUserInfo or a failure and finishes the activity.
 */
package apache.rio.kluas_third.qq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import apache.rio.kluas_third.R;
import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.bean.QQUserInfo;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯登录界面
 */

public class TencentLoginActivity  extends BaseTencentActivity {
    private static final String TAG = "TencentLoginActivity";

    /**
     * Created in onCreate on the main thread, so profile results are handled there. It is cleared
     * in onDestroy, so late callbacks, which check for null, post nothing.
     */
    private Handler mHandler;
    /**
     * @param activity 上下文
     * @param qqAppId  申请的QQ应用的appid
     */
    public static void start(Activity activity,String qqAppId){
        Intent intent = new Intent(activity,TencentLoginActivity.class);
        intent.putExtra(BaseTencentActivity.APP_ID_TAG,qqAppId);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_login);

        // tencent is null when the base class got no app id; then no login starts.
        if (tencent != null) {
            if (!tencent.isSessionValid()){
                tencent.login(this, "all", this);
            }else{
                tencent.logout(this); // 注销后重新完成登录
                tencent.login(this, "all", this);
            }
        }

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    try {
                        // If any key read below is missing, getString or getInt throws
                        // JSONException, which reports the failure instead of a partly filled
                        // QQUserInfo.
                        JSONObject resultJson = new JSONObject(msg.obj.toString());
                        Log.d(TAG, "reslut msg:" + msg.obj.toString());
                        QQUserInfo userInfo = new QQUserInfo();

                        userInfo.setCity(resultJson.getString("city"));// 城市
                        userInfo.setProvince(resultJson.getString("province"));
                        userInfo.setGender(resultJson.getString("gender"));// 性别
                        userInfo.setNickname(resultJson.getString("nickname"));// qq昵称
                        userInfo.setIs_lost(resultJson.getInt("is_lost"));// 是否丢失
                        userInfo.setFigureurl(resultJson.getString("figureurl"));// 头像
                        userInfo.setFigureurl_1(resultJson.getString("figureurl_1"));// 头像
                        userInfo.setFigureurl_2(resultJson.getString("figureurl_2"));// 头像
                        userInfo.setFigureurl_qq_2(resultJson.getString("figureurl_qq_2"));// 大头像
                        userInfo.setFigureurl_qq_1(resultJson.getString("figureurl_qq_1"));// 小头像
                        userInfo.setLevel(resultJson.getString("level"));//等级
                        userInfo.setMsg(resultJson.getString("msg"));
                        userInfo.setVip(resultJson.getString("vip"));
                        userInfo.setRet(resultJson.getInt("ret"));
                        userInfo.setIs_yellow_year_vip(resultJson.getString("is_yellow_year_vip"));
                        userInfo.setYellow_vip_level(resultJson.getString("yellow_vip_level"));
                        userInfo.setIs_yellow_vip(resultJson.getString("is_yellow_vip"));

                        // The open id comes from the tencent instance, where onComplete stored it
                        // before the profile was requested.
                        TencentHelper.listener.onLoginSuccess(userInfo,tencent.getOpenId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "error："+ e.getMessage());
                        TencentHelper.listener.onFailed(e);
                    }

                } else if (msg.what == 1) {
                    // For example, errorCode -6 with message "x" is reported as "qq登录失败，错误码：-6,x".
                    UiError uiError = (UiError) msg.obj;

                    TencentHelper.listener.onFailed(new Exception("qq登录失败，错误码："+
                            uiError.errorCode+","+uiError.errorMessage));
                } else if (msg.what == 2) {
                    TencentHelper.listener.onFailed(new Exception("qq登录取消"));
                }else if (msg.what == 3) {
                    int i = (int) msg.obj;
                    TencentHelper.listener.onFailed(new Exception("qq登录警告："+i));
                }

                // Reached for every message, including a what value outside 0 to 3, so the screen
                // closes after a single message.
                finish();

            }
        };
    }

    /**
     * Handles failure of the login step itself, as delivered through onActivityResult; failures of
     * the profile request go through mHandler instead.
     */
    @Override
    public void onError(UiError uiError) {
        super.onError(uiError);
        TencentHelper.listener.onFailed(new Exception("qq登录失败，错误码："+
                uiError.errorCode+","+uiError.errorMessage));
        finish();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        TencentHelper.listener.onFailed(new Exception("qq登录取消！"));
        finish();
    }

    /**
     * Receives the login response JSON. A missing access_token, expires_in or openid throws
     * JSONException, which reports the failure and closes the screen.
     */
    @Override
    public void onComplete(Object response) {
        super.onComplete(response);
        try {
            JSONObject jsonObj = new JSONObject(response.toString());

            String token = jsonObj.getString("access_token");

            String expires = jsonObj.getString("expires_in");

            String openId = jsonObj.getString("openid");

            // Credentials are stored only when all three are non-empty; otherwise the profile
            // request still runs with whatever QQToken tencent already holds.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {

                tencent.setAccessToken(token,
                        expires);
                tencent.setOpenId(openId);
            }
            QQToken qqToken = tencent.getQQToken();
            UserInfo info = new UserInfo(this, qqToken);

            // Each callback only wraps its result in a Message for mHandler; parsing, reporting to
            // the listener and finishing all happen in handleMessage.
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object arg0) {
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.obj = arg0;
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onError(UiError arg0) {
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.obj = arg0;
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }

                }

                @Override
                public void onCancel() {
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }

                }

                @Override
                public void onWarning(int i) {
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = i;
                        mHandler.sendMessage(msg);
                    }

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
            TencentHelper.listener.onFailed(e);
            finish();
        }
    }
}
