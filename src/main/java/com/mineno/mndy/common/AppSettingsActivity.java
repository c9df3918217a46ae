/*
 * Settings screen for account and policy actions: logging out, cancelling the account, opening
 * policy pages, and revoking consent by wiping the app's data. Logout and cancellation are network
 * calls. Their success callbacks update the stored login info through RootAppImpl, post a
 * user_update event on RxBus and close the page. Cancellation adds two steps, in order: local
 * media records are disabled, then app start data is fetched again to refresh the account.
 * Revocation passes a two-stage confirm dialog before the wipe.
 */
package com.mineno.mndy.common;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.vellavex.h5lib.web.H5WebActivity;

import com.blankj.rxbus.RxBus;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.ActivitySettingsBinding;
import com.mineno.mndy.db.MediaModel;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.LogoutReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.tools.policy.PolicyUtil;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.dialog.DialogMgr;
import com.mineno.ui.dialog.EditAlertDialog;
import com.mineno.ui.dialog.KAlertDialog;
import com.mineno.ui.vb.VbBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AppSettingsActivity extends VbBaseActivity<ActivitySettingsBinding> {
    private static final String TAG = "AppSettingsActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // The logout and cancel entries appear only for a logged-in user. The check runs once in
        // initData, so the page shows the login state from when it was set up.
        if (isLogined()) {
            bind.menuDestory.setVisibility(View.VISIBLE);
            bind.tvLogout.setVisibility(View.VISIBLE);
        } else {
            bind.tvLogout.setVisibility(View.GONE);
            bind.menuDestory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        bind.menuXxsj.setOnClickListener(view -> H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getXxsjPolicy()));
        bind.menuSfgx.setOnClickListener(view -> H5WebActivity.onStartFullScreen(mActivity, PolicyUtil.getSfgxPolicy()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs each onResume call paired with an onPause call for this
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void jumpToMainPage() {
        RxBus.getDefault().post("", "user_update");
        finish();
    }

    private void clearApplicationUserData() {
        Lg.d(TAG, "clearApplicationUserData()");
        try {
            ActivityManager am = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // The system call wipes all of this app's data on the device. Any exception is logged
            // and goes no further.
            boolean result = am.clearApplicationUserData(); //调用系统清理，clearApplicationUserData
            Lg.d(TAG, "clearApplicationUserData() : result = " + result);
        } catch (Exception e) {
            Lg.e(TAG, "clearApplicationUserData(), error :" + e.getMessage());
        }
    }

    private int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. 300dp at density 1.5 gives
        // 450.5, so 450. At density 2.625 it gives 787.5 + 0.5 = 788.0, so 788.
        return (int) (dpValue * scale + 0.5f);
    }

    public void onGoLogout(View view) {
        if (RootAppImpl.isLogin()) {
            RetrofitMethod.logout(new CdObserver<CdModel<LoginResp>>(this) {
                @Override
                public void onNext(CdModel<LoginResp> userRespCdModel) {
                    // A null or unsuccessful response ends here with no message, leaving the user
                    // logged in and the page open.
                    if (userRespCdModel == null || !userRespCdModel.isSuccess()) {
                        return;
                    }
                    LoginResp model = userRespCdModel.getData();
                    Lg.d(TAG, "goQuitAccount() , UserResp = " + model);
                    // The response data replaces the stored login info before finishFucnPage
                    // broadcasts the change, so listeners read the new state.
                    RootAppImpl.updateLoginInfo(model);
                    AppSettingsActivity.this.showToast("账号已退出");
                    finishFucnPage();
                }
            });
        } else {
            showToast("当前未登录，无需该操作");
        }
    }

    public void onAccountDestory(View view) {
        if (RootAppImpl.isLogin()) {
            showAccountQuitDialog();
        } else {
            showToast("当前未登录，无需该操作");
        }
    }

    private void showAccountQuitDialog() {
        // onLeft is the side that goes on with cancellation; onRight does nothing.
        DialogMgr.get().createAccountCancleDialog(mContext, new DialogMgr.AccountCancleCallback() {
            @Override
            public void onLeft(KAlertDialog alertDialog) {
                goCancleAccount();
            }

            @Override
            public void onRight(KAlertDialog alertDialog) {

            }
        }).showBottomMargin();
    }

    private void goCancleAccount() {
        LogoutReq logoutReq = new LogoutReq();
        // The request carries a list of ids, here holding only the current user's id.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(Long.valueOf(getLoginUserId()));
        logoutReq.setIds(ids);

        RetrofitMethod.cancel(logoutReq, new CdObserver<CdModel<String>>(this) {
            @Override
            public void onNext(CdModel<String> userRespCdModel) {
                // Nothing local changes unless the server reports success.
                if (userRespCdModel == null || !userRespCdModel.isSuccess()) {
                    return;
                }
                Lg.d(TAG, "goCancleAccount() , userRespCdModel = " + userRespCdModel);
                // 数据库专辑状态更新为无效
                updateAlubmStatus();
                //同步账户信息
                synchronizeUserInfo("账号已注销");
            }
        });
    }

    /**
     * 更新专辑状态
     */
    private void updateAlubmStatus() {
        // This runs before the account sync, so media records are already disabled when the
        // user_update event goes out.
        MediaModel.disableMediaModels();
    }

    /**
     * 同步账户信息
     */
    private void synchronizeUserInfo(String tips) {
        RetrofitMethod.appStart(new CdObserver<CdModel<LoginResp>>(this) {

            @Override
            public void onNext(CdModel<LoginResp> userRespCdModel) {
                Lg.e(TAG, "onNext(), [userRespCdModel] :" + userRespCdModel);
                // On a failed or errored refresh nothing more happens here: no toast is shown and
                // the page stays open.
                if (userRespCdModel != null && userRespCdModel.isSuccess()) {
                    LoginResp resp = userRespCdModel.getData();
                    RootAppImpl.updateLoginInfo(resp);
                    AppSettingsActivity.this.showToast(tips);
                    finishFucnPage();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Lg.e(TAG, "onError() , error :" + e.getMessage());
            }
        });
    }

    private void finishFucnPage() {
        // The event is posted before finish() so subscribers learn of the login change. The same
        // string serves as both payload and tag.
        RxBus.getDefault().post("user_update", "user_update");
        finish();
    }

    public void onGoUserPolicy(View view) {
        H5WebActivity.onStartFullScreen(this, PolicyUtil.getUserPolicy());
    }

    public void onGoPrivacyPolicy(View view) {
        H5WebActivity.onStartFullScreen(this, PolicyUtil.getAppPolicy());
    }

    public void onPolicyRevocate(View view) {
        showDisAgreeDialog();
    }

    private void showDisAgreeDialog() {
        EditAlertDialog dialog = DialogMgr.get().createRevocateDialog(mContext, new DialogMgr.RevocateCallback() {
            @Override
            public void onOk(EditAlertDialog alertDialog) {
                // Two-stage confirm: while the dialog still shows the first title, OK only swaps
                // in the second title and message. A second OK runs the wipe and dismisses the
                // dialog. The check compares text, so the two title strings must differ.
                if (alertDialog.getTitle() != null && alertDialog.getTitle().equals(getResources().getString(R.string.common_dialog_disagree_notify_title_1))) {
                    alertDialog.setTitle(getResources().getString(R.string.common_dialog_disagree_notify_title_2));
                    alertDialog.setMsg(getResources().getString(R.string.common_dialog_disagree_notify_2));
                } else {
                    goCleanDatas();
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onCancle(EditAlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });

        dialog.show();
        // Window styling follows show(). It sets a transparent background so the dialog's own
        // shape shows, centres the dialog, and makes it 300dp wide with its height wrapping the
        // content.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dip2px(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void goCleanDatas() {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("清除中，请稍后。。。");
        progressDialog.show();
        // The wipe is delayed 1000 ms on a view's message queue, so the progress dialog and the
        // toast are seen before clearApplicationUserData clears the app's data.
        bind.menuRevocatePolicy.postDelayed(() -> {
            progressDialog.dismiss();
            Toast.makeText(mContext, "已清除用户数据", Toast.LENGTH_SHORT).show();
            clearApplicationUserData();
        }, 1000);
    }

}
