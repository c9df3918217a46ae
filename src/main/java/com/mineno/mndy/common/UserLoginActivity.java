/*
 * Sign-in screen for QQ and WeChat, where both buttons are blocked until the policy checkbox is
 * ticked. QQ hands the profile straight to a listener. WeChat authorization comes back as a
 * WxLoginMsg posted on EventBus, which is why the activity registers in initView and unregisters
 * in onDestroy. Either path ends in goLogintoServer, which posts the profile with a numeric login
 * type. It stores the server reply in RootAppImpl and finishes with a boolean result for the
 * caller.
 */
package com.mineno.mndy.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.TencentListener;
import apache.rio.kluas_third.qq.bean.QQUserInfo;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;
import apache.rio.kluas_third.wx.event.WxLoginMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import cn.vellavex.h5lib.web.H5WebActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageUserLoginBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.LoginReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.tools.policy.PolicyUtil;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.vb.VbBaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserLoginActivity extends VbBaseActivity<PageUserLoginBinding> {

    private final static String TAG = "UserUserLoginActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy; without this registration
        // onReceiveWxEvent never receives the WeChat reply.
        EventBus.getDefault().register(this);
    }

    /**
     * Mirrors the checkbox and starts false, so both login buttons refuse until the user ticks it.
     */
    private boolean isPolicyAgreed = false;

    @Override
    protected void initData() {
        Glide.with(mContext)
                .load(R.mipmap.ic_launcher_icon)
                .transform(new RoundedCorners(dp2px(12.0f)))
                .into(bind.ivLogo);
    }

    @Override
    protected void initListener() {
        // The toolbar back icon goes through onBackPressed, so it also reports a false login
        // result.
        findViewById(R.id.common_iv_left).setOnClickListener(v -> onBackPressed());
        bind.cbPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPolicyAgreed = isChecked;
            }
        });
    }

    /**
     * The public View-taking signature is the form an android:onClick handler needs; nothing in
     * this class calls these two. Both open a policy page full screen in H5WebActivity.
     */
    public void onGoUserPolicy(View view) {
        H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getUserPolicy());
    }

    public void onGoPrivacyPolicy(View view) {
        H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getAppPolicy());
    }


    @Override
    protected boolean isNeedBackWords() {
        return false;
    }

    public void goQqLogin(View view) {
        if (!isPolicyAgreed) {
            showToast("请先阅读并同意隐私协议及用户协议");
            return;
        }
        // Toasts in these callbacks are wrapped in runOnUiThread, so they show on the main thread
        // whichever thread the SDK calls back on.
        TencentHelper.toTencentlogin(this, "YOUR_QQ_APP_ID", new TencentListener() {
            @Override
            public void onFailed(Exception e) {
                Log.e(TAG, "qq third error:" + e.getMessage() + ",class;" + UserLoginActivity.this);
                runOnUiThread(() -> showToast("QQ登录异常，请换其他方式登录:" + e.getMessage()));
            }

            @Override
            public void onLoginSuccess(QQUserInfo userInfo, String openId) {
                super.onLoginSuccess(userInfo, openId);
                //上传后端
                Lg.d("qq onLoginSuccess, user: " + userInfo.toString() + ",class;" + UserLoginActivity.this);
                // Login type 3 marks QQ, while onReceiveWxEvent passes 2 for WeChat. The server
                // request starts before the toast, so "success" here means only that the QQ step
                // worked.
                goLogintoServer(3, userInfo.getFigureurl_qq_1(), userInfo.getNickname(), openId);
                runOnUiThread(() -> showToast("QQ登录成功"));
            }
        });
    }

    public void goWechatLogin(View view) {
        if (!isPolicyAgreed) {
            showToast("请先阅读并同意隐私协议及用户协议");
            return;
        }
        // This listener overrides only onFailed. A successful authorization arrives later as a
        // WxLoginMsg in onReceiveWxEvent.
        WxRequest.get()
                .goLogin(mContext, "YOUR_WECHAT_APP_ID", new WXchatListener() {
                    @Override
                    public void onFailed(Exception e) {
                        Log.e(TAG, "wechat login,onFailed :" + e.getMessage() + ",class;" + UserLoginActivity.this);
                        runOnUiThread(() -> showToast("微信登录异常:" + e.getMessage()));
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxLoginMsg msg) {
        BaseResp resp = msg.getResp();
        Lg.d(TAG, "onReceiveWxEvent :" + resp);
        // Other response types on the bus are ignored. Only an auth response carries the
        // authorization code that handlerResp needs to fetch the user info.
        if (resp instanceof SendAuth.Resp) {
            //有微信回调
            WxMgr.get()
                    .handlerResp(
                            "YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET",
                            mContext,
                            resp,
                            new WXchatListener() {
                                @Override
                                public void onLoginSuccess(WXUserInfo userInfo) {
                                    Lg.d(TAG, "class;" + UserLoginActivity.this + ", wechat onLoginSuccess :" + userInfo);
                                    goLogintoServer(2, userInfo.getHeadimgurl(), userInfo.getNickname(), userInfo.getOpenid());
                                    runOnUiThread(() -> showToast("微信登录成功"));
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    Log.e(TAG, "wechat login,onFailed :" + e.getMessage() + ",class;" + UserLoginActivity.this);
                                    runOnUiThread(() -> showToast("微信登录异常:" + e.getMessage()));
                                }
                            });
        }
    }

    /**
     * Builds the login request from the third-party profile; logType tells the server which
     * provider the openId belongs to.
     */
    private void goLogintoServer(int logType, String headUrl, String nickname, String openId) {
        LoginReq req = new LoginReq();
        req.setAvatar(headUrl);
        req.setNickname(nickname);
        req.setUserType(logType);
        req.setOpenid(openId);
        Lg.d(TAG, "goLogintoServer,req : " + req.toString());
        RetrofitMethod.login(req, new CdObserver<CdModel<LoginResp>>(this) {
            @Override
            public void onNext(CdModel<LoginResp> respCdModel) {
                // There are three outcomes. Success stores the reply and closes the screen with
                // true. An expired token or any other failure only shows a toast and leaves the
                // screen open for another try.
                if (null != respCdModel && respCdModel.isSuccess()) {
                    LoginResp userResp = respCdModel.getData();
                    Lg.d(TAG, "goLogintoServer() , UserResp = " + userResp);
                    RootAppImpl.updateLoginInfo(userResp);
                    callBackLoginStatus(true);
                } else if (respCdModel.isTokenOutofTime()) {
                    showToast("Token 已过期");
                } else {
                    showToast(getResources().getString(R.string.error_type_resp_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or server errors likewise keep the activity open, after the base
                // observer has handled the error.
                showToast(getResources().getString(R.string.error_type_server_error));
            }
        });
    }

    private void callBackLoginStatus(boolean status) {
        // The result code is always RESULT_OK, even when status is false. The caller must read the
        // login_result extra to learn whether login happened.
        Intent intent = new Intent();
        intent.putExtra("login_result", status);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so leaving this screen always delivers a result
        // with login_result set to false.
        callBackLoginStatus(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further WxLoginMsg events from reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
