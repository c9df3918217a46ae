package cn.vellavex.ttlib.init;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.params.TTAdvConfig;

/**
 * 功能描述： 用于获取initConfig
 **/
public class AdConfigInitMgr {
    /**
     * Lazy-holder singleton. The instance is created on the first get(), and JVM class
     * initialization makes that thread-safe.
     */
    public static AdConfigInitMgr get() {
        return Holder.instance;
    }

    private AdConfigInitMgr() {
    }

    private static class Holder {
        private static AdConfigInitMgr instance = new AdConfigInitMgr();
    }

    //获取开屏的广告配置
    public TTAdvConfig getTTSplashConfig(Context context, FragmentActivity activity, ViewGroup mContainer,
                                         String codeId, String slotId, boolean isSplashClickEye, boolean isSupportDeepLink, float downY) {
        // The caller's full-mode flag arrives as isSupportDeepLink. downY becomes the bottom view
        // height. This uses type 1, the same as getTTSplashConfigOld.
        return new TTAdvConfig.Builder()
                .setType(1)
                .setAdContainer(mContainer)
                .setContext(context)
                .setActivity(activity)
                .setSplashClickEye(isSplashClickEye)
                .setFullMode(isSupportDeepLink)
                .setBottomViewHieght(downY)
                .setPosId(codeId)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * 获取开屏的广告配置
     *
     * @param context
     * @param activity
     * @param mContainer
     * @param codeId
     * @param slotId
     * @return
     */
    public TTAdvConfig getTTSplashConfigOld(Context context, FragmentActivity activity, ViewGroup mContainer,
                                            String codeId, String slotId) {
        // Uses a fixed 1080 x 1920 size whatever the container measures. It sets no click-eye,
        // full mode or bottom height, so those keep the builder defaults.
        return new TTAdvConfig.Builder()
                .setType(1)
                .setAdContainer(mContainer)
                .setWidth(1080)
                .setHeight(1920)
                .setContext(context)
                .setActivity(activity)
                .setPosId(codeId)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * 获取插屏的广告配置
     *
     * @param context
     * @param activity
     * @param codeId
     * @param slotId
     * @return
     */
    public TTAdvConfig getTTInterstitialConfig(Context context, FragmentActivity activity,
                                               String codeId, String slotId) {
        // No container or size is set. Type 11 is separate from the type 60 used by
        // getTTNewIntersitialConfig, so the two are not interchangeable.
        return new TTAdvConfig.Builder()
                .setType(11)
                .setPosId(codeId)
                .setActivity(activity)
                .setContext(context)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * 获取插屏(新)的广告配置
     *
     * @param context
     * @param activity
     * @param codeId
     * @param slotId
     * @return
     */
    public TTAdvConfig getTTNewIntersitialConfig(Context context, FragmentActivity activity,
                                                 String codeId, String slotId) {
        // Same arguments as getTTInterstitialConfig; only the type value (60) differs.
        return new TTAdvConfig.Builder()
                .setType(60)
                .setPosId(codeId)
                .setContext(context)
                .setActivity(activity)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * 获取激励视频广告配置
     *
     * @param context
     * @param activity
     * @param codeId
     * @param slotId
     * @return
     */
    public TTAdvConfig getTTRewardConfig(Context context, FragmentActivity activity,
                                         String codeId, String slotId) {
        // No container or size is set; only type 21, the activity, the context and the two ids are
        // passed.
        return new TTAdvConfig.Builder()
                .setType(21)
                .setActivity(activity)
                .setContext(context)
                .setPosId(codeId)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * banner广告配置
     *
     * @param context
     * @param activity
     * @param frLayout
     * @param codeId
     * @param slotId
     * @param height
     * @param width
     * @return
     */
    public TTAdvConfig getTTBannerConfig(Context context, FragmentActivity activity, FrameLayout frLayout,
                                         String codeId, String slotId, int height, int width) {
        // The parameter order is (height, width), the reverse of getTTFeedConfig's (width,
        // height). Swapping the arguments at a call site silently swaps the dimensions.
        return new TTAdvConfig.Builder()
                .setType(51)
                .setActivity(activity)
                .setAdContainer(frLayout)
                .setContext(context)
                .setHeight(height)
                .setWidth(width)
                .setPosId(codeId)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * banner广告配置
     *
     * @param context
     * @param activity
     * @param viewGroup
     * @param codeId
     * @param slotId
     * @param bannerParams
     * @param height
     * @param width
     * @return
     */
    public TTAdvConfig getTTBannerConfig(Context context, FragmentActivity activity, ViewGroup viewGroup,
                                         String codeId, String slotId, String bannerParams, int height, int width) {
        // Same as the FrameLayout overload, plus bannerParams, and it accepts any ViewGroup. Both
        // banner overloads share type 51.
        return new TTAdvConfig.Builder()
                .setType(51)
                .setActivity(activity)
                .setAdContainer(viewGroup)
                .setContext(context)
                .setBannerParams(bannerParams)
                .setHeight(height)
                .setWidth(width)
                .setPosId(codeId)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * 信息流广告配置
     *
     * @param context
     * @param activity
     * @param viewGroup
     * @param codeId
     * @param slotId
     * @param width
     * @param height
     * @param adCount
     * @return
     */
    public TTAdvConfig getTTFeedConfig(Context context, FragmentActivity activity, ViewGroup viewGroup,
                                       String codeId, String slotId, int width, int height, int adCount) {
        // The parameter order is (width, height), unlike the banner getters. adCount is passed
        // through unchecked, so 0 or a negative value reaches the builder as is.
        return new TTAdvConfig.Builder()
                .setType(41)
                .setActivity(activity)
                .setAdContainer(viewGroup)
                .setContext(context)
                .setAdCount(adCount)
                .setHeight(height)
                .setWidth(width)
                .setPosId(codeId)
                .setIndexId(slotId)
                .builder();
    }

    /**
     * 获取全屏广告配置
     *
     * @param context
     * @param activity
     * @param codeId
     * @param slotId
     * @return
     */
    public TTAdvConfig getTTFullSreenVideoConfig(Context context, FragmentActivity activity,
                                                 String codeId, String slotId) {
        // No container or size is set; only type 31, the context, the activity and the two ids are
        // passed.
        return new TTAdvConfig.Builder()
                .setType(31)
                .setContext(context)
                .setActivity(activity)
                .setPosId(codeId)
                .setIndexId(slotId)
                .builder();
    }
}
