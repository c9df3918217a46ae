/*
 * Runs a VIP purchase screen. It shows the user's login and VIP state, loads VIP plans from the
 * server, and lets the user pick a plan and a WeChat or Alipay channel. It then creates a server
 * order and hands it to the matching payment SDK. Results return through WeChat listener callbacks
 * or EventBus events. Success leads to refetching login info from the server, refreshing the
 * header and finishing with a "vip_result" extra. mVipMenuModels and mVipMenuModel hold the plan
 * choice, payType holds the channel selection, and isPolicyAgreed gates every payment attempt in
 * checkPayEnv.
 */
package com.mineno.mndy.common;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import apache.rio.kluas_third.alipay.AlipayUtils;
import apache.rio.kluas_third.alipay.PayResult;
import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import cn.vellavex.h5lib.web.H5WebActivity;
import cn.vellavex.ttlib.config.TTConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.UserPayPageBinding;
import com.mineno.mndy.util.ListUtil;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.OrderReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.tools.http.model.resp.OrderWechatResp;
import com.mineno.tools.http.model.resp.VipConfigResp;
import com.mineno.tools.policy.PolicyUtil;
import com.mineno.ui.app.RootApp;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.vb.VbBaseActivity;
import com.mineno.ui.widget.RadioCustomLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * *  文 件 名 :   UserPayActivity.java
 * *  描   述 ：      支付界面
 */
public class UserPayActivity extends VbBaseActivity<UserPayPageBinding> {
    private static final String TAG = "UserPayActivity";
    /*
    vip配置列表
     */
    private List<VipConfigResp> mVipMenuModels;
    /*
    默认的vip配置
     */
    private VipConfigResp mVipMenuModel;
    private int checkedPos = 0;
    /*
     支付类型
     */
    private int mPayType = WECHATPAY;

    /**
     * 微信支付
     */
    private static final int WECHATPAY = 1;
    /**
     * 支付宝支付
     */
    private static final int ALIPAY = 2;

    /******* 隐私政策 *****************/
    private boolean isPolicyAgreed = false;
    /**
     * -1,未选择支付方式
     *
     * 1,微信支付
     *
     * 2,支付宝支付
     */
    private int payType = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initVipPolicy();
        // Registering here lets onReceiveWxEvent and onReceiveAliPayEvent receive payment results;
        // onDestroy unregisters the same instance.
        EventBus.getDefault().register(this);

    }

    private void initVipPolicy() {
        String payChannel = TTConfig.getPayChannel();
        Log.d("yxdyxd",payChannel);
        // Channel "1" leaves only WeChat, preselected. "2" leaves only Alipay. "0" hides both with
        // nothing selected. Any other value keeps both buttons visible with nothing preselected,
        // and payType stays -1.
        if (payChannel.equals("1")){
            bind.tvAlipay.setVisibility(View.GONE);
            bind.tvWeChatPay.setSelected(true);
            payType = 1;
        }else if (payChannel.equals("2")){
            bind.tvWeChatPay.setVisibility(View.GONE);
            bind.tvWeChatPay.setSelected(false);
            bind.tvAlipay.setSelected(true);
            payType = 2;
        }else if (payChannel.equals("0")){
            bind.tvWeChatPay.setVisibility(View.GONE);
            bind.tvAlipay.setVisibility(View.GONE);
            bind.tvWeChatPay.setSelected(false);
            bind.tvAlipay.setSelected(false);
            payType = -1;
        }


        TextView tv_vip_policy = findViewById(R.id.tv_vip_policy);
        CheckBox cb_policy = findViewById(R.id.cb_policy);
        // Clearing first means the two appends below produce exactly "购买前请仔细阅读《会员服务协议》", even if
        // text was already set.
        tv_vip_policy.setText("");
        SpannableString mSpannableString = new SpannableString("购买前请仔细阅读");
        SpannableString end = new SpannableString("《会员服务协议》");
        // The span covers the whole bracketed title, so a tap anywhere on it opens the VIP policy
        // page full screen.
        end.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getVipPolicy());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#82633E"));
                ds.setUnderlineText(false);
            }
        }, 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_vip_policy.append(mSpannableString);
        tv_vip_policy.append(end);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // policy link would do nothing.
        tv_vip_policy.setMovementMethod(LinkMovementMethod.getInstance());
        // When isPayConfirm() is true, the box shows unchecked and the flag is true, which
        // checkPayEnv treats as blocking. When it is false, the box is hidden and checked, the
        // flag is false, and nothing blocks.
        isPolicyAgreed = TTConfig.isPayConfirm();
        cb_policy.setChecked(!isPolicyAgreed);
        cb_policy.setVisibility(isPolicyAgreed ? View.VISIBLE : View.GONE);
        cb_policy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box sets the flag false and lets checkPayEnv pass. Unticking sets it
                // true and blocks payment again.
                isPolicyAgreed = !isChecked;
            }
        });
    }

    @Override
    protected void initData() {
        /**
         * 登录后，查询是否是vip,vip显示到期时间
         * 非vip显示查询
         */
        synAndUpdateLoginStatus();
        /*  获取vip信息  */
        getVipConfigs();
    }

    /**
     * Called from initData and again from onUpdateVipInfo after a payment, so the header always
     * reflects the latest RootAppImpl.mUserResp.
     */
    private void synAndUpdateLoginStatus() {
        Log.d(TAG, "synAndUpdateLoginStatus()");
        if (isLogined()) {/*  已登录  */
            LoginResp userResp = RootAppImpl.mUserResp;
            Lg.d(TAG, "synAndUpdateLoginStatus() , userResp = " + userResp);
            if (userResp != null) {
                bind.tvName.setText(userResp.getNickname());
                // If the avatar URL fails to load, Glide shows me_img_tx, the same image used when
                // logged out.
                RequestBuilder<Drawable> into = Glide.with(mContext).load(userResp.getAvatar()).circleCrop()
                        .error(R.mipmap.me_img_tx);
                into.into(bind.ivIcon);
            }
            /*   vip状态  */

            if (isVip()) {
                bind.tvDesc.setText("会员有效期至" + userResp.getVipExpireDate());
                bind.ivVipFlag.setVisibility(View.VISIBLE);
            } else {
                bind.ivVipFlag.setVisibility(View.GONE);
                bind.tvDesc.setText("您暂未开通会员");
            }

        } else {/*  未登录 */
            bind.tvName.setText("点击登录");
            bind.tvDesc.setText("您暂未开通会员");
            Glide.with(mContext).load(R.mipmap.me_img_tx).circleCrop().into(bind.ivIcon);
            bind.ivVipFlag.setVisibility(View.GONE);
        }
    }

    private void getVipConfigs() {
        // A response counts only if ListUtil.isOk accepts the wrapper and the list is non-empty.
        // Every other outcome, including a network error, ends in the same onVipConfigFail toast.
        RetrofitMethod.getVipConfig(new CdObserver<CdModel<List<VipConfigResp>>>(this) {
            @Override
            public void onNext(CdModel<List<VipConfigResp>> goodsInfoModelCdModel) {
                if (ListUtil.isOk(goodsInfoModelCdModel)) {
                    mVipMenuModels = goodsInfoModelCdModel.getData();
                    if (ListUtil.isNotEmpty(mVipMenuModels)) {
                        // initCurPrice must run before the radio is filled, because setCurPrice
                        // needs mVipMenuModel, and initCurPrice's get(0) fallback needs the list
                        // this branch has checked as non-empty.
                        initCurPrice();
                        bind.radio.setDatas(mVipMenuModels);
                    } else {
                        onVipConfigFail("GoodsInfoResp is null");
                    }
                } else {
                    onVipConfigFail("csdInfogModelCdModel is null");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onVipConfigFail(e.getMessage());
            }
        });
    }

    private void initCurPrice() {
        // Takes the first plan whose recommend is 1, otherwise the first plan. For example,
        // recommend values [0, 1, 1] select the second plan, and [0, 0] select the first.
        for (VipConfigResp bean : mVipMenuModels) {
            if (bean.getRecommend() == 1) {
                mVipMenuModel = bean;
                break;
            }
        }
        if (mVipMenuModel == null) {
            mVipMenuModel = mVipMenuModels.get(0);
        }
        setCurPrice();
    }

    private void setCurPrice() {
        // Shows the discounted price as plain text. The original price gets a "原价¥" prefix and
        // strike-through. Called on first load and on every plan tap.
        bind.tvPriceCurrent.setText(mVipMenuModel.getDisPrice() + "");
        bind.tvPriceOriginal.setText(String.format("原价¥%s", mVipMenuModel.getOrgPrice()));
        // 划线
        bind.tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void onVipConfigFail(String msg) {
        showToast("获取套餐配置列表失败");
        Log.e(TAG, "onVipConfigFail() :" + msg);
    }

    @Override
    protected void initListener() {
        // The two channel buttons act as a toggle pair. Tapping the selected one clears payType to
        // -1; tapping the other selects it, deselects its partner and sets payType to 1 or 2.
        bind.tvWeChatPay.setOnClickListener(v -> {
            bind.tvWeChatPay.setSelected(!bind.tvWeChatPay.isSelected());
            if (bind.tvWeChatPay.isSelected()) {
                bind.tvAlipay.setSelected(false);
                payType = 1;
            } else {
                payType = -1;
            }

        });
        bind.tvAlipay.setOnClickListener(v -> {
            bind.tvAlipay.setSelected(!bind.tvAlipay.isSelected());
            if (bind.tvAlipay.isSelected()) {
                bind.tvWeChatPay.setSelected(false);
                payType = 2;
            } else {
                payType = -1;
            }

        });
        bind.llLogin.setOnClickListener(v -> {
            if (isLogined()) {
                return;
            }
            goLoginPage();

        });
        // A logged-out user is sent to login, and callBackLoginSuccess later retries payment. Only
        // payType 1 goes to WeChat; every other value, including -1, takes the Alipay path.
        bind.tvPayMoney.setOnClickListener(v -> {
            if(!isLogined()){
                goLoginPage();
                return;
            }
            if (payType==1){
                tryGoWxPay();
            }else {
                tryGoALiPay();
            }

        });
        findViewById(R.id.common_iv_left).setOnClickListener(v -> onBackPressed());
        bind.radio.setRadioClickListener(new RadioCustomLayout.OnRadioClickListener() {//代理，设置控件事件
            @Override
            public void onRadioClick(VipConfigResp m_DataItem) {
                // Replacing mVipMenuModel changes both the displayed price and the goodsId sent
                // with the next order.
                mVipMenuModel = m_DataItem;
                setCurPrice();
            }
        });
    }

    private boolean checkPayEnv() {
        // Checks run in order: policy flag, plan list, login. The first failure shows its own
        // message, or the login page, and stops the attempt. A non-empty list means initCurPrice
        // has already set mVipMenuModel for the order code.
        if (isPolicyAgreed) {
            showToast("请先阅读并同意《会员服务协议》");
            return false;
        }
        if (mVipMenuModels == null || mVipMenuModels.isEmpty()) {
            Log.d(TAG, "product list is empty!");
            showToast("暂无可选套餐，请稍后再试！");
            return false;
        }
        if (!isLogined()) {
            goLoginPage();
            return false;
        }
        return true;
    }

    /**
     * 微信支付
     */
    public void goWxPay(View view) {
        // Delegates to tryGoWxPay, so this entry point goes through the same checks and order
        // request.
        tryGoWxPay();
    }

    private void tryGoWxPay() {
        if (!checkPayEnv()) {
            return;
        }
        // Recorded only after the checks pass. It defaults to WeChat.
        mPayType = WECHATPAY;
        OrderReq request = new OrderReq();//{goodsId:套餐id，payType:1微信 2支付宝}
        request.setPayType(mPayType);
        request.setGoodsId(mVipMenuModel.getId());
        // The server creates the order and returns WeChat prepay fields. A missing or unsuccessful
        // body and a request error both end in onPayFail.
        RetrofitMethod.payForVipWithWX(request, new CdObserver<CdModel<OrderWechatResp>>(this) {
            @Override
            public void onNext(CdModel<OrderWechatResp> orderWxRespCdModel) {
                if (orderWxRespCdModel != null && orderWxRespCdModel.isSuccess()) {
                    OrderWechatResp data = orderWxRespCdModel.getData();
                    Log.d("yxdyxd", data.toString());
                    readGoWxPay(data);
                } else {
                    onPayFail("orderWxRespCdModel is null or no successed");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onPayFail(e.getMessage());
            }
        });
    }

    private void readGoWxPay(OrderWechatResp orderWxResp) {
        WxPayBean wxPayBean = transToWxPayBean(orderWxResp);
        try {
            Lg.d(TAG, "readGoWxPay :" + orderWxResp.toString());
            // onSuccess from goPay leads to paySuccess. An exception thrown while starting the
            // payment is only printed, with no message to the user.
            WxRequest.get().goPay("YOUR_WECHAT_APP_ID", mContext, wxPayBean, new WXchatListener() {
                @Override
                public void onFailed(Exception e) {
                    Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String code) {
                    super.onSuccess(code);
                    paySuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WxPayBean transToWxPayBean(OrderWechatResp orderWxResp) {
        WxPayBean wxPayBean = new WxPayBean();
        // Renames the order fields to the SDK's names: mch_id becomes partnerid, prepay_id becomes
        // prepayid, nonce_str becomes noncestr, and package becomes packageX.
        wxPayBean.setAppid(orderWxResp.getAppid());
        wxPayBean.setNoncestr(orderWxResp.getNonce_str());
        wxPayBean.setPackageX(orderWxResp.getPackage());
        wxPayBean.setPartnerid(orderWxResp.getMch_id());
        wxPayBean.setPrepayid(orderWxResp.getPrepay_id());
        wxPayBean.setSign(orderWxResp.getSign());
        wxPayBean.setTimestamp(orderWxResp.getTimeStamp());
        return wxPayBean;
    }

    /**
     * 支付宝支付
     */
    public void goAliPay(View view) {
        tryGoALiPay();
    }

    private void tryGoALiPay() {
        if (!checkPayEnv()) {
            return;
        }
        mPayType = ALIPAY;
        OrderReq request = new OrderReq();
        request.setPayType(mPayType);
        request.setGoodsId(mVipMenuModel.getId());
        // Alipay's order data comes back as a single string. After tryDealDot strips any
        // surrounding quotes, it goes to AlipayUtils with this activity, and the outcome returns
        // later as an AliPayEvent.
        RetrofitMethod.payForVipWithAli(request, new CdObserver<CdModel<Object>>(this) {
            @Override
            public void onNext(CdModel<Object> objectCdModel) {
                if (objectCdModel != null && objectCdModel.isSuccess()) {
                    String data = (String) objectCdModel.getData();
                    Lg.d("AliPayTest", "payForVipWithAli(), link =" + data);
                    String dealDot = tryDealDot(data);
                    Lg.d("AliPayTest", "payForVipWithAli(), tryDealDot link = " + dealDot);
                    AlipayUtils.ailiPay(dealDot, UserPayActivity.this);
                } else {
                    onPayFail(" objectCdModel is null or no successed");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onPayFail(e.getMessage());
            }
        });
    }

    private String tryDealDot(String orginStr) {
        // Removes one pair of enclosing double quotes. For example, "\"a=1&b=2\"" becomes a=1&b=2,
        // and a=1&b=2 is returned unchanged. Null or empty input is returned as is.
        if (TextUtils.isEmpty(orginStr)) {
            return orginStr;
        }
        if (orginStr.startsWith("\"") && orginStr.endsWith("\"")) {
            return orginStr.substring(1, orginStr.length() - 1);
        }
        return orginStr;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg msg) {
        Lg.d(TAG, "onReceiveWxEvent data:" + msg.getResp());
        BaseResp resp = msg.getResp();
        // Only a PayResp is handled; any other BaseResp type posted as WxPayMsg is ignored.
        if (resp instanceof PayResp) {
            WxMgr.get()
                    .handlerResp("YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET",
                            mContext,
                            resp,
                            new WXchatListener() {
                                @Override
                                public void onSuccess(String code) {
                                    super.onSuccess(code);
                                    Lg.d(TAG, "class;" + UserPayActivity.this + ", wechat pay,onSuccess :" + code);
                                    // runOnUiThread posts the success and failure UI work to the
                                    // main thread, whichever thread WxMgr calls the listener on.
                                    runOnUiThread(() -> {
                                        paySuccess();
                                        showToast("微信支付成功");
                                    });
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    Log.e(TAG, "wechat pay,onFailed :" + e.getMessage() + ",class;" + UserPayActivity.this);
                                    runOnUiThread(() -> {
                                        showToast("微信支付失败:" + e.getMessage());
                                    });
                                }
                            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent event) {

        Map<String, String> result = event.getResult();
        // PayResult is built from the SDK's raw result map. Only status "9000" counts as success;
        // any other status passes the memo both to onPayFail and to a toast.
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        // 9000 订单支付成功

        String resultStatus = payResult.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000")) {
            Lg.d(TAG, " payResult :" + payResult);
            // 支付成功
            paySuccess();
        } else {
            onPayFail(payResult.getMemo());
            showToast("支付宝支付：" + payResult.getMemo());
        }
    }

    /**
     * 支付失败提示
     */
    public void onPayFail(String msg) {
        com.mineno.tools.debug.T.s(mContext, "支付失败 ：" + msg);
    }

    private void paySuccess() {
        // No VIP state is changed locally. The new VIP status and expiry come only from the login
        // info refetched from the server.
        goUpdateVipInfo();
    }

    /*
        更新vip信息
     */
    private void goUpdateVipInfo() {
        // There are three outcomes. Data leads to onUpdateVipInfo, which finishes with true. An
        // unsuccessful response shows a server-error toast and still finishes with true. A request
        // error is only logged, leaving the activity open.
        RetrofitMethod.loginInfo(new CdObserver<CdModel<LoginResp>>(this) {
            @Override
            public void onNext(CdModel<LoginResp> loginRespCdModel) {
                Log.d(TAG, "onNext(),updateVipInfo = " + loginRespCdModel);

                if (loginRespCdModel != null && loginRespCdModel.isSuccess()) {
                    LoginResp data = loginRespCdModel.getData();
                    onUpdateVipInfo(data);
                } else {
                    // 请求成功，无数据
                    Log.e(TAG, "onError(),updateVipInfo = " + loginRespCdModel);
                    showToast(getResources().getString(R.string.error_type_server_error));
                    callBackPayStatus(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError(),updateVipInfo = " + e.getMessage());
            }

        });
    }

    public void onUpdateVipInfo(LoginResp userResp) {
        com.mineno.tools.debug.T.s(mContext, "更新Vip信息成功！");
        // Stores the new login info before the header refresh, then closes through
        // showPaySuccessDialog.
        RootApp.updateLoginInfo(userResp);
        synAndUpdateLoginStatus();
        showPaySuccessDialog();
    }

    private void showPaySuccessDialog() {

        // Shows no dialog. It finishes the activity with vip_result true.
        callBackPayStatus(true);

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Back always returns vip_result false through
        // callBackPayStatus, which finishes the activity.
        callBackPayStatus(false);
    }
    private void callBackPayStatus(boolean isSuccess) {
        Intent intent = new Intent();
        intent.putExtra("vip_result", isSuccess);
        // RESULT_OK is set for both outcomes, so the caller must read the "vip_result" boolean to
        // tell success from cancel.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void callBackLoginSuccess() {
        showToast("已成功登录");
        // Any successful login through this screen resumes payment, including one started from the
        // header tap, so login leads straight into the order flow with the current payType.
        tryGoPayForVip();
    }

    /**
     * Pays with the currently selected channel, as the pay button does.
     */
    private void tryGoPayForVip() {
        if (payType == 1) {
            tryGoWxPay();
        } else {
            tryGoALiPay();
        }
    }

    @Override
    protected void callBackLoginFailed() {
        showToast("未登录");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in initView, so EventBus holds no reference to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
