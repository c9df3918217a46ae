package com.mineno.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mineno.mndy.R;
import com.mineno.mndy.common.UserLoginActivity;
import com.mineno.mndy.common.UserPayActivity;
import com.mineno.tools.debug.T;
import com.mineno.ui.app.RootAppImpl;
import com.tino.tino_statusbar.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity base for pages that set their content from a layout id instead of a ViewBinding (the
 * twin of VbBaseActivity): setContentView(getLayoutId()), then initView, initData, initListener.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected AppCompatActivity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutId());
        StatusBarUtils.setFullView(this).setTextBlack(true);
        initView(savedInstanceState);
        initData();
        initListener();
        if (isNeedBackWords()) {
            View backView = findViewById(R.id.common_iv_left);
            if (backView != null) {
                backView.setOnClickListener(v -> finish());
            }
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 是否需要向后的功能
     */
    protected boolean isNeedBackWords() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    protected boolean isVip() {
        return RootAppImpl.isVip();
    }

    protected void goVipPage() {
        startActivityForResult(new Intent(mContext, UserPayActivity.class), 0x1002);
    }

    protected void goLoginPage() {
        startActivityForResult(new Intent(mContext, UserLoginActivity.class), 0x1001);
    }

    protected void showToast(String msg) {
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        T.s(mContext, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0x1001) {
            if (data.getBooleanExtra("login_result", false)) {
                callBackLoginSuccess();
            } else {
                callBackLoginFailed();
            }
        } else if (requestCode == 0x1002) {
            if (data.getBooleanExtra("vip_result", false)) {
                callBackVipPaySuccess();
            } else {
                callBackVipPayFailed();
            }
        }
    }

    protected void callBackLoginSuccess() {
    }

    protected void callBackLoginFailed() {
        showToast("未登录");
    }

    protected void callBackVipPaySuccess() {
    }

    protected void callBackVipPayFailed() {
    }
}
