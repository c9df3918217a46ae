/*
 * Shows the signed-in user's name, avatar and membership state in a profile tab, and sends menu
 * taps to other screens. Every display refresh goes through synAndUpdateLoginStatus, which reads
 * the shared RootAppImpl.mUserResp. That method runs on fragment load, on each RxBus "user_update"
 * event, and from the overridden login-success and VIP-payment hooks. The RxBus subscription is
 * made in initData and removed in onDestroyView, so the event callback only runs while this
 * fragment is registered.
 */
package com.mineno.mndy.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.vellavex.online.ui.OnlineActivity;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.mineno.mndy.R;
import com.mineno.mndy.activity.PicShowPage;
import com.mineno.mndy.common.AppAboutActivity;
import com.mineno.mndy.common.AppSettingsActivity;
import com.mineno.mndy.common.UserFeedActivity;
import com.mineno.mndy.databinding.TabUserBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.dialog.CommonDialog;
import com.mineno.ui.vb.VbBaseFragment;

public class TabUser extends VbBaseFragment<TabUserBinding> {

    private static final String TAG = TabUser.class.getName();

    public static TabUser newInstance() {
        return new TabUser();
    }


    @Override
    protected void initData() {
        // Subscribes once per initData call; the matching unregister in onDestroyView stops later
        // events from calling synAndUpdateLoginStatus, which writes to the view binding.
        registerUpdateLoginInfo();
    }


    @Override
    protected void onFragmentLoad() {
        // Re-reads the shared login state whenever the fragment loads, so the header reflects
        // changes made on other screens.
        synAndUpdateLoginStatus();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }


    @Override
    protected void initListener(View view) {
        bind.llLogin.setOnClickListener(v -> {
            // The header only acts for logged-out users; once logged in, tapping it does nothing.
            if (!isLogined()) {
                goLoginPage();
            }
        });

        bind.goVip.setOnClickListener(v -> goVipPage());

        bind.menuKefu.setOnClickListener(v -> goOnlieServer());

        bind.menuUpdate.setOnClickListener(v -> showUpdateDialog());

        bind.menuFeedback.setOnClickListener(v -> readyGo(UserFeedActivity.class));
        bind.menuApp.setOnClickListener(v -> readyGo(AppAboutActivity.class));
        bind.menuSettings.setOnClickListener(v -> readyGo(AppSettingsActivity.class));

        bind.menuPic.setOnClickListener(v -> readyGo(PicShowPage.class));
    }

    /**
     * Builds a fixed single-button dialog without checking any version; both callbacks are empty,
     * so pressing the button triggers nothing more here.
     */
    private void showUpdateDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder();
        builder
                .setContext(mContext)
                .setShowIcon(true)
                .setIconRes(R.mipmap.sheet_ic_update)
                .setTitle("用户您好\n当前已经是最新版本啦~")
                .setSingleBtn(true)
                .setRightText("我知道了")
                .setCallback(new CommonDialog.SureCallback() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {


                    }
                }).builder().show();
    }

    private void goOnlieServer() {
        // Customer service needs a login; otherwise only a toast is shown.
        if (isLogined()) {
            // String.valueOf turns a null nickname or avatar into the text "null" rather than
            // passing null, and a numeric id such as 42 becomes "42"; note the call takes avatar,
            // nickname, userId in that order.
            String userId = String.valueOf(RootAppImpl.mUserResp.getId());
            String nickname = String.valueOf(RootAppImpl.mUserResp.getNickname());
            String avatar = String.valueOf(RootAppImpl.mUserResp.getAvatar());
            OnlineActivity.onStart(mActivity, avatar, nickname, userId, "yingyongbao");
        } else {
            showToast("请先登录再操作");
        }
    }

    private void registerUpdateLoginInfo() {
        Log.d(TAG, "registerUpdateLoginInfo()");
        // The String payload is ignored: any "user_update" event, whatever its text, triggers a
        // full re-sync.
        RxBus.getDefault().subscribe(this, "user_update", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String action) {
                Log.d(TAG, "onEvent() --   saveOrUpdateUserInfo()");
                synAndUpdateLoginStatus();
            }
        });
    }

    private void synAndUpdateLoginStatus() {
        Log.d(TAG, "synAndUpdateLoginStatus()");
        // All fields are set in both branches, so the tab never keeps stale values from an earlier
        // login state.
        if (isLogined()) {
            LoginResp userResp = RootAppImpl.mUserResp;
            Lg.d(TAG, "synAndUpdateLoginStatus() , userResp = " + userResp);
            // Only the name and avatar are guarded by this null check; Glide falls back to the
            // me_img_tx image if the avatar URL fails to load.
            if (userResp != null) {
                bind.tvName.setText(userResp.getNickname());
                Glide.with(mContext)
                        .load(userResp.getAvatar())
                        .circleCrop()
                        .error(R.mipmap.me_img_tx)
                        .into(bind.ivIcon);
            }
            // Members see the expiry date appended to the label and the VIP flag shown;
            // non-members get the invitation texts and the flag hidden.
            if (isVip()) {
                bind.tvDesc.setText("会员有效期至" + userResp.getVipExpireDate());
                bind.ivVipFlag.setVisibility(View.VISIBLE);

                bind.vipDesc.setText("您已加入高级会员");
                bind.vipDesc1.setText("尊享全部会员权益");
            } else {
                bind.ivVipFlag.setVisibility(View.GONE);
                bind.tvDesc.setText("您暂未开通会员");

                bind.vipDesc.setText("邀您成为高级会员");
                bind.vipDesc1.setText("更多会员权益等你解锁");
            }
        } else {
            bind.tvName.setText("点击登录");
            bind.tvDesc.setText("您暂未开通会员");

            bind.vipDesc.setText("邀您成为高级会员");
            bind.vipDesc1.setText("更多会员权益等你解锁");

            // The default avatar is loaded through Glide too, so it gets the same circle crop as a
            // real avatar.
            Glide.with(mContext).load(R.mipmap.me_img_tx).circleCrop().into(bind.ivIcon);
            bind.ivVipFlag.setVisibility(View.GONE);
        }
    }


    @Override
    protected boolean shouldRefreshData() {
        return true;
    }


    @Override
    protected void callBackVipPaySuccess() {
        // Payment and login success both just re-run the same sync, so the header picks up the new
        // membership or user data.
        synAndUpdateLoginStatus();
    }

    @Override
    protected void callBackLoginSuccess() {
        synAndUpdateLoginStatus();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribe in registerUpdateLoginInfo; the key is this fragment instance.
        RxBus.getDefault().unregister(this);
    }
}
