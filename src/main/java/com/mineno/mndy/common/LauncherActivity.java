/*
 * Boot screen that shows the rounded app icon, then runs two requests one after the other before
 * moving on to the main page. checkAndSynLoginInfo shows a loading dialog and calls the start
 * endpoint. Whatever that call returns, checkOnline then asks the online endpoint for a flag.
 * checkChannelResult stores the flag in RootAppImpl.isAppStoreChecking and jumps to the main page.
 * Every error path still reaches jumpToMainPage, so a network failure never leaves the user stuck
 * on this screen.
 */
package com.mineno.mndy.common;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mineno.mndy.R;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.LoginReq;
import com.mineno.tools.http.model.req.OnlineReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.ui.ac.BaseBootActivity;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.dialog.DialogMgr;

public class LauncherActivity extends BaseBootActivity {

    private static final String TAG = "LauncherActivity";

    private ImageView ivLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These two fields are not declared in this class; they come from BaseBootActivity and are
        // filled here from this layout's views.
        flAdContainer = findViewById(R.id.fl_ad_container);
        flPlaceHolderContainer = findViewById(R.id.fl_place_holder_container);
        ivLogo = findViewById(R.id.iv_logo);
        // RoundedCorners takes its radius in pixels, so these corners are 8 px at every screen
        // density; UserLoginActivity converts 12 dp instead.
        Glide.with(mContext)
                .load(R.mipmap.ic_launcher_icon)
                .transform(new RoundedCorners(8))
                .into(ivLogo);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void checkAndSynLoginInfo() {
        mInitDialog = DialogMgr.get().createLoadingDialog(mContext, "正在初始化启动数据...");
        mInitDialog.showCenter();

        LoginReq req = new LoginReq();
        if (RootAppImpl.mUserResp != null) {
            req.setUserType(RootAppImpl.mUserResp.getUserType());
        } else {
            req.setUserType(-1);
        }
        //请求启动接口，拿到服务器的各项返回参数
        RetrofitMethod.appStart(new CdObserver<CdModel<LoginResp>>(this) {
            @Override
            public void onNext(CdModel<LoginResp> loginRespCdModel) {
                Lg.e(TAG, "checkAndSynLoginInfo(), [userRespCdModel] :" + loginRespCdModel);
                // Login info is refreshed only on a successful reply, and a null or failed model
                // is ignored. checkOnline runs in both cases, so the second request never waits on
                // the first one's success.
                if (null != loginRespCdModel && loginRespCdModel.isSuccess()) {
                    //更新登录信息
                    RootAppImpl.updateLoginInfo(loginRespCdModel.getData());
                }
                checkOnline();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Lg.e(TAG, "checkAndSynLoginInfo() , error :" + e.getMessage());
                // After the base observer has handled the error, the boot chain still continues to
                // checkOnline.
                checkOnline();
            }
        });

    }


    private void checkOnline() {
        OnlineReq onlineReq = new OnlineReq();
        onlineReq.setCode(95);
        RetrofitMethod.onLine(onlineReq, new CdObserver<CdModel<Boolean>>(this) {
            @Override
            public void onNext(CdModel<Boolean> booleanCdModel) {
                Log.d(TAG, "checkOnline(), booleanCdModel = " + booleanCdModel.toString());
                // Any missing piece counts as true. A null model or a model whose data is null
                // both pass true, so a reply with data == null sets isAppStoreChecking to true.
                if (null != booleanCdModel) {
                    Boolean channelStatus = booleanCdModel.getData();
                    if (channelStatus != null) {
                        checkChannelResult(channelStatus);
                    } else {
                        checkChannelResult(true);
                    }
                } else {
                    checkChannelResult(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "checkOnline() ,onError() : " + e.getMessage());
                // A failed online request falls back to the same default of true as an empty
                // reply.
                checkChannelResult(true);
            }
        });
    }

    private void checkChannelResult(Boolean status) {
        // The flag is a static on RootAppImpl, so the rest of the app can read it. It is written
        // before jumpToMainPage, so the main page already sees the new value.
        RootAppImpl.isAppStoreChecking = status;
        Log.d(TAG, "checkChannelResult(), isAppStoreChecking = " + status);
        //进入主页
        jumpToMainPage();
    }

}
