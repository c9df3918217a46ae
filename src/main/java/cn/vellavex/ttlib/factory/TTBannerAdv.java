/*
 * Loads one express banner ad from the ad SDK and shows it in a container supplied by the caller.
 * loadCallback accepts only banner configs, keeps the banner listener, and then hands off to the
 * inherited startLoad. initParams works out the requested size in dp, either straight from the
 * config or from the container width plus a per-type ratio table. catchError rejects a missing
 * container, a missing context or a zero size. loadAd then requests a single ad. On success it
 * replaces any earlier ad, attaches listeners and renders it, and onRenderSuccess puts the view
 * into the container. Shows, clicks and failures are reported through AdvUtils.pushRecord, and a
 * dislike clears and hides the container.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.dialog.BannerAdvertDislikeDialog;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTBannerListener;
import cn.vellavex.ttlib.model.BannerTypeModel;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.ttlib.splash.UIUtils;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;
import cn.vellavex.util.TToast;
import cn.vellavex.util.ValueUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTBannerAdv extends AbstarctTTAdFacroty {

    private static final String TAG = "TTBannerAdv";

    /**
     * mContext, mActivity and mAdContainer are copied from the config in initParams and stay null
     * when the config does not supply them.
     */
    private Context mContext;

    private FragmentActivity mActivity;

    private TTBannerListener mCallback;

    private ViewGroup mAdContainer;

    /**
     * The current ad. It is destroyed when a newer load succeeds and in onRelease and onDestroy.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Set when an ad arrives and used only to log how long rendering took.
     */
    private long startTime = 0;

    /**
     * 穿山甲Banner的宽高映射表
     */
    private static Map<String, BannerTypeModel> mBannerMap = new HashMap<>();
    /**
     * Requested width in dp. It stays 0 when no source sets it, and catchError rejects 0.
     */
    private float width;
    // 默认banner高度
    private static int DEFAULT_BANNER_HHEIGHT = 150;

    /**
     * Requested height in dp, passed to setExpressViewAcceptedSize together with width.
     */
    private float height;
    private TTAdDislike mTTAdDislike;

    /**
     * Makes sure the download-active message is logged only once per instance.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Container width in dp, written by getRealWidth and read by getRealheight, so getRealWidth
     * has to run first.
     */
    private float containerWith = 0;


    static {

        // Design width and height for each banner type key. getRealheight keeps that ratio; for
        // example neirong9 is 690 by 388.
        Lg.d(TAG, "static block");
        if (mBannerMap == null) {
            mBannerMap = new HashMap<>();
        }

        mBannerMap.clear();
        mBannerMap.put("neirong1", new BannerTypeModel(600, 300));
        mBannerMap.put("neirong2", new BannerTypeModel(600, 400));
        mBannerMap.put("neirong3", new BannerTypeModel(600, 500));
        mBannerMap.put("neirong5", new BannerTypeModel(600, 90));
        mBannerMap.put("neirong6", new BannerTypeModel(600, 150));
        mBannerMap.put("neirong7", new BannerTypeModel(600, 260));
        mBannerMap.put("neirong8", new BannerTypeModel(640, 100));
        mBannerMap.put("neirong9", new BannerTypeModel(690, 388));
    }

    public TTBannerAdv(TTAdvConfig config) {
        super(config);
    }


    /**
     * Non-banner configs return without touching the listener. With a null config, only a listener
     * stored by an earlier call receives onAdSkip.
     */
    @Override
    public void loadCallback(TTAdBaseListener listener) {
        Lg.d(TAG, "loadCallback()");
        if (null != mConfig) {
            // 51 为banner类型
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_BANNER) {
                mPosId = mConfig.getPosId();
                // A listener of any other type is ignored and mCallback keeps its earlier value.
                if (null != listener && listener instanceof TTBannerListener) {
                    mCallback = (TTBannerListener) listener;
                }
            } else {
                // 没有适配类型
                return;
            }
        } else {
            Lg.e("ttError", " mConfig  is null");

            if (null != mCallback) {
                mCallback.onAdSkip();
            }

            return;
        }
        startLoad();

    }

    @Override
    public void onRelease() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Dereferences mConfig directly, so it relies on a non-null config. If banner params are set
     * but there is no container, width and height stay unset and catchError reports the null
     * container.
     */
    @Override
    protected void initParams() {
        //初始化父容器
        if (null != mConfig.getContext()) {
            mContext = mConfig.getContext();
        }
        if (null != mConfig.getActivity()) {
            mActivity = mConfig.getActivity();
        }

        if (null != mConfig.getAdContainer()) {
            mAdContainer = mConfig.getAdContainer();
        }
        //初始化广告高宽
        if (TextUtils.isEmpty(mConfig.getBannerParams())) {
            if (mConfig.getWidth() > 0) {
                width = (float) mConfig.getWidth();
            }

            if (mConfig.getHeight() > 0) {
                // Uses half the configured height; for example 300 gives 150.
                height = (float) (mConfig.getHeight() / 2);
            } else {
                height = DEFAULT_BANNER_HHEIGHT;
            }
        } else if (null != mAdContainer) {
            width = getRealWidth();
            // A positive height is used as is; otherwise it follows the banner type's ratio when the type is known.
            if (mConfig.getHeight() > 0 || !mBannerMap.containsKey(mConfig.getBannerParams())) {
                // An unknown type with a non-positive height keeps the config value, and
                // catchError rejects it when that value is 0.
                height = mConfig.getHeight();
            } else {
                // Reads containerWith, so it depends on getRealWidth having run on the line above.
                height = getRealheight(mConfig.getBannerParams());
            }

            Lg.d(TAG, "initParams(), width = " + width + "; height = " + height);
        }


    }

    /**
     * Scales the type's design height to the container width in px and converts the result to dp.
     * Example: with containerWidthPx 1080 and neirong9, 388*1080/690 = 607 after truncation; at
     * density 3 that gives 607/3 + 0.5 ≈ 202.83. screenWidthPx is only logged.
     */
    private float getRealheight(String type) {
        //原始条件
        int screenWidthPx = UIUtils.getScreenWidthInPx(mContext);

        int containerWidthPx = ValueUtils.getSizeWithPx(mContext, containerWith);


        int origWidth = mBannerMap.get(type).getWidth();
        int origHeight = mBannerMap.get(type).getHeight();


        Lg.e(TAG, "getRealheight(), screenWidthPx = " + screenWidthPx + ", containerWidthPx = " + containerWidthPx);

        // Integer arithmetic that multiplies before dividing, so only the final quotient is
        // truncated.
        int realHeight = origHeight * containerWidthPx / origWidth;

        float density = mContext.getResources().getDisplayMetrics().density;


        Lg.d(TAG, "getRealheight(), bannerWidth = " + origWidth + "; bannerHeight = " + realHeight);
        Lg.d(TAG, "getRealheight(), containerWidthPx = " + containerWidthPx + "; scale = " + density);


        // Guards the division below against a zero density. It runs after the log, so the log
        // shows the raw value.
        if (density <= 0) {
            density = 1;
        }

        return realHeight / density + 0.5f;
    }

    /**
     * Stores the container width in dp in containerWith and returns it. Without layout params it
     * uses the screen width. A positive width is converted from px, and MATCH_PARENT becomes the
     * screen width minus the side margins. Any other value, such as WRAP_CONTENT or 0, returns
     * containerWith unchanged, which is 0 on the first call.
     */
    private float getRealWidth() {

        ViewGroup.LayoutParams params = mAdContainer.getLayoutParams();
        if (null == params) {
            //无布局参数时使用屏幕宽度
            containerWith = UIUtils.getScreenWidthDp(mContext);
            Lg.e(TAG, "getRealWidth(), containerWith = " + containerWith);
            return containerWith;
        }

        // This local variable shadows the field width.
        int width = params.width;
        Lg.e(TAG, "getRealWidth(), width = " + width);

        if (width > 0) {
            // A fixed width from the layout params is converted from px to dp.
            return containerWith = ValueUtils.px2dip(mContext, width);
        } else if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            //以屏幕宽度为基准
            float screenWidth = UIUtils.getScreenWidthDp(mContext);
            Lg.e(TAG, "getRealWidth(), screenWidthDp = " + screenWidth);

            // Linear, Frame and Relative params all read margins the same way. Example: a 360 dp
            // screen with 48 px margins at density 3 gives 360 - 16 - 16 = 328 dp.
            if (params instanceof LinearLayout.LayoutParams) {


                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) params;

                int leftMargin = params1.leftMargin;
                int rightMargin = params1.rightMargin;

                int leftMarginDp = ValueUtils.px2dip(mContext, leftMargin);
                int rightMarginDp = ValueUtils.px2dip(mContext, rightMargin);
                //屏幕去掉margin
                containerWith = (screenWidth - leftMarginDp - rightMarginDp);

            } else if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) params;

                int leftMargin = params1.leftMargin;
                int rightMargin = params1.rightMargin;
                int leftMarginDp = ValueUtils.px2dip(mContext, leftMargin);
                int rightMarginDp = ValueUtils.px2dip(mContext, rightMargin);
                containerWith = (screenWidth - leftMarginDp - rightMarginDp);

            } else if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;

                int leftMargin = params1.leftMargin;
                int rightMargin = params1.rightMargin;
                int leftMarginDp = ValueUtils.px2dip(mContext, leftMargin);
                int rightMarginDp = ValueUtils.px2dip(mContext, rightMargin);
                containerWith = (screenWidth - leftMarginDp - rightMarginDp);
            } else {
                // For other params types no margins are read, so the full screen width is used.
                containerWith = screenWidth;
            }
        }
        return containerWith;
    }

    /**
     * Runs its checks in order and stops at the first failure. Each failure sends onError with
     * code 0 and then onAdSkip, and returns true. Only a width or height of exactly 0 counts as a
     * size failure.
     */
    @Override
    protected boolean catchError() {
        if (mAdContainer == null) {
            if (null != mCallback) {
                mCallback.onError(0, "容器为null");
                mCallback.onAdSkip();
            }
            Lg.e("ttError", "catchError(), 容器为null");
            return true;
        }

        if (mContext == null) {
            if (null != mCallback) {
                mCallback.onError(0, "上下文context 为null");
                mCallback.onAdSkip();
            }
            Lg.e("ttError", "catchError(), 上下文context 为null");
            return true;
        }

        if (0 == width || 0 == height) {
            if (null != mCallback) {
                mCallback.onError(0, "广告尺寸异常，未设置尺寸");
                mCallback.onAdSkip();
            }
            Lg.e("ttError", "catchError(), 广告尺寸异常，未设置尺寸");

            return true;
        }

        return false;
    }

    @Override
    protected void loadAd() {
        Lg.d(TAG, "loadAd(), height = " + height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(width, height)
                .build();
        // The loader is created from the shared SDK manager on every load.
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);

        //step4:请求广告,调用loadBannerExpressAd()
        PermissionTimer.checkPermission(mContext);

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求广告失败
            @Override
            public void onError(int code, String message) {
                // A request failure calls onError but not onAdSkip. It also shows a toast and
                // records -1 with the error code.
                if (null != mCallback) {
                    mCallback.onError(code, message);
                }

                Lg.e("ttError", "loadBannerExpressAd onError(), code = " + code + ", message :" + message);
                TToast.showError(mContext.getApplicationContext(), code, message);

                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);


            }

            //请求广告成功
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                //广告错误检测-必要
                if (ads == null || ads.size() == 0) {
                    // An empty result is dropped with no callback and no record.
                    return;
                }

                // Destroying the earlier ad before overwriting mTTAd keeps only one live ad per
                // instance.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                Lg.d(TAG, "onNativeExpressAdLoad(),ads size = " + ads.size());


                //获取广告结果，可设置广告生命周期回调
                mTTAd = ads.get(0);
                startTime = System.currentTimeMillis();
                // 30 * 1000, meaning 30 seconds between banner rotations.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners have to be attached before showAd renders, or onRenderSuccess would
                // never add the view.
                bindAdListener(mTTAd);
                //step5:设置并展示广告
                showAd();
                Lg.d(TAG, "onNativeExpressAdLoad,load success !");

            }
        });


    }

    //step6:设置广告监听
    private void bindAdListener(TTNativeExpressAd ad) {
        // Attaches the interaction listener, the dislike dialog and, for download ads only, a
        // download listener that just logs.
        Lg.d(TAG, "bindAdListener()");


        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            //广告回调监听
            @Override
            public void onAdClicked(View view, int type) {
                Lg.d(TAG, "onAdClicked() 广告被点击");
                // Records code 2 for a click, 1 for a show and -1 with the error code for a render
                // failure, all keyed by position id.
                AdvUtils.pushRecord(mConfig.getPosId(), 2, mActivity, null);

            }

            @Override
            public void onAdShow(View view, int type) {
                Lg.d(TAG, "onAdShow() 广告展示");
                AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);


            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Lg.e("ttError", "onRenderFail(), code = " + code + ", message :" + msg);

                if (null != mCallback) {
                    mCallback.onError(code, msg);
                }
                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);

            }

            //广告的渲染成功，赶紧展示吧！
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Lg.d(TAG, "onRenderSuccess() render suc:" + (System.currentTimeMillis() - startTime));
                //在渲染成功的回调时展示广告，提升体验
                mAdContainer.removeAllViews();

                mAdContainer.addView(view);
            }
        });
        //设置广告不喜欢
        bindDislike(ad);
        //设置下载回调，4 为下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Later progress events for the same download are not logged.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Lg.d(TAG, "setDownloadListener 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Lg.d(TAG, "setDownloadListener 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Lg.e("ttError", "setDownloadListener 下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Lg.d(TAG, "setDownloadListener 点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Lg.d(TAG, "setDownloadListener 安装完成，点击图片打开");
            }
        });

    }

    //step6.1.设置dislike弹窗，重要！！！
    private void bindDislike(TTNativeExpressAd ad) {
        // The dialog fires as soon as it is created. A dislike therefore removes the banner and
        // sets the container to GONE, and nothing in this class makes it visible again.
        Lg.d(TAG, "bindDislike()");
        ad.setDislikeDialog(new BannerAdvertDislikeDialog(mContext).setOnDislikeItemClick(() -> {
            Log.e(TAG, "setOnDislikeItemClick bindDislike()");
            if (mAdContainer != null) {
                mAdContainer.removeAllViews();
                //设置不可见
                mAdContainer.setVisibility(View.GONE);
            }
        }));
    }

    //step6:展示广告
    private void showAd() {
        // The rendered view reaches the container only through onRenderSuccess.
        if (mTTAd != null) {
            mTTAd.render();
        } else {
            TToast.show(mContext, "请先加载广告..");
        }
    }


    /**
     * Does the same as onRelease and destroys the current ad.
     */
    public void onDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }


}
