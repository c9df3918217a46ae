/*
 * Runs the boot screen. On first launch, or after an earlier refusal, it shows a privacy consent
 * dialog that cannot be cancelled. Once consent is stored, it fetches the device OAID, falling
 * back to a random 16-character hex id. When online, it downloads advert configs, stores them with
 * LitePal and shows a splash ad before handing control to the subclass's checkAndSynLoginInfo.
 * Offline paths go to the main page through an implicit intent after 500 ms. mForceGoMain and
 * mIsAdvShowed together let a resumed activity move past a splash ad the user left.
 */
package com.mineno.ui.ac;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.vellavex.store.StoreConfig;
import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.callback.AdSpalshLoadCallback;
import cn.vellavex.ttlib.callback.Callback;
import cn.vellavex.ttlib.helper.AdLoadHelper;
import cn.vellavex.ttlib.http.base.BaseModel;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.ttlib.init.AdConfigInit;

import com.calrerex.umeng.init.UmengInit;
import com.mineno.tools.amap.AmapPolicyUtil;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.policy.PolicyUtil;
import com.mineno.tools.util.OutOpenWebUtil;
import com.mineno.ui.dialog.DialogMgr;
import com.mineno.ui.dialog.KAlertDialog;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public abstract class BaseBootActivity extends BaseActivity {

    private static final String TAG = "SpalshRootActivity";


    /**
     * This class never creates mInitDialog. It is only dismissed in jumpToMainPage when a subclass
     * has assigned it.
     */
    protected KAlertDialog mInitDialog;


    /**
     * The splash ad is loaded into this container. showAdvView swaps it with
     * flPlaceHolderContainer, so exactly one of the two is visible once an ad reports its status.
     */
    protected FrameLayout flAdContainer;
    protected FrameLayout flPlaceHolderContainer;
    /**
     * Mirrors the stored agreement flag. It is read in initData and overwritten each time the user
     * answers a policy dialog.
     */
    protected boolean isShowPricyDialogAgreed;

    /**
     * Set by the first readGoMainPage call, so any later call returns without starting the main
     * page a second time.
     */
    protected boolean isSkipToMainPage = false;

    /**
     * Holds the last show status reported by the splash ad. onResume combines it with
     * mForceGoMain.
     */
    private boolean mIsAdvShowed;

    /**
     * 是否强制进入主页
     */
    private boolean mForceGoMain;


    /**
     * Passed to the splash loader as the bottom-view height. Subclasses can change it before
     * showAdvert runs.
     */
    protected float mbottomViewHeight = 90f;


    /**
     * A null NetworkInfo means there is no active network, so this returns false; it also returns
     * false when a network exists but is not connected.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    @Override
    protected boolean isNeedBackWords() {
        return false;
    }


    @Override
    protected void initData() {
        // The stored flag picks the path. False (first launch or earlier refusal) shows the
        // dialog; true goes straight to synPolicyAgreed.
        isShowPricyDialogAgreed = StoreConfig.getPolicyAgreed(getApplicationContext());
        // The map SDK is told the privacy notice was shown on both paths, before any agreement is
        // recorded.
        AmapPolicyUtil.updatePrivacyShow(mContext, true, true);
        if (!isShowPricyDialogAgreed) {
            showPolicyDialog();
        } else {
            synPolicyAgreed();
        }
    }


    /**
     * onOK persists agreement and continues startup. onBrowse persists refusal, which leads to the
     * refusal dialog. The two link callbacks open policy pages without closing the dialog.
     */
    protected void showPolicyDialog() {
        KAlertDialog policyDialog = DialogMgr.get().createPolicyDialog(mContext, new DialogMgr.PolicyCallback() {

            @Override
            public void onOK(KAlertDialog dialog) {
                //同意隐私
                synPolicyAgreeStatus(true);
                // initKsSdk runs before the dialog is dismissed and in parallel with the
                // asynchronous OAID request started just above.
                initKsSdk();
                dialog.dismiss();
            }

            @Override
            public void onBrowse(KAlertDialog dialog) {
                //浏览页面
                synPolicyAgreeStatus(false);
                dialog.dismiss();
            }

            @Override
            public void onUserPolicy() {
                //使用条款
                OutOpenWebUtil.openUrl(mActivity, PolicyUtil.getUserPolicy());

            }

            @Override
            public void onPrivacy() {
                //隐私说明
                OutOpenWebUtil.openUrl(mActivity, PolicyUtil.getAppPolicy());
            }
        });
        // With both cancel routes disabled, the user can leave only through one of the buttons.
        policyDialog.setCancelable(false);
        policyDialog.setCanceledOnTouchOutside(false);
        policyDialog.show320();
    }


    @Override
    protected void initListener() {
    }


    /**
     * 同意隐私，更新数据
     */
    private void synPolicyAgreed() {
        //1、更新本地数据
        isShowPricyDialogAgreed = true;

        // The OAID arrives asynchronously. The network check and ad fetch therefore run inside the
        // callback, so AdConfigInit.mDeviceOid is already set when the ads are requested. An empty
        // OAID is replaced by a random 16-character hex id.
        UMConfigure.getOaid(this, mDeviceOid -> {
            if (TextUtils.isEmpty(mDeviceOid)) {
                AdConfigInit.mDeviceOid = generate16CharHex();
            } else {
                AdConfigInit.mDeviceOid = mDeviceOid;
            }
            if (isNetworkAvailable()) {
                getAllTTFromServer();
            } else {
                jumpToMainPage();
            }
        });
        // These two lines run as soon as the OAID request is made, not after its callback fires.
        AmapPolicyUtil.updatePrivacyAgree(mContext, true);
        StoreConfig.setPolicyAgreed(mContext.getApplicationContext(), true);
    }

    /**
     * The answer is saved to StoreConfig before the OAID wait. After the OAID arrives, agreement
     * continues to goNextPageWithStatus(true) and refusal shows the refusal dialog.
     */
    private void synPolicyAgreeStatus(boolean agree) {
        //1、更新本地数据
        isShowPricyDialogAgreed = agree;
        StoreConfig.setPolicyAgreed(mContext.getApplicationContext(), agree);

        UMConfigure.getOaid(this, mDeviceOid -> {
            if (TextUtils.isEmpty(mDeviceOid)) {
                AdConfigInit.mDeviceOid = generate16CharHex();
            } else {
                AdConfigInit.mDeviceOid = mDeviceOid;
            }
            if (agree) {
                AmapPolicyUtil.updatePrivacyAgree(mContext, agree);
                goNextPageWithStatus(agree);
            } else {
                //提示，不同意隐私，无法使用本app
                showPolicyRefusedDialog();
            }
        });

    }

    /**
     * Retry dismisses this dialog and reopens the policy dialog. Cancel finishes the activity
     * without reaching the main page.
     */
    private void showPolicyRefusedDialog() {
        KAlertDialog refusePolicyDialog = DialogMgr.get().createRefusePolicyDialog(mContext, new DialogMgr.SureCallback() {
            @Override
            public void onOk(KAlertDialog dialog) {
                dialog.dismiss();
                showPolicyDialog();
            }

            @Override
            public void onCancle(KAlertDialog dialog) {
                dialog.dismiss();
                isShowPricyDialogAgreed = false;
                finish();
            }
        });
        refusePolicyDialog.setCanceledOnTouchOutside(false);
        refusePolicyDialog.setCancelable(false);
        refusePolicyDialog.showDefault();
    }


    /**
     * With a network, true initializes Umeng and fetches ads, while false goes to
     * checkAndSynLoginInfo. Without a network, either value jumps to the main page.
     */
    protected void goNextPageWithStatus(boolean status) {
        if (isNetworkAvailable()) {
            if (status) {
                initThirdSdk();
            } else {
                checkAndSynLoginInfo();
            }
        } else {
            //无网路，直接进入
            jumpToMainPage();
        }

    }

    /**
     * Hook called from the policy dialog's OK button; it is empty here, so subclasses override it.
     */
    protected void initKsSdk() {

    }


    /**
     * 初始化三方sdk（umeng），然后获取广告信息
     */
    private void initThirdSdk() {
        UmengInit.initUmengSdkAfterPolicyAgreed(mContext.getApplicationContext());
        getAllTTFromServer();
    }


    /**
     * 从服务器中获取填充广告信息
     */
    private void getAllTTFromServer() {
        Log.d(TAG, "getAllTTFromServer,version ");
        // VIP users skip the advert download and the splash ad entirely.
        if (isVip()) {
            checkAndSynLoginInfo();
            return;
        }

        // The stored adverts are cleared before the request. After a failed or empty response, the
        // local table therefore stays empty instead of keeping old adverts.
        LitePal.deleteAll(AdvertModel.class);
        AdvUtils.getAllAdvModels(this, new Callback<BaseModel<List<AdvertModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AdvertModel>> modelBaseModel) {
                Lg.d(TAG, "getAllTTFromServer,onSuccess data:" + modelBaseModel);
                // A null response, an unsuccessful flag, or a null or empty list each count as
                // failure: the splash ad is skipped and startup continues.
                if (modelBaseModel == null
                        || !modelBaseModel.isSuccess()
                        || modelBaseModel.getData() == null
                        || modelBaseModel.getData().size() == 0) {
                    //1、加载服务器信息报错
                    checkAndSynLoginInfo();
                    return;
                }
                //2、刷新本地
                LitePal.saveAll(modelBaseModel.getData());

                // Runs only after the list was saved, so the splash loader can read the fresh
                // adverts from the database.
                showAdvert();
            }

            @Override
            public void onError(String error) {
                Lg.d(TAG, "getAllTTFromServer, onError ,error:" + error);
                checkAndSynLoginInfo();
            }


        });

        AdvUtils.getFreeTime(this, new Callback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String error) {

            }
        });

    }


    @Override
    protected void onResume() {
        // mForceGoMain is set in onStop. If the user leaves while a splash ad is shown and then
        // returns, startup continues here instead of waiting for onOver.
        if (mForceGoMain && mIsAdvShowed) {
            checkAndSynLoginInfo();
        }
        super.onResume();
    }

    /**
     * 同步登录信息，由子类决定后续页面
     */
    protected abstract void checkAndSynLoginInfo();


    @Override
    protected void onStop() {
        super.onStop();
        // Set after every stop, but onResume acts on it only when an ad was shown.
        mForceGoMain = true;
    }


    private void showAdvert() {
        Lg.e("---advmodel---", "showAdvert()");
        // Loads the ad for location "open" into flAdContainer. onShowStatus swaps the visible
        // container, and onOver continues startup.
        AdLoadHelper.get().loadNewSplashAdv("open", this, flAdContainer, true, false, mbottomViewHeight, new AdSpalshLoadCallback() {
            @Override
            public void onShowStatus(boolean api_show_status) {
                mIsAdvShowed = api_show_status;
                showAdvView(api_show_status);
            }

            @Override
            public void onError(int errId, String msg) {
            }

            @Override
            public void onOver() {
                checkAndSynLoginInfo();
            }
        });
    }

    /**
     * true shows the ad and hides the placeholder; false does the reverse. The null checks let
     * subclasses leave either view unset.
     */
    protected void showAdvView(boolean show) {
        if (flAdContainer != null) {
            flAdContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (flPlaceHolderContainer != null) {
            flPlaceHolderContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }


    protected void jumpToMainPage() {
        // Posted to the UI thread because callers include the OAID callback.
        mActivity.runOnUiThread(() -> {
            if (mInitDialog != null) {
                mInitDialog.dismiss();
            }
        });
        // The jump waits 500 ms after the dialog dismissal is queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                readGoMainPage();
            }
        }, 500);
    }

    /**
     * 跳转到主界面,这里是在另外的APP中定义
     */
    protected void readGoMainPage() {
        if (isSkipToMainPage) {
            return;
        }
        isSkipToMainPage = true;
        Intent intent = new Intent();
        // The main page is found only by this action. If no activity declares it, the exception is
        // logged and the activity still finishes.
        String action = "com.mineno.mndy.MAINPAGE";
        Log.d(TAG, "readGoMainPage(),action :" + action);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "readGoMainPage(), error :" + e.getMessage());
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 生成一个16位的随机十六进制字符串.
     */
    public static String generate16CharHex() {
        // Eight random bytes each become two lowercase hex digits, giving 16 characters. Masking
        // with 0xFF makes byte -1 format as "ff" instead of a negative value.
        Random random = new Random();
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            stringBuilder.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return stringBuilder.toString();
    }
}
