/*
 * Loads a splash ad through the ByteDance open ad SDK (TTAdNative), shows it in a container taken
 * from a TTAdvConfig, and reports results to a TTSplashListener. loadCallback stores the listener
 * and, for the splash ad type, calls startLoad. initParams copies the container, context and
 * activity from the config and derives the ad size from the screen, catchError rejects missing
 * pieces, and loadAd builds the AdSlot and sends the request. When rendering succeeds, the ad view
 * replaces the container's children, then download, card and click-eye helpers are hooked to the
 * same ad and a faint timestamp label is laid over it. Errors and shows go to the listener and are
 * logged with AdvUtils.pushRecord.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTSplashListener;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.ttlib.splash.DemoApplication;
import cn.vellavex.ttlib.splash.SplashCardManager;
import cn.vellavex.ttlib.splash.SplashClickEyeManager;
import cn.vellavex.ttlib.splash.TTSplashAdListener;
import cn.vellavex.util.TToast;
import cn.vellavex.ttlib.splash.UIUtils;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;
import cn.vellavex.util.SizeTransUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Holds per-load state: the listener, the rendered ad and the sizes computed by initParams. These
 * are plain instance fields that SDK callbacks write and the helper methods below read, with no
 * synchronization.
 */
public class TTSplashAdv extends AbstarctTTAdFacroty{
    private static final String TAG = "TTSplashAdv";
    /**
     * May stay null. Every use below is null-checked, so events are then dropped, but the
     * pushRecord calls beside them still run.
     */
    private TTSplashListener mSplashCallback;//加载广告的回调
    /**
     * Set only in onSplashRenderSuccess after its null check. initAndFillSplashAdv,
     * initSplashDownloadListener and initSpalshCard read it, so they must run after that
     * assignment.
     */
    private CSJSplashAd mSplashAd;
    //定义参数
    protected float mbottomViewHeight,screenHeightDp, splashWidthDp, splashHeightDp;//单位：dp，不能为0
    protected int screenHeightPx, splashWidthPx, splashHeightPx; //单位：px，不能为0
    /**
     * Container, activity and context are copied from the config in initParams only when the
     * config value is non-null, so a null there leaves the earlier value (null on first use) for
     * catchError to report.
     */
    private ViewGroup adContainer;
    private FragmentActivity mActivity;
    private Context mContext;
    // 是否支持点睛功能,默认不支持
    private boolean mIsSplashClickEye = false;
    // 是否全屏,默认全屏
    private boolean mIsFullScreen = true;
    //超过4s没有回调则认为超时
    private static final int AD_TIME_OUT = 4000;
    private SplashClickEyeManager mSplashClickEyeManager;
    /**
     * Only passes the config to the superclass constructor; the fields here are filled later by
     * loadCallback and initParams.
     */
    public TTSplashAdv(TTAdvConfig tTAdxConfig) {
        super(tTAdxConfig);
    }

    /**
     * Builds the request from the sizes computed in initParams and asks the SDK for a splash ad,
     * with AD_TIME_OUT as the timeout. mContext and mPosId are used here without checks. Results
     * arrive only through the anonymous listener, and the ad is shown from onSplashRenderSuccess.
     */
    @Override
    protected void loadAd() {
        // The slot takes the express size in dp and the image size in px, so on a 360 dp wide
        // screen at density 3 the width goes in as 360 and 1080.
        Lg.d(TAG,"advtest loadAd()");
        //初始化DemoApplication
        DemoApplication.init(mContext.getApplicationContext());
        //step5：// 获取广告参数 - AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId)
                .setExpressViewAcceptedSize(splashWidthDp, splashHeightDp)//expressView的宽高
                .setImageAcceptedSize(splashWidthPx, splashHeightPx)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)  //标注此次的广告请求为实时加载
                .build();

        // step6:// 创建一个[TTAdNative]对象
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);

        // step7:// 开始请求
        PermissionTimer.checkPermission(mContext);
        // The listener is anonymous and reads the fields when a callback fires, so it sees the
        // current mSplashCallback. The checkPermission call just before it does not gate the
        // request.
        mTTAdNative.loadSplashAd(adSlot,new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // Nothing is shown here; display waits for the render callback.
                Lg.e(TAG, "advtest loadAd() onSplashLoadSuccess()");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A load failure reaches the listener as onError only, with no onAdSkip, unlike
                // the checks in catchError. The SDK code is also recorded as a string with status
                // -1.
                Lg.e("ttError","advtest loadAd() onSplashLoadFail(), code = "+error.getCode() +", message :"+ error.getMsg());
                if (mSplashCallback != null) {
                    mSplashCallback.onError(error.getCode(), error.getMsg());
                }
                Lg.error(error);
                AdvUtils.pushRecord(mConfig.getPosId(), -1, ""+error.getCode(), mActivity, null);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Codes 1000 and 1001 below are produced locally, not by the SDK, and are shown as
                // a toast as well as sent to onError.
                Lg.e(TAG, "advtest loadAd()  -- onSplashRenderSuccess()");
                // 渲染成功的回调
                if (ad == null) {
                    TToast.show(mContext.getApplicationContext(),"1000 ， 返回参数ttSplashAd为null");
                    if (mSplashCallback != null) {
                        mSplashCallback.onError(1000, "返回参数ttSplashAd为null");
                    }
                    return;
                }
                // Stored before the container check, so the field holds the ad even when it cannot
                // be shown.
                mSplashAd = ad;
                if (adContainer != null) {
                    // Order matters: initTTSpalshAdv clears the container and adds the ad view, so
                    // the timestamp label added next sits above the ad. Reversing the calls would
                    // remove the label.
                    initTTSpalshAdv(ad);
                    addTimeStampView();
                } else {
                    TToast.show(mContext.getApplicationContext(),"1001,容器为null");
                    if (mSplashCallback != null) {
                        mSplashCallback.onError(1001, "容器为null");
                    }
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // Handled like a load failure: the listener gets onError with the SDK code and
                // message, and the code is recorded with status -1.
                Lg.e("ttError", "advtest loadAd() onSplashRenderFail() : "+ error.getCode() + " ; msg :"+error.getMsg());
                if (mSplashCallback != null) {
                    mSplashCallback.onError(error.getCode(), error.getMsg());
                }
                AdvUtils.pushRecord(mConfig.getPosId(), -1, ""+error.getCode(), mActivity, null);
                Lg.error(error);
            }
        }, AD_TIME_OUT);
    }

    /**
     * Stores the listener before startLoad, because the load path reports errors and shows through
     * it.
     */
    @Override
    public void loadCallback(TTAdBaseListener callback) {
        Lg.d(TAG,"advtest loadCallback()");
        // Only config type 1 loads a splash ad. In the other branch a passed splash listener is
        // stored too, and onAdSkip reaches the stored listener.
        if (mConfig != null && mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_SPLASH) {
            this.mPosId = mConfig.getPosId();
            Lg.d("mPosId = " + mPosId);
            // instanceof already rejects null, so a listener of another TTAdBaseListener type is
            // ignored and mSplashCallback keeps any earlier value.
            if(callback != null && callback instanceof TTSplashListener){
                this.mSplashCallback = (TTSplashListener) callback;
            }
            this.startLoad();
        } else {
            if(callback instanceof TTSplashListener){
                this.mSplashCallback = (TTSplashListener) callback;
            }
            if (mSplashCallback != null) {
                mSplashCallback.onAdSkip();
            }
        }
    }

    /**
     * Width is always the full screen width. Height is the full screen height, or that height
     * minus the bottom view. UIUtils receives mContext even when it is still null; catchError, not
     * this method, reports a missing context.
     */
    @Override
    protected void initParams() {
        Lg.d(TAG,"advtest initParams()");
        if (mConfig.getAdContainer() != null) {
            adContainer = mConfig.getAdContainer();
        }
        if(mConfig.getContext() != null){
            mContext = mConfig.getContext();
        }
        if (mConfig.getActivity() != null) {
            mActivity = mConfig.getActivity();
        }

        //1.得到屏幕宽度 dp
        splashWidthDp = UIUtils.getScreenWidthDp(mContext);
        //2.得到屏幕宽度 像素px
        splashWidthPx = UIUtils.getScreenWidthInPx(mContext);
        //3.得到屏幕高度 像素px
        screenHeightPx = UIUtils.getScreenHeight(mContext);
        //4.得到屏幕高度 dp
        screenHeightDp = UIUtils.px2dip(mContext,screenHeightPx);

        //5.获取所有变量
        mIsFullScreen = mConfig.isFullMode();
        mIsSplashClickEye = mConfig.isSplashClickEye();
        // Given in dp, per the field comment, and read only in the non-full branch below.
        mbottomViewHeight = mConfig.getBottomViewHieght();

        //6. 设置splashAdView广告的宽度和高度，也即广告显示区域的宽高:
        if (mIsFullScreen) {
            splashHeightDp = screenHeightDp;
            splashHeightPx = screenHeightPx;
        }else {
            // Subtracts the bottom view in both units. A screen of 800 dp / 2400 px at density 3
            // with a 100 dp bottom view gives 700 dp and 2400 - 300 = 2100 px.
            splashHeightDp = screenHeightDp - mbottomViewHeight;
            splashHeightPx = screenHeightPx - UIUtils.dp2px(mContext,mbottomViewHeight);
        }
    }

    //检查加载前的必要参数，有异常时返回true
    @Override
    protected boolean catchError() {
        // The checks run in a fixed order and stop at the first failure, so only one error is
        // reported. Each failure sends onError with code 0, then onAdSkip.
        Lg.e(TAG, "advtest catchError()");
        if (adContainer == null) { //1
            if (mSplashCallback != null) {
                mSplashCallback.onError(0, "adContainer 为null");
                mSplashCallback.onAdSkip();
            }
            Lg.e("ttError","catchError(), 容器为null");
            return true;
        }
        if (mActivity == null) {  //2
            if (mSplashCallback != null) {
                mSplashCallback.onError(0, "activity 为null");
                mSplashCallback.onAdSkip();
            }
            Lg.e("ttError","catchError(), activity 为null");
            return true;
        }
        if (mContext == null) {  //3
            if (mSplashCallback != null) {
                mSplashCallback.onError(0, "上下文context 为null");
                mSplashCallback.onAdSkip();
            }
            Lg.e("ttError","catchError(), 上下文context 为null");
            return true;
        }
        // Only the pixel sizes are tested. splashHeightPx is zero in non-full mode when the
        // converted bottom view equals the screen height, for example 2400 px minus 2400 px.
        if (splashWidthPx == 0 || splashHeightPx == 0) { //4
            if (mSplashCallback != null) {
                mSplashCallback.onError(0, "广告尺寸异常");
                mSplashCallback.onAdSkip();
            }
            Lg.e("ttError","catchError(), 广告尺寸异常");
            return true;
        }
        return false;
    }

    @Override
    public void onRelease() {

    }

    /**
     * 添加时间戳显示view
     * 子视图在布局管理器里的操作方法不同，所以需要特殊处理
     */
    private void addTimeStampView() {
        //设置在屏幕的 右下方
        TextView daTextView = new TextView(mContext);
        //设置字体颜色
        daTextView.setTextColor(Color.parseColor("#27999999"));
        daTextView.setTextSize(13);
        // The label shows "V3" plus the current Unix time in seconds with its first three digits
        // dropped, so at 1234567890 s it reads V34567890. The size 13 above is in sp, the TextView
        // default unit.
        String date =  "V3"+String.valueOf(System.currentTimeMillis()/1000).substring(3);

        Lg.d(TAG,"addTimeStampView() , date : "+date);
        Lg.d(TAG,"addTimeStampView() , adContainer : "+adContainer);

        daTextView.setText(date);
        // Layout params depend on the container type, because each parent reads its own
        // LayoutParams subclass: FrameLayout uses gravity, RelativeLayout uses alignment rules.
        // Margins are converted from dp to px, so 24 dp at density 2 gives 48 px.
        if(adContainer instanceof FrameLayout){
            Lg.d(TAG,"addTimeStampView() FrameLayout ");
            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            llp.gravity = Gravity.BOTTOM | Gravity.END; //右下角
            llp.rightMargin = SizeTransUtil.dip2px(mContext, 24); //右边距24dp
            llp.bottomMargin = SizeTransUtil.dip2px(mContext, 6); //底边距6dp
            daTextView.setLayoutParams(llp);
            ((FrameLayout) adContainer).addView(daTextView); //添加到 adContainer
        }else if(adContainer instanceof RelativeLayout ){
            Lg.d(TAG,"addTimeStampView() RelativeLayout ");
            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Both the END and the RIGHT rule are added. The gap comes from rightMargin, not from
            // an end margin.
            llp.addRule(RelativeLayout.ALIGN_PARENT_END);
            llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            llp.rightMargin = SizeTransUtil.dip2px(mContext, 24); //右边距24dp
            llp.bottomMargin = SizeTransUtil.dip2px(mContext, 6); //底边距6dp
            daTextView.setLayoutParams(llp);
            ((RelativeLayout) adContainer).addView(daTextView); //添加到 adContainer
        }else {
            // Any other ViewGroup gets the label with that parent's default layout params, so its
            // position is left to the parent and no margins apply.
            adContainer.addView(daTextView); //添加到 adContainer
        }
    }

    /**
     * Measures the tight pixel bounds of text painted at 13 dp converted to px, and logs them.
     * getTextBounds reports left and top relative to the baseline, so top is usually negative and
     * width() and height() are the useful values.
     */
    private Rect calculateWidthSize(String text){
        Rect rect = new Rect();
        TextPaint mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(SizeTransUtil.dip2px(mContext,13));
        mPaint.getTextBounds(text,0,text.length(),rect);
        Log.d(TAG,"calculateWidthSize(),left = "+ rect.left + ", top = "+rect.top + ", right = "+rect.right + ", bottom = " +rect.bottom);
        Log.d(TAG,"calculateWidthSize(),width = "+ rect.width() + ", height = "+rect.height() );
        return rect;
    }
    /**
     * Runs only from onSplashRenderSuccess, with a non-null ad and a non-null container. The fill
     * runs first, clearing the container and attaching the ad view. The other helpers receive the
     * same ad and its getSplashView().
     */
    private void initTTSpalshAdv(CSJSplashAd ad) {
        Lg.d(TAG,"advtest initTTSpalshAdv() ");
        // step7:// 填充adContainer
        initAndFillSplashAdv();
        // 动态设置下载完成提示
        initSplashDownloadListener(ad);
        // 设置卡片展示
        initSpalshCard();
        // 设置点睛
        initSplashEyes(ad, ad.getSplashView());
    }

    private void initAndFillSplashAdv() {
        Lg.d(TAG,"advtest  -- initAndFillSplashAdv()");
        //清空容器
        adContainer.removeAllViews();
        //把广告加入到这个容器里面
        mSplashAd.showSplashView(adContainer);
        // Set after showSplashView. TTSplashAdListener receives the activity and the click-eye
        // flag and relays through the CardCallback below, which forwards to mSplashCallback and
        // records the show.
        mSplashAd.setSplashAdListener(new TTSplashAdListener(mActivity, mIsSplashClickEye, new TTSplashAdListener.CardCallback() {
            @Override
            public void onShow() {
                Lg.d(TAG,"advtest initAndFillSplashAdv() ---onShow() ");
                if (mSplashCallback != null) {
                    mSplashCallback.onShow();
                }
                AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);
            }

            @Override
            public void onError(String msg) {
                Lg.e("ttError",  "advtest  initAndFillSplashAdv() ---onError(), msg = " +msg);
                if (mSplashCallback != null) {
                    mSplashCallback.onAdSkip();
                }
                AdvUtils.pushRecord(mConfig.getPosId(), -1, msg, mActivity, null);
            }

            @Override
            public void onClosed(int closeType) {
                Lg.d(TAG,"advtest  initAndFillSplashAdv() ---onClosed(), closeType = "+closeType);
                // Close types other than 1, 2 and 3 are ignored. Only the skip case writes a
                // record. The countdown and jump cases only notify the listener, and the jump case
                // passes closeType (3) to onAdClicked.
                if(closeType == 1){ //点击跳过
                    Lg.d( "onClosed,开屏广告点击 CLICK_SKIP");
                    if (mSplashCallback != null) {
                        mSplashCallback.onAdSkip();
                    }
                    AdvUtils.pushRecord(mConfig.getPosId(), 4, mActivity, null);
                }else if(closeType == 2){ //倒计时结束
                    Lg.d( "onAdTimeOver,开屏广告倒计时结束");
                    if (mSplashCallback != null) {
                        mSplashCallback.onAdTimeOver();
                    }
                }else if(closeType == 3){ //点击跳转
                    Lg.d( "onClosed,开屏广告点击 CLICK_JUMP");
                    if (mSplashCallback != null) {
                        mSplashCallback.onAdClicked(closeType);
                    }
                }
            }
        }));
    }


    private void initSplashDownloadListener(CSJSplashAd ad) {
        Lg.d(TAG,"advtest  loadTTSplashAdv() -- initSplashDownloadListener()");
        // 动态设置下载完成提示
        if (ad.getInteractionType() == 4) {
            mSplashAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Lg.d(TAG,"advtest  下载中...");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Lg.d(TAG,"advtest  下载暂停...");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Lg.e("ttError","advtest  下载失败...");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Lg.d(TAG,"advtest  下载完成...");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Lg.d(TAG,"advtest  安装完成...");
                }
            });
        }
    }

    private void initSpalshCard() {
        Lg.d(TAG,"advtest  loadTTSplashAdv() -- initSpalshCard()");
        // getInstance returns a shared manager, which is set up here with the activity, the ad and
        // the ad's view.
        SplashCardManager.getInstance().init(mActivity, mSplashAd, mSplashAd.getSplashView(), new SplashCardManager.Callback() {
            @Override
            public void onStart() {
                Lg.d(TAG,"advtest  loadTTSplashAdv() -- onStart()");
            }

            @Override
            public void onClose() {
                // Closing the card ends the splash: the listener gets onAdSkip, the container is
                // emptied, and the activity is finished unless it is already finishing or
                // destroyed, so finish is not called twice.
                Lg.d(TAG,"advtest  loadTTSplashAdv() -- onClose()");
                if(mSplashCallback != null){
                    mSplashCallback.onAdSkip();
                }
                if(adContainer != null){
                    adContainer.removeAllViews();
                }
                if(mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()){
                    mActivity.finish();
                }
            }
        });
    }


    protected void initSplashEyes(CSJSplashAd ad ,View splashView) {
        Lg.d(TAG,"advtest  initSplashEyes()");
        // The null checks cover a missing ad or view. mActivity is used without a check;
        // catchError is where a null activity is reported.
        if (ad != null && splashView != null) {
            // Stores the ad, its view and the activity's decor view in the shared
            // SplashClickEyeManager. This runs whether or not mIsSplashClickEye is set.
            mSplashClickEyeManager = SplashClickEyeManager.getInstance();
            mSplashClickEyeManager.setCSJSplashInfo(ad, splashView, mActivity.getWindow().getDecorView());
        }
    }
}
