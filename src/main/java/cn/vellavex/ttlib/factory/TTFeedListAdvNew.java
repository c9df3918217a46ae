/*
 * Loads a batch of express feed ads for the configured feed position, renders each one, and passes
 * the caller the proxies of ads that rendered with an accepted image mode, in the order their
 * renders succeeded. The flow matches TTFeedListAdv in the same package, except that finished
 * renders are counted in a one-element int array instead of an AtomicInteger. loadCallback checks
 * the config type, stores the listener and calls the base class's startLoad; initParams fills the
 * context, activity, count and size fields that catchError and loadAd read. The loaded list is
 * kept in mTTAds so onRelease and onDestroy can destroy each ad.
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

/**
 * 信息流列表广告
 */
public class TTFeedListAdvNew extends AbstarctTTAdFacroty {

    /**
     * Same tag as TTFeedListAdv, so log lines from both classes look alike.
     */
    private static final String TAG = "TTFeedListAdv";
    private List<TTNativeExpressAd> mTTAds;
    private FragmentActivity mActivity;
    private Context mContext;
    /**
     * Set only when loadCallback receives a TTFeedListListener; each use checks it for null.
     */
    private TTFeedListListener mCallback;
    private float expressViewWidth;
    private float expressViewHeight;
    /**
     * Number of ads requested; a non-zero config count replaces it.
     */
    private int mAdCount = 3;

    public TTFeedListAdvNew(TTAdvConfig config) {
        super(config);
    }

    @Override
    public void loadCallback(TTAdBaseListener listener) {
        if (mConfig != null) {
            // Only feed-type configs start a load; other types return without any callback.
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_FEED) {
                mPosId = mConfig.getPosId();
                if (listener != null && listener instanceof TTFeedListListener) {
                    mCallback = (TTFeedListListener) listener;
                }
                startLoad();
            }
        } else {
            // No listener is stored on this path, so only a callback kept from an earlier call can
            // receive this error.
            if (mCallback != null)
                mCallback.onError(0, "Config \u4e3anull");
        }
    }

    @Override
    public void onRelease() {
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
        // A count of 0 keeps the default of 3.
        if (mConfig.getAdCount() != 0) {
            mAdCount = mConfig.getAdCount();
        }
        initSize();
    }

    private void initSize() {
        // A non-positive width falls back to 350 dp; a non-positive height becomes 0.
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
        // Only the context is required; a null activity is passed on to pushRecord as is.
        if (mContext == null) {
            if (mCallback != null)
                mCallback.onError(0, "\u4e0a\u4e0b\u6587context \u4e3anull");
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

        // A fresh TTAdNative is created for every load.
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);
        PermissionTimer.checkPermission(mContext);
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Shows a toast, reports to the listener, then records a -1 event with the code as
                // text.
                TToast.showError(mContext.getApplicationContext(), code, message);
                if (mCallback != null)
                    mCallback.onError(code, message);
                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as error code 0 without touching mTTAds.
                if (ads == null || ads.size() == 0) {
                    if (mCallback != null)
                        mCallback.onError(0, "TTNativeExpressAd \u5e7f\u544a\u5217\u8868 \u4e3anull");
                    return;
                }

                mTTAds = ads;
                // Shared by all per-ad listeners of this load; it is handed to the callback once
                // every ad has finished rendering.
                final List proxies = new ArrayList<>();
                // A one-element array lets the anonymous listeners change the count through a
                // final local. ++rendered[0] increments before comparing, so with 2 ads, a success
                // then a failure gives 1 and then 2, and the failure callback delivers a list
                // holding at most the one proxy.
                final int[] rendered = {0};
                for (final TTNativeExpressAd ad: ads) {
                    // Each listener is attached before render is called on its ad.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // Clicks record event 2 and impressions event 1.
                            AdvUtils.pushRecord(mConfig.getPosId(), 2, mActivity, null);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);
                        }

                        // A failed render records the code and counts as finished; the ad stays out of the list.
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
                            // The increment happens before the null check, so the count advances
                            // even when no listener is set.
                            if (++rendered[0] == ads.size() && mCallback != null)
                                mCallback.onLoadFeedAds(proxies);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // Only these image modes are wrapped in a MutilFeedProxy; other modes
                            // still count as finished.
                            if (ad.getImageMode() == 2
                                    || ad.getImageMode() == 3
                                    || ad.getImageMode() == 4
                                    || ad.getImageMode() == 5
                                    || ad.getImageMode() == 16
                                    || ad.getImageMode() == 15
                                    || ad.getImageMode() == 166)
                                proxies.add(new MutilFeedProxy(ad));
                            if (++rendered[0] == ads.size() && mCallback != null)
                                mCallback.onLoadFeedAds(proxies);
                        }
                    });

                    //调用render开始渲染广告
                    ad.render();
                }
                // The callback is called from the render listeners once every ad has finished
                // rendering, successfully or not.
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
