/*
 * Shows the app's about screen: a fixed version label, the launcher icon with rounded corners, an
 * optional ICP record line, and two links that open the user agreement and the privacy policy in a
 * full-screen web page. The base class calls initView, initData and initListener, and every view
 * comes from the bound layout.
 */
package com.mineno.mndy.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.vellavex.h5lib.web.H5WebActivity;
import cn.vellavex.ttlib.config.TTConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.ActivityAppInfoBinding;
import com.mineno.tools.policy.PolicyUtil;
import com.mineno.ui.vb.VbBaseActivity;

/**
 * 关于app
 */
public class AppAboutActivity extends VbBaseActivity<ActivityAppInfoBinding> {

    private static final String TAG = "AboutAppActivity";

    private TextView tvVersion;

    @Override
    protected void initView(Bundle savedInstanceState) {
        bind.tvVersion.setText("V3.8.95");
        // RoundedCorners expects a radius in pixels, so the 12dp value goes through dp2px first.
        Glide.with(mContext).load(R.mipmap.ic_launcher_icon).transform(new RoundedCorners(dp2px(12.0F))).into(bind.ivLogo);
    }

    @Override
    protected void initData() {
        final String beianCode = TTConfig.getBeianCode();   // a beian code
        // With no record code the line is made INVISIBLE rather than GONE, so it still takes its
        // space in the layout. A code with no URL is shown but cannot be clicked.
        if (!TextUtils.isEmpty(beianCode)) {
            bind.copyright.setText(String.format("ICP备案号：%s", beianCode));
            bind.copyright.setVisibility(View.VISIBLE);
            final String beianUrl = TTConfig.getBeianUrl();
            if (!TextUtils.isEmpty(beianUrl)) {
                bind.copyright.setOnClickListener(view -> H5WebActivity.onStartFullScreen(mActivity, beianUrl));
            }
        } else {
            bind.copyright.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        bind.tvUserPrivacy.setOnClickListener(view -> onUserPrivacy());

        bind.tvPrivacy.setOnClickListener(view -> onPrivacyPolicy());
    }

    private void onPrivacyPolicy() {
        H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getAppPolicy());
    }

    private void onUserPrivacy() {
        H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getUserPolicy());
    }
}
