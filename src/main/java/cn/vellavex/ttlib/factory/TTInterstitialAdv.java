/*
 * Loads and shows a single template interstitial ad through the ad SDK when the config's type is
 * the interstitial type. loadCallback checks the type, keeps the listener if it is a
 * TTInterstitialListener and calls startLoad. initParams copies context, activity and size from
 * the config, catchError rejects a missing context or a zero size, and loadAd sends the request.
 * On load, the first ad gets its listeners and is rendered; only onRenderSuccess calls
 * showInteractionExpressAd, so rendering must finish before the ad appears. Show, click, dismiss
 * and render-failure events go to the listener and to AdvUtils.pushRecord.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTInterstitialListener;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.ttlib.widget.DislikeDialog;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * des : 插屏类
 */
public class TTInterstitialAdv extends AbstarctTTAdFacroty {
    /**
     * Activity that hosts the shown ad and anchors the default dislike popup; it is also the
     * argument to pushRecord. It stays null if the config gives none, and catchError does not
     * check it.
     */
    private FragmentActivity mActivity;
    /**
     * 广告宽高(单位:dp)
     */
    private int width = 300, height = 450;

    /**
     * 用来请求广告的context
     */
    private Context mContext;
    /**
     * The one ad kept from the last successful load. showAd renders it, onRenderSuccess displays
     * it, and onRelease or onDestroy destroys it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Stamped when the ad arrives so that onRenderSuccess can log how many milliseconds rendering
     * took.
     */
    private long startTime = 0;
    /**
     * Set on the first onDownloadActive so the progress message is logged once; nothing in this
     * class resets it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Stays null unless loadCallback received a TTInterstitialListener, which is why every
     * callback site checks it first.
     */
    private TTInterstitialListener mCallback;


    public TTInterstitialAdv(TTAdvConfig config) {
        super(config);
    }

    /**
     * A load starts only when the config exists and its type matches. The listener is stored
     * before startLoad so errors raised during the load can reach it. In the mismatch and
     * null-config branches the parameter is never stored, so onAdSkip reaches only a listener left
     * by an earlier call.
     */
    @Override
    public void loadCallback(TTAdBaseListener callback) {

        if (null != mConfig) {
            // 11 = 插屏类型
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_INTERSITITIAL) {
                mPosId = mConfig.getPosId();
                if (null != callback && callback instanceof TTInterstitialListener) {//防止类型转换错误直接崩溃
                    mCallback = (TTInterstitialListener) callback;
                }
                startLoad();
            } else {
                if (null != mCallback)
                    mCallback.onAdSkip();
            }
        } else {
            if (null != mCallback)
                mCallback.onAdSkip();
        }
    }

    /**
     * Destroys the held ad if one exists, but mTTAd keeps pointing at it afterwards.
     */
    @Override
    public void onRelease() {
        //释放广告资源
        if (null != mTTAd) mTTAd.destroy();
    }

    /**
     * Takes only usable config values: a null context or activity, or a width or height of zero or
     * less, keeps the current field. For example, a config width of 0 keeps the default of 300 dp.
     */
    @Override
    protected void initParams() {
        if (null != mConfig.getContext()) {
            mContext = mConfig.getContext();
        }

        if (null != mConfig.getActivity()) {
            mActivity = mConfig.getActivity();
        }

        if (mConfig.getWidth() > 0) {
            width = mConfig.getWidth();
        }

        if (mConfig.getHeight() > 0) {
            height = mConfig.getHeight();
        }
    }

    /**
     * Returning true stops the load, after sending onError with code 0 and then onAdSkip. Because
     * initParams accepts only positive sizes over defaults of 300 and 450, the size check trips
     * only if a field was zeroed elsewhere.
     */
    @Override
    protected boolean catchError() {
        if (mContext == null) {
            if (null != mCallback) {
                mCallback.onError(0, "上下文context 为null");
                mCallback.onAdSkip();
            }
            return true;
        }

        if (0 == width || 0 == height) {
            if (null != mCallback) {
                mCallback.onError(0, "广告尺寸异常");
                mCallback.onAdSkip();
            }
            return true;
        }

        return false;
    }

    @Override
    protected void loadAd() {
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD)//预加载
                .build();
        //step4:请求广告
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);

        // Runs the permission check against the request context right before the load request is
        // made.
        PermissionTimer.checkPermission(mContext);
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Lg.error(code, message);
                if (null != mCallback) {
                    mCallback.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns without telling the listener, so the caller gets
                // neither an error nor a show.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching the single ad requested in the slot.
                mTTAd = ads.get(0);
                startTime = System.currentTimeMillis();
                bindAdListener(mTTAd);
                showAd();//加载成功后直接渲染，渲染成功后展示
                Lg.d("onNativeExpressAdLoad,load success !");
            }

        });
    }

    /**
     * Attaches interaction, dislike and, for download-type ads, download listeners. It runs before
     * showAd so that onRenderSuccess is in place to display the ad once rendering completes.
     */
    private void bindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

                Lg.d("onAdDismiss(),广告关闭");
                if (null != mCallback) {
                    mCallback.onAdDismiss();
                }
                // Dismiss, click, show and render failure are recorded with codes 4, 2, 1 and -1;
                // the failure record also carries the SDK error code as a string.
                AdvUtils.pushRecord(mConfig.getPosId(), 4, mActivity, null);
            }

            @Override
            public void onAdClicked(View view, int type) {

                Lg.d("onAdClicked,广告被点击:" + type);
                if (null != mCallback) {
                    mCallback.onAdClicked(type);
                }
                AdvUtils.pushRecord(mConfig.getPosId(), 2, mActivity, null);
            }

            @Override
            public void onAdShow(View view, int type) {

                Lg.d("onAdShow,广告展示:" + type);
                AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                Lg.error(code, msg);
                if (null != mCallback) {
                    mCallback.onError(code, msg);
                }
                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                Lg.d("onRenderSuccess,渲染成功:" + (System.currentTimeMillis() - startTime));
                // Displays through the held mTTAd rather than the rendered view passed in, using
                // mActivity as the host.
                mTTAd.showInteractionExpressAd(mActivity);
            }
        });

        // Passing false selects the SDK's default dislike popup, so the DislikeDialog branch in
        // bindDislike is not taken here.
        bindDislike(ad, false);
        //判断模板广告的交互类型，如果为下载类广告(4)，则需要添加下载监听器
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

                Lg.d("点击开始下载");

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Lg.d("下载中，点击暂停");

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                Lg.d("下载暂停，点击继续");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                Lg.d("下载失败，点击重新下载");

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Lg.d("安装完成，点击图片打开");

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                Lg.d("点击安装");

            }
        });

    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With a custom style, a DislikeDialog is built only when the ad supplies at least one
        // filter word. Otherwise it returns with no dislike handling attached at all.
        if (customStyle) {
            //使用自定义样式
            final DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog mDislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            mDislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    Lg.d("点击 " + filterWord.getName());
                }
            });
            ad.setDislikeDialog(mDislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Lg.d("\t\t\t\t\t\t\t感谢您的反馈!\t\t\t\t\t\t\n" +
                        "我们将为您带来更优质的广告体验");

                if (enforce) {
                    Lg.d("InteractionExpressActivity 模版插屏，穿山甲sdk强制将view关闭了 ");
                }
            }

            @Override
            public void onCancel() {
                Lg.d("点击取消 ");
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Starts rendering; the outcome arrives in onRenderSuccess or onRenderFail, which
     * bindAdListener set up.
     */
    private void showAd() {
        if (null != mTTAd) {
            mTTAd.render();
        } else {
            Lg.d("请先加载广告");
        }

    }


    /**
     * Same cleanup as onRelease, offered as a separate public entry point for the host's destroy
     * step.
     */
    public void onDestroy() {

        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
