/*
 * Requests a batch of express feed ads for the configured position, renders every returned ad, and
 * hands the caller a list of proxies for the ads that rendered with an accepted image mode.
 * loadCallback checks the config type, stores the listener and calls the base class's startLoad.
 * initParams copies context, activity, count and size out of mConfig, and catchError and loadAd
 * then read those fields. loadAd's SDK callback keeps the ad list in mTTAds so onRelease and
 * onDestroy can destroy each ad later, and counts render results in an AtomicInteger shared by the
 * per-ad listeners. Clicks, impressions and failures are recorded through AdvUtils.pushRecord.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTFeedListListener;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.ttlib.proxy.MutilFeedProxy;
import cn.vellavex.util.PermissionTimer;
import cn.vellavex.util.TToast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 信息流列表广告
 */
public class TTFeedListAdv extends AbstarctTTAdFacroty {

    private static final String TAG = "TTFeedListAdv";
    /**
     * Filled only when a load returns a non-empty list; while it is null the destroy loops do
     * nothing.
     */
    private List<TTNativeExpressAd> mTTAds;
    private FragmentActivity mActivity;
    private Context mContext;
    /**
     * Set only when the listener passed to loadCallback is a TTFeedListListener; every call site
     * checks it for null, so other listener types receive no results.
     */
    private TTFeedListListener mCallback;
    /**
     * Width and height in dp handed to setExpressViewAcceptedSize; both are set by initSize.
     */
    private float expressViewWidth;
    private float expressViewHeight;
    /**
     * Number of ads requested; stays 3 unless the config gives a non-zero count.
     */
    private int mAdCount = 3;

    public TTFeedListAdv(TTAdvConfig config) {
        super(config);
    }

    @Override
    public void loadCallback(TTAdBaseListener listener) {
        if (mConfig != null) {
            // Only feed-type configs start a load; any other type returns with no callback at all.
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_FEED) {
                mPosId = mConfig.getPosId();
                if (listener != null && listener instanceof TTFeedListListener) {
                    mCallback = (TTFeedListListener) listener;
                }
                startLoad();
            }
        } else {
            // This branch stores no listener, so the error reaches only a callback kept from an
            // earlier call, if any.
            if (mCallback != null)
                mCallback.onError(0, "Config \u4e3anull");
        }
    }

    @Override
    public void onRelease() {
        // Destroys every ad from the last successful load, skipping null entries.
        if (mTTAds != null) {
            for (TTNativeExpressAd ad: mTTAds) {
                if (ad != null)
                    ad.destroy();
            }
        }
    }

    @Override
    protected void initParams() {
        if (mConfig.getContext() != null) {
            mContext = mConfig.getContext();
        }
        if (mConfig.getActivity() != null) {
            mActivity = mConfig.getActivity();
        }
        // A count of 0 keeps the default; any other value, negative included, is used as given.
        if (mConfig.getAdCount() != 0) {
            mAdCount = mConfig.getAdCount();
        }
        initSize();
    }

    private void initSize() {
        // A non-positive width falls back to 350 dp, so a config with width 0 and height 0
        // requests a 350 x 0 slot.
        if (mConfig.getWidth() > 0) {
            expressViewWidth = mConfig.getWidth(); // dp为单位
        } else {
            expressViewWidth = 350;
        }
        if (mConfig.getHeight() > 0) {
            expressViewHeight = mConfig.getHeight();
        } else {
            expressViewHeight = 0; // 自适应高度, 设置为0
        }
    }

    @Override
    protected boolean catchError() {
        // Only the context is required; a missing activity still lets the load go ahead, and
        // pushRecord then receives null for it.
        if (mContext == null) {
            if (mCallback != null)
                mCallback.onError(0, "\u4e0a\u4e0b\u6587context \u4e3anull");
            // Returning true signals the failure after the listener has already been told.
            return true;
        }

        return false;
    }

    @Override
    protected void loadAd() {
        Log.d(TAG, "loadAd(), expressViewWidth = " + expressViewWidth + " ; expressViewHeight = " + expressViewHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId) // 广告位ID
                .setAdCount(mAdCount)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //express广告view的大小, 单位为dp
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // A new TTAdNative is created on each load from the manager returned by
        // SdkInitHelper.get().
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);
        PermissionTimer.checkPermission(mContext);
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Shows a toast, reports the error to the listener, then records a -1 event with
                // the code as text.
                TToast.showError(mContext.getApplicationContext(), code, message);
                if (mCallback != null)
                    mCallback.onError(code, message);
                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as error code 0 and leaves mTTAds from any
                // earlier load as it was.
                if (ads == null || ads.size() == 0) {
                    if (mCallback != null)
                        mCallback.onError(0, "TTNativeExpressAd \u5e7f\u544a\u5217\u8868 \u4e3anull");
                    return;
                }

                // Stored so onRelease and onDestroy can destroy these ads.
                mTTAds = ads;
                // Counts finished renders, successes and failures alike, across all listeners of
                // this load.
                final AtomicInteger curCount = new AtomicInteger(0);
                // Raw list of MutilFeedProxy objects; only accepted image modes add to it, so it
                // may be empty when delivered.
                final List proxies = new ArrayList<>();
                for (final TTNativeExpressAd ad: ads) {
                    // The listener is attached before render is called on the ad, so that ad's
                    // render results reach it.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // Each click records event 2 and each impression event 1 for the
                            // position.
                            AdvUtils.pushRecord(mConfig.getPosId(), 2, mActivity, null);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A failure still advances the count, so the batch can complete
                            // without this ad.
                            curCount.addAndGet(1);
                            AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
                            if (curCount.get() == ads.size()) {
                                if (mCallback != null)
                                    mCallback.onLoadFeedAds(proxies);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            curCount.addAndGet(1);
                            Log.d(TAG, "onRenderSuccess(), width = " + width + " ; height = " + height + "; mode = " + ad.getImageMode() + "; count = " + curCount.get());
                            // Only these image modes are wrapped; a successful render with any
                            // other mode counts as finished but is left out of the list.
                            if (ad.getImageMode() == 2
                                    || ad.getImageMode() == 3
                                    || ad.getImageMode() == 4
                                    || ad.getImageMode() == 5
                                    || ad.getImageMode() == 16
                                    || ad.getImageMode() == 15
                                    || ad.getImageMode() == 166) {
                                proxies.add(new MutilFeedProxy(ad));
                            }

                            // The list is delivered from whichever render callback brings the
                            // count to ads.size(). Example: 3 ads, the first fails and the next
                            // two succeed, so the third callback sees 3 and delivers 2 proxies.
                            if (curCount.get() == ads.size()) {
                                if (mCallback != null)
                                    mCallback.onLoadFeedAds(proxies);
                            }
                        }
                    });

                    Log.d(TAG, "onNativeExpressAdLoad()");

                    //调用render开始渲染广告
                    ad.render();
                }
            }
        });
    }
    
    /**
     * Runs the same destroy loop as onRelease.
     */
    public void onDestroy() {
        if (mTTAds != null) {
            for (TTNativeExpressAd ad: mTTAds) {
                if (ad != null)
                    ad.destroy();
            }
        }
    }
}
