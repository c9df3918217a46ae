/*
 * Loads a reward video ad through the openadsdk client and shows it as soon as it arrives.
 * loadCallback accepts only configs of the reward type, keeps the listener, and hands off to the
 * inherited startLoad. initParams copies the context and activity from the config, and catchError
 * stops with an error when either one is missing. loadAd builds the slot, requests the ad, wires
 * show, reward and download listeners onto the returned ad, and then calls showAd. Each play event
 * is sent to both the caller's TTRewardListener and AdvUtils.pushRecord.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTRewardListener;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;
import cn.vellavex.util.TToast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTRewardAdv extends AbstarctTTAdFacroty {
    private static final String TAG = "TTRewardAdv";
    /**
     * Holds the ad only between onRewardVideoAdLoad and showAd, which clears it again after
     * showing, so one loaded ad plays once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set on the first onDownloadActive so the download toast is not repeated on every progress
     * update; onIdle clears it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Set true by the cache callbacks and false when a new ad is delivered. Nothing in this class
     * reads it.
     */
    private boolean mIsLoaded = false;

    private Context mContext;
    private FragmentActivity mActivity;
    /**
     * Set only when the listener passed to loadCallback is a TTRewardListener. Any other listener
     * type leaves the previous value in place, possibly null, and every callback checks it for
     * null.
     */
    private TTRewardListener mCallback;

    public TTRewardAdv(TTAdvConfig config) {
        super(config);
    }

    /**
     * Configs of any other type are ignored silently. No load starts and no error is reported.
     */
    @Override
    public void loadCallback(TTAdBaseListener listener) {
        if (mConfig != null) {
            // 21: reward video
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_REWOARD) {
                mPosId = mConfig.getPosId();
                if (listener != null && listener instanceof TTRewardListener) {
                    mCallback = (TTRewardListener) listener;
                }
                startLoad();
            }
        } else {
            // The listener passed in is not stored on this path, so only a listener kept from an
            // earlier call receives this error.
            if (mCallback != null) {
                mCallback.onError(0, "TTAdvConfig 为null");
            }
        }
    }

    @Override
    public void onRelease() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
    }

    /**
     * Null values in the config do not overwrite fields that are already set, so a context or
     * activity from an earlier load survives.
     */
    @Override
    protected void initParams() {
        if (mConfig.getContext() != null) {
            mContext = mConfig.getContext();
        }
        if (mConfig.getActivity() != null) {
            mActivity = mConfig.getActivity();
        }
    }

    /**
     * Returns true to signal that loading must not go on. The context is checked before the
     * activity, so only the first missing one is reported.
     */
    @Override
    protected boolean catchError() {
        if (mContext == null) {
            if (mCallback != null) {
                mCallback.onError(0, "上下文context 为null");
            }
            return true;
        }
        if (mActivity == null) {
            if (mCallback != null) {
                mCallback.onError(0, "上下文activity 为null");
            }
            return true;
        }
        return false;
    }

    /**
     * The slot uses the configured position id and the PRELOAD load type. The user id and media
     * extra are fixed strings rather than values from the config.
     */
    @Override
    protected void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("reward_video_free")
                .setMediaExtra("media_extra")
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setOrientation(1)
                .build();
        //创建TTAdNative对象
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);

        PermissionTimer.checkPermission(mContext);
        // All listener callbacks below capture this instance's fields, so a later load on the same
        // object replaces the ad and callback they act on.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Lg.d(TAG, "Callback --> onError: " + code + ", " + message);
                if (mCallback != null) {
                    mCallback.onError(code, message);
                }
                // The error code string is the SDK code followed by "00001". For example, code
                // 40006 is sent as "4000600001".
                AdvUtils.pushRecord(mConfig.getPosId(), -1, code + "00001", mActivity, null);
            }

            @Override
            public void onRewardVideoCached() {
                Lg.d(TAG, "Callback --> onRewardVideoCached");
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Lg.d(TAG, "Callback --> onRewardVideoCached : TTRewardVideoAd = " + rewardVideoAd);
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Lg.d(TAG, "Callback --> onRewardVideoAdLoad " + ",loaded 广告类型：" + getAdType(ad.getRewardVideoAdType()));
                // The interaction listener must be attached before showAd runs, or show, close and
                // reward events from this ad would be missed.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Lg.d(TAG, "Callback --> rewardVideoAd onAdShow()");
                        // pushRecord receives 1 on show, 2 on bar click and 4 on close. Skipping
                        // also sends 4, so a skipped video followed by a close can record 4 twice.
                        AdvUtils.pushRecord(mConfig.getPosId(), 1, mActivity, null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Lg.d(TAG, "Callback --> rewardVideoAd bar onAdVideoBarClick()");
                        AdvUtils.pushRecord(mConfig.getPosId(), 2, mActivity, null);
                    }

                    @Override
                    public void onAdClose() {
                        Lg.d(TAG, "Callback --> rewardVideoAd onAdClose()");
                        if (mCallback != null) {
                            mCallback.onAdClose();
                        }
                        AdvUtils.pushRecord(mConfig.getPosId(), 4, mActivity, null);
                    }

                    @Override
                    public void onVideoComplete() {
                        Lg.d(TAG, "Callback --> rewardVideoAd onVideoComplete()");
                        if (mCallback != null) {
                            mCallback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Lg.d(TAG, "Callback --> rewardVideoAd onVideoError()");
                        if (mCallback != null) {
                            mCallback.onError(1, "rewardVideoAd error");
                        }
                        // This path sends the bare "00001" with no SDK code in front, unlike load
                        // errors.
                        AdvUtils.pushRecord(mConfig.getPosId(), -1, "00001", mActivity, null);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String msg = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Lg.e(TAG, "Callback --> onRewardVerify(), msg: " + msg);
                        if (mCallback != null) {
                            // The verify details are passed through unchanged, and the full
                            // message is logged at error level.
                            mCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        String msg = "onRewardArrived ,verify:" + isRewardValid + " amount:" + rewardType;
                        Lg.d(TAG, "Callback -->onRewardArrived(), msg " + msg);
                        if (mCallback != null) {
                            mCallback.onRewardArrived(isRewardValid, rewardType, extraInfo);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Lg.e(TAG, "Callback --> onSkippedVideo() ,rewardVideoAd has onSkippedVideo");
                        AdvUtils.pushRecord(mConfig.getPosId(), 4, mActivity, null);
                        if (mCallback != null) {
                            mCallback.onAdSkip();
                        }
                    }
                });
                // All download toasts use the application context, so they do not depend on the ad
                // activity still being alive.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Only the first active update after a reset shows the toast; later
                        // progress calls are only logged.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(mContext.getApplicationContext(), "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mContext.getApplicationContext(), "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mContext.getApplicationContext(), "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mContext.getApplicationContext(), "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
                // The ad is shown right inside the load callback, so there is no separate step
                // where the caller decides when to show it.
                showAd();
            }
        });
    }

    /**
     * Reached only from onRewardVideoAdLoad, so the else branch runs only if the ad field was
     * cleared before this point.
     */
    private void showAd() {
        if (mttRewardVideoAd != null) {
            //在获取到广告后直接展示
            mttRewardVideoAd.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Clearing the field makes a second call show the "load first" toast instead of
            // replaying the same ad.
            mttRewardVideoAd = null;
        } else {
            TToast.show(mContext.getApplicationContext(), "请先加载广告");
        }
    }

    /**
     * Turns the SDK's reward video type into a log label for 0 to 3. Any other value falls to the
     * default, so type 5 gives "未知类型+type=5".
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
}
