/*
 * Loads a full-screen video ad for the configured position and shows it as soon as its material
 * has loaded. loadCallback acts only on a config of the full-screen type. It stores the position
 * id and a TTFullScreenListener, then calls the inherited startLoad. initParams takes context and
 * activity from the config, and catchError stops if either is missing. loadAd requests the ad in
 * preload mode. On load it keeps the ad, attaches interaction and download listeners and shows it
 * on mActivity. Show, click, close and error events go to the listener and are recorded through
 * AdvUtils.pushRecord.
 */
package cn.vellavex.ttlib.factory;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.AdvUtils;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.helper.SdkInitHelper;
import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.listener.TTFullScreenListener;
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
 * desc ：
 *      全屏视频广告，加载完成后立即展示
 */
public class TTFullScreenAdv extends AbstarctTTAdFacroty {
    private TTFullScreenListener mCallback;
    private Context mContext;
    private FragmentActivity mActivity;
    //广告对象
    private TTFullScreenVideoAd mttFullVideoAd;
    //视频是否已缓存完成
    private boolean mIsLoaded = false;

    /**
     * 下载中状态只提示一次
     */
    private boolean mHasShowDownloadActive = false;


    public TTFullScreenAdv(TTAdvConfig config) {
        super(config);
    }


    @Override
    public void loadCallback(TTAdBaseListener callback) {
        if (mConfig!=null){
            // A config of any other type neither loads nor calls back.
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_FULLSCREEN){
                this.mPosId=mConfig.getPosId();
                // Only a TTFullScreenListener is kept; any other listener type leaves mCallback as
                // it was.
                if (callback!=null&& callback instanceof TTFullScreenListener)
                    this.mCallback=(TTFullScreenListener) callback;

                startLoad();
            }
        }else{
            if (mCallback!=null)mCallback.onAdSkip();
        }
    }

    @Override
    public void onRelease() {
        // Release only drops the reference so the ad object is no longer held here.
        if (mttFullVideoAd != null) {
            mttFullVideoAd = null;
        }
    }


    @Override
    protected void initParams() {
        if (mConfig.getContext() != null)
            this.mContext =mConfig.getContext() ;
        if (mConfig.getActivity() != null)
            this.mActivity = mConfig.getActivity();

    }

    /**
     * desc   : 捕获异常
     * return : true 出现异常，无法加载
     */
    @Override
    protected boolean catchError() {
        // Context is checked before activity. Either failure reports onError with code 0, then
        // onAdSkip.
        if (mContext == null) {
            if (mCallback!=null) {
                mCallback.onError(0, "上下文context 为null");
                mCallback.onAdSkip();
            }
            return true;
        }
        // The activity is required because showFullScreenVideoAd and every pushRecord call in this
        // class receive mActivity.
        if (mActivity == null) {
            if (mCallback!=null) {
                mCallback.onError(0, "窗口类 Activity为null");
                mCallback.onAdSkip();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void loadAd() {
        //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mConfig.getPosId())
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                //竖屏
                .setOrientation(1)
                .build();
        //初始化广告对象mTTAdNative
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);
        PermissionTimer.checkPermission(mContext);
        //注册广告拉取监听器并加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {//广告请求失败的错误码和错误信息
                // Unlike the feed ad, a load error here reports onError but no onAdSkip, and the
                // toast is shown before the listener is told.
                Lg.e("Callback --> onError: " + code + ", " + message);
                TToast.showError(mContext.getApplicationContext(), code, message);
                if (mCallback!=null) mCallback.onError(code, message);
                AdvUtils.pushRecord(mConfig.getPosId(),-1, code+"",mActivity,null);
            }

            // Only the overload that receives the ad marks the video as cached; this no-argument
            // one does nothing.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {//视频广告加载到缓存的回调
                Lg.d("Callback --> onFullScreenVideoCached");
                mIsLoaded = true;
                Lg.d("FullVideoAd video cached");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {//广告素材加载完成的回调
                Lg.d("Callback --> onFullScreenVideoAdLoad,广告类型：" + getAdType(ad.getFullVideoAdType()));
                mttFullVideoAd = ad;
                // The ad is shown at the end of this method without checking mIsLoaded, so
                // playback does not wait for the cache callback.
                mIsLoaded = false;
                //广告设置参与方的回调方法
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Lg.d("Callback --> FullVideoAd show");
                        // Shows are recorded with 1, bar clicks with 2 and closes with 4, each
                        // after any listener call in the same handler.
                        AdvUtils.pushRecord(mConfig.getPosId(),1, mActivity,null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Lg.d("Callback --> FullVideoAd bar click");
                        // The listener always receives 0 as the click argument here.
                        if (mCallback!=null)mCallback.onAdClicked(0);
                        AdvUtils.pushRecord(mConfig.getPosId(),2, mActivity,null);
                    }

                    @Override
                    public void onAdClose() {
                        Lg.d("Callback --> FullVideoAd close");
                        if (mCallback!=null)mCallback.onAdClose();
                        AdvUtils.pushRecord(mConfig.getPosId(),4, mActivity,null);
                    }

                    @Override
                    public void onVideoComplete() {// 视频播放完毕的回调；
                        Lg.d("Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Lg.d("Callback --> FullVideoAd skipped");
                        // A skipped video tells the listener onAdSkip, but nothing is recorded
                        // through pushRecord.
                        if (mCallback!=null) mCallback.onAdSkip();
                    }
                });
                //设置下载者 回调函数
                mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Lg.d("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Lg.d("下载暂停，点击下载区域继续"+",totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Lg.d("下载失败，点击下载区域重新下载"+",totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Lg.d("下载完成，点击下载区域重新下载"+",totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Lg.d("安装完成，点击下载区域打开"+",fileName="+fileName+",appName="+appName);

                    }
                });

                showAd(ad);
            }
        });
    }

    /**
     * 显示广告
     * @param ad
     */
    private void showAd(TTFullScreenVideoAd ad) {
        //展示广告，并传入广告展示的场景
        if (ad != null) {
            // The only caller passes the ad it has just received, and the third argument is null.
            ad.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        } else {
            Lg.e("请先加载广告");

        }
    }

    /**
     * 返回视频广告类型
     *
     * @param type 类型值
     * @return
     */
    private String getAdType(int type) {
        // Turns the SDK's numeric video type into a log label. Values outside 0 to 3 fall to the
        // default, keeping the number; for example, 5 gives "未知类型+type=5".
        switch (type) {
            case 0:
                return "普通全屏视频，type=" + type;
            case 1:
                return "Playable全屏视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

}
