/*
 * Loads a full-screen video ad through the ad SDK when the config's type is the new template
 * interstitial type, and shows it as soon as the load callback fires. loadCallback checks the
 * type, keeps the listener if it is a TTInterstitialListener and calls startLoad. initParams
 * copies the context and activity, and catchError stops on either being null, since the request
 * needs the context and showing needs the activity. loadAd builds a fixed slot, and
 * onFullScreenVideoAdLoad binds interaction and download listeners before showing. Show, click,
 * close and load-error events go to the listener and to AdvUtils.pushRecord.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTInterstitialListener;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;
import cn.vellavex.util.TToast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * des : New模版插屏类
 */
public class TTNewInterstitialAdv extends AbstarctTTAdFacroty {

    private static final String TAG = "NewInterstitialAdv";
    /**
     * Latest loaded ad, set in onFullScreenVideoAdLoad and cleared by onRelease without any
     * destroy call.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private FragmentActivity mActivity;

    /**
     * Guards the one-time "downloading" log. onIdle resets it, so a later download logs again.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * 用来请求广告的context
     */
    private Context mContext;


    /**
     * 是否加载
     */
    private boolean mIsLoaded = false;

    /**
     * Stays null unless loadCallback received a TTInterstitialListener; every callback site checks
     * it before use.
     */
    private TTInterstitialListener mCallback;

    public TTNewInterstitialAdv(TTAdvConfig config) {
        super(config);

    }

    /**
     * A type mismatch does nothing: no load and no callback. A null config sends onAdSkip only to
     * a listener stored by an earlier call, because the parameter is not stored on that path.
     */
    @Override
    public void loadCallback(TTAdBaseListener callback) {
        if (null != mConfig) {
            // 60 = New模版插屏类型
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_NEW_INTERSITITAL) {
                mPosId = mConfig.getPosId();
                if (null != callback && callback instanceof TTInterstitialListener) {//防止类型转换错误直接崩溃
                    mCallback = (TTInterstitialListener) callback;
                }
                startLoad();
            }
        } else {
            if (null != mCallback)
                mCallback.onAdSkip();
        }
    }

    /**
     * Only drops the reference to the ad; nothing is destroyed.
     */
    @Override
    public void onRelease() {
        //释放广告资源
        if (null != mttFullVideoAd) mttFullVideoAd = null;
    }

    /**
     * Copies only the context and activity, leaving a field unchanged when the config value is
     * null; this class reads no size from the config.
     */
    @Override
    protected void initParams() {

        if (null != mConfig.getContext()) {
            this.mContext = mConfig.getContext();
        }

        if (null != mConfig.getActivity()) {
            this.mActivity = mConfig.getActivity();
        }

    }

    /**
     * Returning true stops the load. Each failure sends onError with code 0 and then onAdSkip, and
     * logs under "ttError". Both checks matter because the request uses mContext and
     * showFullScreenVideoAd uses mActivity.
     */
    @Override
    protected boolean catchError() {
        if (mContext == null) {
            if (null != mCallback) {
                mCallback.onError(0, "上下文context 为null");
                mCallback.onAdSkip();
            }
            Lg.e("ttError", "catchError(), 上下文context 为null");
            return true;
        }

        if (mActivity == null) {
            if (null != mCallback) {
                mCallback.onError(0, "窗口类 Activity为null");
                mCallback.onAdSkip();
            }
            Lg.e("ttError", "catchError(), 窗口类 Activity为null");
            return true;
        }

        return false;
    }

    /**
     * The slot takes the position id straight from the config rather than from mPosId, with a
     * fixed 500 by 500 dp size that no config value changes.
     */
    @Override
    protected void loadAd() {
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mConfig.getPosId()) //广告位id
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)//预加载
                .setOrientation(1)
                .build();

        //step4:请求广告
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);

        PermissionTimer.checkPermission(mContext);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Lg.e("ttError", "loadFullScreenVideoAd() onError: " + code + ", " + message);
                // Besides notifying the listener, it shows a toast via the application context and
                // records the failure with -1 and the code as a string.
                TToast.showError(mContext.getApplicationContext(), code, message);
                if (null != mCallback) {
                    mCallback.onError(code, message);
                }
                AdvUtils.pushRecord(mConfig.getPosId(), -1, "" + code, mActivity, null);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Logs on the error channel even on success, with a readable type label from
                // getAdType.
                Lg.e("ttError", "onFullScreenVideoAdLoad()  onFullScreenVideoAdLoad,广告类型：" + getAdType(ad.getFullVideoAdType()));
                mttFullVideoAd = ad;
                // Cleared on every load and set true only by onFullScreenVideoCached(ad). Because
                // showAd runs at the end of this method, the show is requested whether or not
                // caching has finished.
                mIsLoaded = false;

                // Listeners are attached before showAd at the end of this method, so the first
                // show and any clicks are caught.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Lg.d("Callback --> NewInterstitialAdv show");
                        AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Lg.d("Callback --> NewInterstitialAdv bar click");
                        if (null != mCallback) {
                            // The click is reported with type 0 because this SDK callback supplies
                            // no interaction type.
                            mCallback.onAdClicked(0);
                        }
                        AdvUtils.pushRecord(mConfig.getPosId(), 2, mActivity, null);
                    }

                    @Override
                    public void onAdClose() {
                        Lg.d("Callback --> NewInterstitialAdv close");
                        if (null != mCallback) {
                            // Closing maps to the listener's onAdClose here, whereas
                            // TTInterstitialAdv reports onAdDismiss; pushRecord uses 4 in both.
                            mCallback.onAdClose();
                        }
                        AdvUtils.pushRecord(mConfig.getPosId(), 4, mActivity, null);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Lg.d("Callback --> NewInterstitialAdv complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Lg.d("Callback --> NewInterstitialAdv skipped");
                        // A skipped video is reported to the listener as onAdSkip, with nothing
                        // recorded.
                        if (null != mCallback)
                            mCallback.onAdSkip();
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // The idle state resets the flag, so the next active download logs its
                        // message once again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Lg.d("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Lg.d("下载暂停，点击下载区域继续" + ",totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Lg.e("ttError", "onDownloadFailed() 下载失败，点击下载区域重新下载" + ",totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Lg.d("下载完成，点击下载区域重新下载" + ",totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Lg.d("安装完成，点击下载区域打开" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
                // Shows right away after loading, without waiting for the cached callback.
                showAd(mttFullVideoAd);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Lg.d("Callback --> onFullScreenVideoCached");
                mIsLoaded = true;
                Lg.d("NewInterstitialAdv video cached");

            }

            // This no-argument overload is empty; only the overload that receives the ad sets
            // mIsLoaded.
            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * 展示广告
     */
    private void showAd(TTFullScreenVideoAd fullVideoAd) {
        // A null ad logs an error and shows nothing. Otherwise it shows in mActivity with the
        // GAME_GIFT_BONUS scene and a null custom scene name.
        if (fullVideoAd != null) {
            //step6:在获取到广告后展示
            fullVideoAd.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        } else {
            Lg.e("请先加载广告");
        }
    }

    /**
     * Maps the SDK's full-video type codes 0 to 3 to log labels, and any other value falls through
     * to the unknown label; for example, 5 gives "未知类型+type=5".
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通全屏视频，type=" + type;
            case 1:
                return "Playable全屏视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
        }
        return "未知类型+type=" + type;
    }

}
