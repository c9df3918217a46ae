/*
 * Loads one express feed ad for the configured position, renders it and puts the rendered view
 * into the container from the config, replacing what was there. loadCallback stores a
 * TTFeedListener and calls the base class's startLoad. initParams copies context, activity,
 * container, count and size out of mConfig, and catchError and loadAd read those fields. Of the
 * returned ads only the first is kept in mTTAd; it gets interaction and dislike listeners, and a
 * download listener for one interaction type, and is then rendered. Load failures and missing
 * setup report onAdSkip to the listener, a render failure reports only onError, and events are
 * recorded through AdvUtils.pushRecord.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTFeedListener;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.ttlib.splash.UIUtils;
import cn.vellavex.ttlib.widget.DislikeDialog;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;
import cn.vellavex.util.TToast;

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
 * 信息流单个广告
 */
public class TTFeedSingleAdv extends AbstarctTTAdFacroty {

    /**
     * The first ad of the latest successful load; null before that, and destroyed by onRelease and
     * onDestroy.
     */
    private TTNativeExpressAd mTTAd;
    private FragmentActivity mActivity;
    private Context mContext;
    private ViewGroup mAdContainer;
    /**
     * Set only when loadCallback receives a TTFeedListener; every use checks it for null.
     */
    private TTFeedListener mCallback;
    private TTAdDislike mTTAdDislike;
    /**
     * Time at which render was started, used only to log how long rendering took.
     */
    private long startTime = 0;
    /**
     * Set on the first download-progress callback, so the progress log line is written once per
     * instance.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Defaults to 1; a larger config count requests more ads, but only the first returned ad is
     * used.
     */
    private int mAdCount = 1;
    private float expressViewWidth;
    private float expressViewHeight;
    /**
     * Width-to-height ratio for the default height, so a 360 dp width gives 360 / 2.4 = 150 dp.
     */
    private static float DEFAULT_W_H_RATIO = 2.4f;

    public TTFeedSingleAdv(TTAdvConfig config) {
        super(config);
    }

    @Override
    public void loadCallback(TTAdBaseListener listener) {
        if (mConfig != null) {
            // Only feed-type configs start a load; other types return with no callback.
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_FEED) {
                mPosId = mConfig.getPosId();
                if (listener != null && listener instanceof TTFeedListener) {
                    mCallback = (TTFeedListener) listener;
                }
                startLoad();
            }
        } else {
            // A missing config is reported as a skip rather than an error, and only to a callback
            // kept from an earlier call.
            if (mCallback != null)
                mCallback.onAdSkip();
        }
    }

    @Override
    public void onRelease() {
        if (mTTAd != null)
            mTTAd.destroy();
    }

    @Override
    protected void initParams() {
        if (mConfig.getContext() != null) {
            mContext = mConfig.getContext();
        }
        if (mConfig.getActivity() != null) {
            mActivity = mConfig.getActivity();
        }
        // The container is required: catchError fails the load when it is null.
        if (mConfig.getAdContainer() != null) {
            mAdContainer = mConfig.getAdContainer();
        }
        if (mConfig.getAdCount() != 0) {
            mAdCount = mConfig.getAdCount();
        }
        // initSize runs after mContext is read, because the default width is measured from it.
        initSize();
    }

    private void initSize() {
        if (mConfig.getWidth() > 0) {
            expressViewWidth = mConfig.getWidth(); // dp为单位
        } else {
            // Without a configured width the ad spans the screen width in dp.
            expressViewWidth = UIUtils.getScreenWidthDp(mContext);
        }
        if (mConfig.getHeight() > 0) {
            expressViewHeight = mConfig.getHeight();
        } else {
            // The height is derived from the width, so 400 dp wide gives 400 / 2.4 ≈ 166.7 dp; a
            // positive configured height is used as is.
            expressViewHeight = expressViewWidth / DEFAULT_W_H_RATIO;
        }
    }

    @Override
    protected boolean catchError() {
        // The container is checked first, so if both are missing only the container error is sent;
        // each failure sends onError, then onAdSkip.
        if (mAdContainer == null) {
            if (mCallback != null) {
                mCallback.onError(0,"\u5bb9\u5668\u4e3anull");
                mCallback.onAdSkip();
            }
            return true;
        }
        if (mContext == null) {
            if (mCallback != null) {
                mCallback.onError(0,"\u4e0a\u4e0b\u6587context \u4e3anull");
                mCallback.onAdSkip();
            }
            return true;
        }

        return false;
    }

    @Override
    protected void loadAd() {
        Log.d("TTFeedSingleAdv", "loadAd(), expressViewWidth = " + expressViewWidth + " ; expressViewHeight = " + expressViewHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId) // 广告位ID
                .setAdCount(mAdCount)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //express广告view的大小, 单位为dp
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // A new TTAdNative is created for every load.
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);
        PermissionTimer.checkPermission(mContext);
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error empties the container, records the code and reports onError and
                // onAdSkip to mCallback.
                if (mCallback != null) {
                    mCallback.onError(code, message);
                    mCallback.onAdSkip();
                }
                // The toast and removeAllViews come after the listener calls and need mContext and
                // mAdContainer, which catchError checks for null.
                TToast.showError(mContext.getApplicationContext(), code, message);
                mAdContainer.removeAllViews();
                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result reports onAdSkip and leaves the container
                // unchanged.
                if (ads == null || ads.size() == 0) {
                    if (mCallback != null) {
                        mCallback.onAdSkip();
                    }
                    return;
                }
                // Only the first ad is kept; the rest of the list is neither rendered nor stored.
                mTTAd = ads.get(0);
                // Listeners are bound before render so that render's results reach the handlers
                // set in bindAdListener.
                bindAdListener(mTTAd);
                // Taken just before render so the later log line measures render time.
                startTime = System.currentTimeMillis();
                //调用render开始渲染广告
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Lg.d("\u5e7f\u544a\u88ab\u70b9\u51fb");
                // Clicks record event 2 and impressions event 1 for the position.
                AdvUtils.pushRecord(mConfig.getPosId(), 2, mActivity, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                Lg.d("\u5e7f\u544a\u5c55\u793a");
                AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure reports onError but not onAdSkip, and the container keeps its
                // current views.
                if (mCallback != null) {
                    mCallback.onError(code, msg);
                }
                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Lg.d("render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mAdContainer.removeAllViews();
                // The container is cleared first so it holds only this ad's view; the width and
                // height arguments are not used.
                mAdContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 仅下载类型设置下载监听
        if (ad.getInteractionType() != 4) {
            // Ads of any other interaction type return here without a download listener.
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress callback logs; later ones do nothing.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Lg.d("\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u6682\u505c");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Lg.d("\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u7ee7\u7eed");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Lg.d("\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Lg.d("\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u56fe\u7247\u6253\u5f00");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Lg.d("\u70b9\u51fb\u5b89\u88c5");
            }
        });
    }

    /**
     * With customStyle the ad gets a DislikeDialog built from its filter words, or nothing when it
     * has none; otherwise the SDK dislike callback is set against mActivity. On either path,
     * choosing a reason clears the container.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // No dialog is attached when the dislike info or its filter word list is null or
            // empty.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    Lg.d("\u70b9\u51fb " + filterWord.getName());
                    mAdContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // Passes mActivity, which stays null if the config gave no activity.
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Lg.d("\u70b9\u51fb " + value);
                //用户选择不喜欢原因后，移除广告展示
                mAdContainer.removeAllViews();
                // enforce only adds a log line; the container has already been cleared.
                if (enforce) {
                    Lg.d("\u6a21\u7248Banner \u7a7f\u5c71\u7532sdk\u5f3a\u5236\u5c06view\u5173\u95ed\u4e86");
                }
            }

            @Override
            public void onCancel() {
                Lg.d("\u70b9\u51fb\u53d6\u6d88 ");
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * 手动展示广告
     */
    private void showAd() {
        // Renders the already loaded ad again through the listeners bound at load time; before any
        // successful load it shows a toast instead.
        if (mTTAd != null) {
            // 调用此方法, 展示广告(之前我们bindAdListener已经监听了一些事件)
            mTTAd.render();
        } else {
            TToast.show(mContext, "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a..");
        }
    }

    /**
     * Destroys the held ad, as onRelease does.
     */
    public void onDestroy() {
        if (mTTAd != null)
            mTTAd.destroy();
    }
}
