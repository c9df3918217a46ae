/*
 * Loads a template (express) feed ad for the configured position and puts its rendered view into
 * the caller's container. loadCallback acts only on a config of the feed type. It records the
 * position id and a TTFeedListener, then calls the inherited startLoad. initParams copies context,
 * activity, container, count and size from the config, and catchError refuses a missing container
 * or context. loadAd asks the SDK for ads and renders the first one, after bindAdListener has
 * hooked show, click and render events, the dislike dialog and, for one interaction type, download
 * progress. mTTAd keeps that ad so onRelease and onDestroy can destroy it.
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
 * desc ：
 *     模板信息流广告，渲染成功后将广告view添加到容器中
 */
public class TTFeedSpeAdv extends AbstarctTTAdFacroty {
    private Context mContext;
    private FragmentActivity mActivity;
    private TTFeedListener mCallback;
    /**
     * Holds only the first ad of the latest load, since each successful load overwrites it.
     * onRelease, onDestroy and showAd all act on this field.
     */
    private TTNativeExpressAd mTTAd;
    //广告dislike弹窗
    private TTAdDislike mTTAdDislike;
    /**
     * Render success replaces every child of this container with the ad view. Load errors and
     * dislike selections empty it, and catchError stops the load when it is null.
     */
    private ViewGroup mAdContainer;

    /**
     * Sizes in dp handed to setExpressViewAcceptedSize. initSize fills them from the config,
     * falling back to 350 wide and 0 high.
     */
    private float expressViewWidth, expressViewHeight;
    private static int DEFAULT_BANNER_HHEIGHT = 150;
    /**
     * Set just before render() so onRenderSuccess can log how many milliseconds rendering took.
     */
    private long startTime = 0;
    /**
     * 下载中状态只提示一次
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * 拉取广告条数
     */
    private int mAdCount = 1;

    public TTFeedSpeAdv(TTAdvConfig config) {
        super(config);
    }

    @Override
    public void loadCallback(TTAdBaseListener callback) {
        // A config whose type is not the feed type does nothing at all: no load and no callback.
        if (mConfig!=null){
            if (mConfig.getType() == ConstantConfig.AdTypes.AD_TYPE_FEED){
                this.mPosId=mConfig.getPosId();
                // The listener is kept only if it is a TTFeedListener. Any other listener type
                // leaves mCallback as it was, and the load still starts.
                if (callback!=null&& callback instanceof TTFeedListener)
                this.mCallback=(TTFeedListener) callback;

                startLoad();
            }
        }else{
            if (mCallback!=null)mCallback.onAdSkip();
        }
    }

    @Override
    public void onRelease() {
        //释放资源 （如不再使用广告，请一定要在合适的时机进行销毁）
        if (mTTAd !=null) {
            mTTAd.destroy();
        }
    }

    @Override
    protected void initParams() {
        if (mConfig.getContext() != null)
            this.mContext =mConfig.getContext() ;
        if (mConfig.getActivity() != null)
            this.mActivity = mConfig.getActivity();
        if (mConfig.getAdContainer() != null)
            this.mAdContainer = mConfig.getAdContainer();
        // A configured count of 0 keeps the default of one ad. Any other value is passed to the
        // slot unchanged.
        if (mConfig.getAdCount()!=0)
            this.mAdCount = mConfig.getAdCount();
        initSize();
    }

    private void initSize() {
        // Only a positive width is used; for example, a config width of 0 gives 350 dp.
        if (mConfig.getWidth() > 0)
            this.expressViewWidth = mConfig.getWidth();
        else
            this.expressViewWidth = 350.0F;
        // Without a positive configured height, 0 is sent to the SDK; for example, a config height
        // of -1 also yields 0.
        if (mConfig.getHeight() > 0)
            this.expressViewHeight = mConfig.getHeight();
        else
            this.expressViewHeight = 0;
    }

    /**
     * desc   : 捕获异常
     * return : true 出现异常，无法加载
     */
    @Override
    protected boolean catchError() {
        // The container is checked before the context, so when both are missing only the container
        // error is reported, followed by onAdSkip.
        if (this.mAdContainer == null) {
            if (mCallback!=null) {
                mCallback.onError(0, "容器为null");
                mCallback.onAdSkip();
            }
            return true;
        }
        if (mContext == null) {
            if (mCallback!=null) {
                mCallback.onError(0, "上下文context 为null");
                mCallback.onAdSkip();
            }
            return true;
        }
        return false;
    }

    /**
     * desc   : 加载广告
     */
    @Override
    protected void loadAd() {
        Log.d("TTFeedSingleAdv", "loadAd(), expressViewWidth = " + expressViewWidth + " ; expressViewHeight = " + expressViewHeight);

        //配置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId)
                .setAdCount(mAdCount)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //初始化广告对象mTTAdNative
        mTTAdNative = SdkInitHelper.get().getAdManager().createAdNative(mContext);
        PermissionTimer.checkPermission(mContext);
        //注册广告拉取监听器
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // The caller's listener gets onError and onAdSkip, along with the toast, a cleared
            // container and a -1 record.
            @Override
            public void onError(int code, String message) {
                //状态错误回调
                if (mCallback!=null) {
                    mCallback.onError(code, message);
                    mCallback.onAdSkip();
                }
                TToast.showError(mContext.getApplicationContext(), code, message);
                mAdContainer.removeAllViews();
                // The SDK error code goes to the record as text, together with -1 for this
                // position.
                AdvUtils.pushRecord(mConfig.getPosId(),-1, code+"",mActivity,null);
            }

            /**
             * 广告请求结果回调
             * @param ads
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result reports onAdSkip.
                if (ads == null || ads.size() == 0) {
                    if (mCallback!=null) {
                        mCallback.onAdSkip();
                    }
                    return;
                }

                // Only the first ad is used even when mAdCount asks for more; the remaining ads in
                // the list are ignored.
                mTTAd = ads.get(0);//取第一条广告
                //设置广告交互监听
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                //调用render()方法触发广告渲染流程（模板广告View渲染）
                mTTAd.render();
            }
        });

    }

    /**
     * desc   : 设置广告交互监听
     * 功能：
     *     1.回调 广告展示，点击，展示失败，渲染成功的 回调接口
     *     2.注册 dislike监听器
     *     3.注册 下载listener
     * @param ad
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Lg.d("广告被点击");
                // Clicks are recorded with 2 and shows with 1. Neither event is forwarded to
                // mCallback.
                AdvUtils.pushRecord(mConfig.getPosId(),2, mActivity,null);
            }

            @Override
            public void onAdShow(View view, int type) {
                Lg.d("广告展示");
                AdvUtils.pushRecord(mConfig.getPosId(),1, mActivity,null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failure reports onError only. It sends no onAdSkip and leaves the
                // container as it is, unlike the load error path.
                if (mCallback!=null)mCallback.onError(code,msg);
                AdvUtils.pushRecord(mConfig.getPosId(),-1, code+"",mActivity,null);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Lg.d("render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mAdContainer.removeAllViews();
                mAdContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //仅下载类广告注册下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() { }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Nothing in this class resets the flag, so this log line appears at most once per
                // instance, not once per ad.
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
     * dislike设置
     * desc   : 设置dislike ， 两种，自定义dialog 弹窗 和 模板默认的dislike弹窗
     * @param ad
     * @param customStyle
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义dislike弹出样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // The custom dialog needs at least one filter word. With none, neither a dialog nor a
            // dislike callback is set.
            if (dislikeInfo==null||dislikeInfo.getFilterWords()==null||dislikeInfo.getFilterWords().isEmpty()){
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    Lg.d("点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    mAdContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Lg.d("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mAdContainer.removeAllViews();
                // enforce is only logged; the container has already been cleared in both cases.
                if (enforce) {
                    Lg.d("模版Banner 穿山甲sdk强制将view关闭了");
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
     * 显示模板广告
     */
    private void showAd() {
        //调用模板广告View的render()，将其展现给用户
        if (mTTAd !=null) {
            mTTAd.render();
        } else {
            TToast.show(mContext, "请先加载广告..");
        }
    }

    /**
     * 摧毁模板广告
     */
    public void onDestroy() {
        if (mTTAd !=null) {
            mTTAd.destroy();
        }
    }

}
