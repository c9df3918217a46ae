/*
 * Turns a named ad placement into a loaded and shown ad, reporting the outcome through an
 * AdLoadCallback. The public loaders find an AdvertModel row (by location, title, the flow key or
 * a direct LitePal query). They reject a dead activity, a missing container or bad sizes, and pass
 * an AdvParamsModel from AdvParamsHelper to the private loadAdv, which checks the row, initializes
 * the SDK on demand and calls doLoadAdv. doLoadAdv picks a show method by the params' position
 * type id. Each dispatched show method does its UI work through checkMainThread, builds a
 * TTAdvConfig with AdConfigInitMgr and hands it to AdLoader with a listener that maps SDK events
 * onto the callback. Failures found in this class use negative codes, while SDK errors keep the
 * SDK's own code.
 */
package cn.vellavex.ttlib.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.callback.AdLoadCallback;
import cn.vellavex.ttlib.callback.AdMultiFeedCallback;
import cn.vellavex.ttlib.callback.AdRewardLoadCallback;
import cn.vellavex.ttlib.callback.AdRewardSimpleCallback;
import cn.vellavex.ttlib.callback.AdSpalshLoadCallback;
import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.db.DbHelper;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.ttlib.init.AdConfigInit;
import cn.vellavex.ttlib.init.AdConfigInitMgr;
import cn.vellavex.ttlib.listener.TTBannerListener;
import cn.vellavex.ttlib.listener.TTFeedListListener;
import cn.vellavex.ttlib.listener.TTFeedListener;
import cn.vellavex.ttlib.listener.TTFullScreenListener;
import cn.vellavex.ttlib.listener.TTInterstitialListener;
import cn.vellavex.ttlib.listener.TTRewardListener;
import cn.vellavex.ttlib.listener.TTSplashListener;
import cn.vellavex.ttlib.loader.AdLoader;
import cn.vellavex.ttlib.params.AdvParamsModel;
import cn.vellavex.ttlib.params.TTAdvConfig;
import cn.vellavex.ttlib.proxy.MutilFeedProxy;
import cn.vellavex.util.Lg;
import cn.vellavex.util.PermissionTimer;
import cn.vellavex.util.TToast;
import cn.vellavex.util.ValueUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.litepal.LitePal;

/**
 * The only instance field is mainHandler, so one shared instance serves every caller. The
 * constructor is private, so the instance is reached only through get().
 */
public class AdLoadHelper {

    private static final String TAG = "AdLoadHelper";
    /**
     * Bound to the main Looper when the instance is created, so runnables posted here run on the
     * UI thread whichever thread first called get().
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoadHelper() {
    }

    /**
     * Returns the Holder's instance. The JVM initializes Holder on the first call and runs class
     * initialization exactly once, so concurrent first calls get the same object without explicit
     * locking.
     */
    public static AdLoadHelper get() {
        return Holder.instance;
    }

    private static class Holder {
        private static AdLoadHelper instance = new AdLoadHelper();
    }

    /** 非UI线程切换到UI线程执行 */
    private void checkMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before checkMainThread returns. From any
        // other thread it is queued and runs later, so code after a checkMainThread call cannot
        // assume the work has happened.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** 加载广告
     * 不传容器
     * 不回调
     */
    public void loadAdv(String advertLocation, FragmentActivity activity) {
        // No container and no callback: success and failure both stay invisible to the caller. A
        // banner row reached this way stops in showTTBannerAd with -50, which goes nowhere without
        // a callback.
        loadAdv(advertLocation, activity, null, null);
    }

    /** 加载广告
     * 不传容器
     * 回调
     */
    public void loadAdv(String advertLocation, FragmentActivity activity, AdLoadCallback callback) {
        loadAdv(advertLocation, activity, null, callback);
    }

    /** 加载广告
     * @param container  banner、信息流等不可为空
     * 不回调
     */
    public void loadAdv(String advertLocation, FragmentActivity activity, FrameLayout container) {
        loadAdv(advertLocation, activity, container, null);
    }

    /** 加载广告
     * 传容器
     * 回调
     * @param container  banner、信息流等不可为空
     * @param callback 回调
     */
    public void loadAdv(String advertLocation, FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        // The lookup runs before the activity check, so the database is queried even for calls
        // that are then rejected. A null row means nothing is stored for this location, and the
        // caller gets onOver with no onError.
        AdvertModel advertModel = DbHelper.searchFirstAdvertByType(advertLocation);
        Lg.e("---advmodel---", "advertModel = " + advertModel);
        // Any one of the three conditions rejects the call. The same guard is repeated in every
        // loader and again in the private loadAdv, so the activity is re-checked at each step.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadAdv: Activity无效或已销毁");
            if (callback != null) {
                callback.onOver();
            }
            return;
        }

        if (advertModel != null) {
            // Unlike loadAdv(AdvertModel, ...), this path does not consult isContainerRequired. A
            // null container for a banner, splash or feed row is caught later in the show method
            // instead, for example -50 for a banner or -10 for a splash.
            loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
        } else {
            Lg.e(TAG, "未找到广告模型: " + advertLocation);
            if (callback != null) {
                callback.onOver();
            }
        }
    }

    /** 加载feed广告 */
    public void loadFeedSingleAdv(FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        // searchFlowByKey takes no argument, so every call of this overload loads the same stored
        // flow row whatever screen calls it.
        AdvertModel advertModel = DbHelper.searchFlowByKey();
        Lg.e("---advmodel---", "TTFeedSingleAdv,advertModel = " + advertModel);
        if (container == null) {
            Lg.e(TAG, "loadFeedSingleAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadFeedSingleAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        // The width is read from layout params rather than a measured size, so this works before
        // the container has been laid out. getRealWidth describes how margins and padding are
        // removed.
        int widthPx = getRealWidth(activity, container);
        float adViewWidth = ValueUtils.px2dip(activity, widthPx);

        // Only widthPx decides here. It is 0 for a null container, a layout width of 0 or any
        // special width other than MATCH_PARENT or WRAP_CONTENT, and any such value ends the call
        // with onOver.
        if (widthPx <= 0) {
            Lg.e(TAG, "loadFeedSingleAdv: 容器宽度无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            // Passes height 0, a count of 1 and isSpecScreem fixed to true. Only the width is
            // derived from the container; loadFeedAdv is the overload that takes an explicit
            // height and count.
            loadAdv(AdvParamsHelper.get().getAdvParamsByTypeForFeed(advertModel ,activity ,true ,container ,adViewWidth ,0 ,1), callback);
        } else {
            if (callback != null) callback.onOver();
        }
    }

    /** 加载feed广告 */
    public void loadFeedSpecAdv(FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        // Same row lookup, same checks and same parameters as loadFeedSingleAdv(activity,
        // container, callback). The two differ only in their log tags.
        AdvertModel advertModel = DbHelper.searchFlowByKey();
        Lg.e("---advmodel---", "TTFeedSingleAdv,advertModel = " + advertModel);
        if (container == null) {
            Lg.e(TAG, "loadFeedSpecAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadFeedSpecAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        int widthPx = getRealWidth(activity, container);
        float adViewWidth = ValueUtils.px2dip(activity, widthPx);

        if (widthPx <= 0) {
            Lg.e(TAG, "loadFeedSpecAdv: 容器宽度无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByTypeForFeed(advertModel ,activity ,true ,container ,adViewWidth ,0 ,1), callback);
        } else {
            if (callback != null) callback.onOver();
        }
    }

    /** 加载feed广告
     * @param adViewHeight_Ratio 宽高比
     */
    public void loadFeedSingleAdv(float adViewHeight_Ratio, FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        AdvertModel advertModel = DbHelper.searchFlowByKey();
        Lg.e("---advmodel---", "TTFeedSingleAdv,advertModel = " + advertModel);
        if (container == null) {
            Lg.e(TAG, "loadFeedSingleAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadFeedSingleAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        int widthPx = getRealWidth(activity, container);
        float adViewWidth = ValueUtils.px2dip(activity, widthPx);
        // Height is the width divided by the ratio, for example 360 dp at a ratio of 1.5 gives 240
        // dp. This float division runs before the ratio is checked; a ratio of 0 yields an
        // infinite or NaN value rather than an exception, and the check below rejects the call.
        float adViewHeight = adViewWidth / adViewHeight_Ratio;

        // Zero and negative ratios are both rejected; a negative ratio would otherwise give a
        // negative ad height.
        if (widthPx <= 0 || adViewHeight_Ratio <= 0) {
            Lg.e(TAG, "loadFeedSingleAdv: 容器尺寸或比例无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByTypeForFeed(advertModel ,activity ,true ,container ,adViewWidth ,adViewHeight ,1), callback);
        } else {
            if (callback != null) callback.onOver();
        }
    }

    /** 加载feed广告
     * @param adViewHeight_Ratio 宽高比
     */
    public void loadFeedSingleAdv(String advertLocation, float adViewHeight_Ratio, FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        // Looks the row up by location and name through searchFirstFeedByLocationAndName, where
        // the other single-feed overloads read the fixed flow row. The sizing and checks that
        // follow are identical.
        AdvertModel advertModel = DbHelper.searchFirstFeedByLocationAndName(advertLocation);
        Lg.e("---advmodel---", "TTFeedSingleAdv,advertModel = " + advertModel);
        if (container == null) {
            Lg.e(TAG, "loadFeedSingleAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadFeedSingleAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        int widthPx = getRealWidth(activity, container);
        float adViewWidth = ValueUtils.px2dip(activity, widthPx);
        float adViewHeight = adViewWidth / adViewHeight_Ratio;

        if (widthPx <= 0 || adViewHeight_Ratio <= 0) {
            Lg.e(TAG, "loadFeedSingleAdv: 容器尺寸或比例无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByTypeForFeed(advertModel ,activity ,true ,container ,adViewWidth ,adViewHeight ,1), callback);
        } else {
            if (callback != null) callback.onOver();
        }
    }

    /** 获取容器的实际宽度（单位：像素）
     *
     * 获取容器内实际能用的宽度(容器本身宽度减去左右padding 再减去左右margin)
     */
    private int getRealWidth(Context context,FrameLayout mainFrameLayout){
        // Returns usable width in px. A fixed width loses margins and padding; MATCH_PARENT uses
        // the screen width less margins and padding; WRAP_CONTENT or missing params use the screen
        // width less padding only. Every other width, including 0, returns 0.
        if (mainFrameLayout == null) {
            Lg.e(TAG, "getRealWidth: 容器为空");
            return 0;
        }

        ViewGroup.LayoutParams layoutParams = mainFrameLayout.getLayoutParams();
        int paddingLeft = mainFrameLayout.getPaddingLeft();
        int paddingRight = mainFrameLayout.getPaddingRight();

        // 如果未设置布局参数，使用默认屏幕宽度
        if (layoutParams == null) {
            Lg.e(TAG, "getRealWidth: 布局参数为空，使用默认屏幕宽度");
            // Screen width less padding, with no margins and no clamping. A padding wider than the
            // screen gives a negative value, which the feed loaders still reject through their
            // widthPx <= 0 check.
            int screenWidth = ValueUtils.getScreenWidthInPx(context);
            return screenWidth - paddingLeft - paddingRight;
        }

        // Android's MATCH_PARENT is -1 and WRAP_CONTENT is -2, so both must be recognised before
        // the positive-width branch; only these two negative values are treated specially.
        int initialWidth = layoutParams.width;
        Lg.e("loadFeedSingleAdv","getRealWidth(), width = " + initialWidth);

        // 处理特殊宽度值
        if (initialWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            Lg.e(TAG, "getRealWidth: 容器宽度为WRAP_CONTENT，使用屏幕宽度");
            int screenWidth = ValueUtils.getScreenWidthInPx(context);
            return screenWidth - paddingLeft - paddingRight;
        }

        // 处理具体宽度值
        if (initialWidth > 0) {
            // 获取外边距
            int leftMargin = 0;
            int rightMargin = 0;
            // Fixed-width example: 1000 px with margins 16 and 16 and padding 8 and 8 gives 1000 -
            // 48 = 952. The result is clamped at 0, so 40 px with the same 48 px of insets returns
            // 0 and the caller rejects it.
            int totalPaddingMargin = 0;

            // Only these three LayoutParams classes are read. For any other class
            // totalPaddingMargin stays 0, so neither margins nor padding are taken off the width.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                leftMargin = params.leftMargin;
                rightMargin = params.rightMargin;
                totalPaddingMargin = leftMargin + rightMargin + paddingLeft + paddingRight;
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                leftMargin = params.leftMargin;
                rightMargin = params.rightMargin;
                totalPaddingMargin = leftMargin + rightMargin + paddingLeft + paddingRight;
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                leftMargin = params.leftMargin;
                rightMargin = params.rightMargin;
                totalPaddingMargin = leftMargin + rightMargin + paddingLeft + paddingRight;
            }

            // 计算结果，确保不为负数
            return Math.max(initialWidth - totalPaddingMargin, 0);
        } else if (initialWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // For MATCH_PARENT the parent's width is not looked up; the whole screen width is the
            // base the insets are taken from.
            int screenWidthPx = ValueUtils.getScreenWidthInPx(context);
            Lg.e("loadFeedSingleAdv","getRealWidth(), screenWidthPx = " + screenWidthPx);

            // 获取外边距
            int leftMargin = 0;
            int rightMargin = 0;
            int totalPaddingMargin = 0;

            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                leftMargin = params.leftMargin;
                rightMargin = params.rightMargin;
                totalPaddingMargin = leftMargin + rightMargin + paddingLeft + paddingRight;
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                leftMargin = params.leftMargin;
                rightMargin = params.rightMargin;
                totalPaddingMargin = leftMargin + rightMargin + paddingLeft + paddingRight;
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                leftMargin = params.leftMargin;
                rightMargin = params.rightMargin;
                totalPaddingMargin = leftMargin + rightMargin + paddingLeft + paddingRight;
            }

            // 计算结果，确保不为负数
            int childMaxWith = Math.max(screenWidthPx - totalPaddingMargin, 0);
            Lg.e("loadFeedSingleAdv","getRealWidth(), childMaxWith = " + childMaxWith);

            // Example: a 1080 px screen with margins 16 and 16 and padding 8 and 8 gives 1080 - 48
            // = 1032 px.
            return childMaxWith;
        }

        Lg.e("loadFeedSingleAdv","getRealWidth(), childMaxWith = " + 0);
        // Reached for a layout width of exactly 0, such as a 0dp weighted child, and for any
        // negative width besides -1 and -2.
        return 0; // 默认返回0
    }

    /** 加载首页插屏广告 */
    public void loadHomePageIntersitialAdv(FragmentActivity activity) {
        // These three placement loaders take no callback, so a dead activity only logs. The same
        // check runs again inside loadAdv.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadHomePageIntersitialAdv: Activity无效");
            return;
        }
        // A fixed location key. With no callback passed, the caller learns nothing of the outcome.
        loadAdv("mainadmulti", activity, null, null);
    }

    /** 加载活动页面插屏广告 */
    public void loadActiveIntersitialAdV(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadActiveIntersitialAdV: Activity无效");
            return;
        }
        loadAdv("activemulti", activity, null, null);
    }

    /** 加载退出页面插屏广告 */
    public void loadQuitIntersitialAdV(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadQuitIntersitialAdV: Activity无效");
            return;
        }
        loadAdv("quitmulti", activity, null, null);
    }

    /** 加载完成动作插屏广告 */
    public void loadFinishIntersitialAdV(FragmentActivity activity, AdLoadCallback callback) {
        // Unlike the three loaders above, this one and loadOtherIntersitialAdV take a callback, so
        // a dead activity still reports onOver.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadFinishIntersitialAdV: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }
        loadAdv("finishmulti", activity, null, callback);
    }

    /** 加载其他插屏广告 */
    public void loadOtherIntersitialAdV(FragmentActivity activity, AdLoadCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadOtherIntersitialAdV: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }
        loadAdv("newinsert", activity, null, callback);
    }

    /** 加载Feed广告 */
    public void loadFeedAdv(FragmentActivity activity, boolean isSpecScreem, FrameLayout container, float adViewWidth, float adViewHeight, int adCount, AdLoadCallback callback) {
        // The row is looked up by the fixed location 'flow' through searchFirstAdvertByType,
        // whereas the single-feed loaders use searchFlowByKey.
        AdvertModel advertModel = DbHelper.searchFirstAdvertByType("flow");
        Lg.e("---advmodel---", "TTFeedSingleAdv,advertModel = " + advertModel);

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadFeedAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadFeedAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        // All three values must be positive here, unlike the single-feed loaders, which pass a
        // height of 0. adCount is forwarded as the number of ads to request.
        if (adViewWidth <= 0 || adViewHeight <= 0 || adCount <= 0) {
            Lg.e(TAG, "loadFeedAdv: 广告参数无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            // isSpecScreem is passed through as given; the single-feed loaders fix it to true.
            loadAdv(AdvParamsHelper.get().getAdvParamsByTypeForFeed(advertModel ,activity ,isSpecScreem ,container ,adViewWidth ,adViewHeight ,adCount), callback);
        } else {
            if (callback != null) callback.onOver();
        }
    }

    /**
     * 加载Feed广告（支持自定义广告位）
     *
     * @param advertLocationBin 广告位类型标识
     * @param activity 目标Activity
     * @param container 广告容器
     * @param adViewWidth 广告宽度（dp）
     * @param adViewHeight 广告高度（dp）
     * @param adCount 广告数量
     * @param callback 加载回调
     */
    public void loadFeedAdv(String advertLocationBin, FragmentActivity activity, boolean isSpecScreem, FrameLayout container, float adViewWidth, float adViewHeight, int adCount, AdLoadCallback callback) {
        // Same checks and parameters as the other loadFeedAdv; only the row lookup takes the
        // caller's location key.
        AdvertModel advertModel = DbHelper.searchFirstAdvertByType(advertLocationBin);
        Lg.e("---advmodel---", "TTFeedSingleAdv,advertModel = " + advertModel);

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadFeedAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadFeedAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (adViewWidth <= 0 || adViewHeight <= 0 || adCount <= 0) {
            Lg.e(TAG, "loadFeedAdv: 广告参数无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByTypeForFeed(advertModel ,activity ,isSpecScreem ,container ,adViewWidth ,adViewHeight ,adCount), callback);
        } else {
            if (callback != null) callback.onOver();
        }
    }

    /** 加载banner广告 */
    public void loadBannerAdv(String advert_title, FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        Lg.e("---advmodel---", "banner_title = " + advert_title);
        // The query runs before the title is tested, so an empty title still reaches the database
        // before being rejected below.
        AdvertModel advertModel = DbHelper.searchBannerByTitle(advert_title);
        Lg.e("---advmodel---", "advertModel = " + advertModel);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadBannerAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadBannerAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        // Checked after the activity and container checks, so when several inputs are bad the
        // activity or container message is the one logged.
        if (ValueUtils.isEmpty(advert_title)) {
            Lg.e(TAG, "loadBannerAdv: banner标题为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
        } else {
            Lg.e(TAG, "loadBannerAdv: 未找到对应banner广告");
            if (callback != null) callback.onOver();
        }
    }

    /** 加载其他banner广告 */
    public void loadOtherBannerAdv(FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        // Takes no key: searchOtherBannerByTitle picks the row, and the rest is the banner path
        // shared with loadBannerAdv.
        AdvertModel advertModel = DbHelper.searchOtherBannerByTitle();
        Lg.e("---advmodel---", "advertModel = " + advertModel);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadOtherBannerAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadOtherBannerAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
        } else {
            Lg.e(TAG, "loadOtherBannerAdv: 未找到其他banner广告");
            if (callback != null) callback.onOver();
        }
    }

    /** 加载首页banner广告 */
    public void loadBannerAdv(FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        AdvertModel advertModel = DbHelper.searchBannerHomePage();
        Lg.e("---advmodel---", "loadBannerAdv ,advertModel = " + advertModel);

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadBannerAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadBannerAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
        } else {
            Lg.e(TAG, "loadBannerAdv: 未找到banner广告");
            if (callback != null) callback.onOver();
        }
    }

    /** 加载banner广告（取最后一个advert_param_3为空的广告） */
    public void loadBannerAdv2(FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        // Queries LitePal directly rather than through DbHelper: rows located at 'banner' with
        // is_open '1', in whatever order the query returns them.
        List<AdvertModel> advertModels = LitePal.where("advert_location =? and is_open =? ", "banner", "1").find(AdvertModel.class);
        int modelNums = advertModels.size();
        AdvertModel advertModel = null;

        if (modelNums > 0) {
            // The loop never stops early, so the last row with a null or blank advert_param_3
            // wins. With rows A (blank), B (set), C (blank) the result is C. With no such row
            // advertModel stays null and the caller gets onOver.
            for (AdvertModel model : advertModels) {
                String advertParamThree = model.getAdvert_param_3();
                if (advertParamThree == null || advertParamThree.trim().isEmpty()) {
                    advertModel = model;
                }
            }
        }

        Lg.e("---advmodel---", "loadBannerAdv ,advertModel = " + advertModel);

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadBannerAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadBannerAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
        } else {
            Lg.e(TAG, "loadBannerAdv: 未找到banner广告");
            if (callback != null) callback.onOver();
        }
    }

    /** 加载banner广告（取最后一个advert_param_3为空的广告） */
    public void loadBannerAdv3(FragmentActivity activity, FrameLayout container, AdLoadCallback callback) {
        // Same selection rule as loadBannerAdv2, but over rows located at 'ourbanner2'.
        List<AdvertModel> advertModels = LitePal.where("advert_location =? and is_open =? ", "ourbanner2", "1").find(AdvertModel.class);
        int modelNums = advertModels.size();
        AdvertModel advertModel = null;

        if (modelNums > 0) {
            for (AdvertModel model : advertModels) {
                String advertParamThree = model.getAdvert_param_3();
                if (advertParamThree == null || advertParamThree.trim().isEmpty()) {
                    advertModel = model;
                }
            }
        }

        Lg.e("---advmodel---", "loadBannerAdv ,advertModel = " + advertModel);

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadBannerAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadBannerAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
        } else {
            Lg.e(TAG, "loadBannerAdv: 未找到banner广告");
            if (callback != null) callback.onOver();
        }
    }

    /** 加载banner广告
     * @param advert_location 广告类型
     */
    public void loadBannerAdv(FragmentActivity activity, FrameLayout container, String advert_location, AdLoadCallback callback) {
        // searchBannerByType runs before advert_location is checked, so an empty key still reaches
        // the database query.
        AdvertModel advertModel = DbHelper.searchBannerByType(advert_location);
        Lg.e("---advmodel---", "loadBannerAdv ,advertModel = " + advertModel);

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadBannerAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadBannerAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (ValueUtils.isEmpty(advert_location)) {
            Lg.e(TAG, "loadBannerAdv: 广告类型为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
        } else {
            Lg.e(TAG, "loadBannerAdv: 未找到对应类型banner广告");
            if (callback != null) callback.onOver();
        }
    }

    /** 加载激励广告 */
    public void loadReward(FragmentActivity activity, AdLoadCallback callback) {
        // Only an AdRewardLoadCallback or an AdRewardSimpleCallback gets the ad loaded; any other
        // callback type ends in onOver inside showTTRewardAd without loading.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadReward: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        // A fixed location key; the row found decides which show method runs, through doLoadAdv.
        loadAdv("Lock", activity, null, callback);
    }

    /** 加载激励广告 */
    public void loadAddReward(FragmentActivity activity, AdLoadCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadAddReward: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        loadAdv("addlock", activity, null, callback);
    }

    /** 加载开屏广告 */
    public void loadNewSplashAdv(String advert_title, FragmentActivity activity, ViewGroup container, boolean isShowClickEye, boolean isPortrait, float bottomViewHeight, AdLoadCallback callback) {
        // The parameter named advert_title is used as a location for searchFirstAdvertByType, the
        // same lookup as loadAdv(String, ...).
        AdvertModel advertModel = DbHelper.searchFirstAdvertByType(advert_title);
        Lg.d(TAG, "advtest  advertModel = " + advertModel);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadNewSplashAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null) {
            Lg.e(TAG, "loadNewSplashAdv: 容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (ValueUtils.isEmpty(advert_title)) {
            Lg.e(TAG, "loadNewSplashAdv: 广告类型为空");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel != null) {
            // Uses the splash variant of the params helper with the click-eye, orientation and
            // bottom height arguments. showTTSplashAd reads isSplashClickEye, isFullMode and
            // getBottomViewHieght from the params, and needs an AdSpalshLoadCallback or it only
            // reports onOver.
            loadAdv(AdvParamsHelper.get().getAdvParamsByTypeForSplash(advertModel ,activity,container ,isShowClickEye ,isPortrait ,bottomViewHeight), callback);
        } else {
            Lg.e(TAG, "loadNewSplashAdv: 未找到开屏广告");
            if (callback != null) callback.onOver();
        }
    }


    /**
     * 从AdvertModel 加载广告
     *
     *
     * @param advertModel 广告模型
     * @param activity 目标Activity
     * @param container 广告容器 banner、开屏和信息流广告必须传入
     * @param callback 加载回调
     */
    public void loadAdv(AdvertModel advertModel , FragmentActivity activity, FrameLayout container,  AdLoadCallback callback) {
        // The only loader that takes an AdvertModel the caller already holds, and the only one
        // that checks isContainerRequired before building params.
        Lg.e("---advmodel---", "advertModel = " + advertModel);


        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadAdv: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel == null) {
            Lg.e(TAG, "loadAdv: 广告模型为空");
            if (callback != null) callback.onOver();
            return;
        }

        // 检查容器是否必需
        if (container == null && isContainerRequired(advertModel)) {
            Lg.e(TAG, "loadAdv: 广告需要容器但容器为空");
            if (callback != null) callback.onOver();
            return;
        }

        // Rows whose type is not banner, splash or feed, such as interstitials, reach this point
        // even with a null container.
        loadAdv(AdvParamsHelper.get().getAdvParamsByType(advertModel ,activity ,container), callback);
    }

    /**
     * 判断广告类型是否需要容器
     */
    private boolean isContainerRequired(AdvertModel advertModel) {
        // A null model counts as not needing a container; loadAdv has already rejected null before
        // calling this.
        if (advertModel == null) return false;

        // Reads the row's advert_type, whereas doLoadAdv dispatches on the params' getAdvPosId.
        int advType = advertModel.getAdvert_type();
        // 开屏、Banner、Feed流需要容器
        return advType == ConstantConfig.AdTypes.AD_TYPE_BANNER ||
                advType == ConstantConfig.AdTypes.AD_TYPE_SPLASH ||
                advType == ConstantConfig.AdTypes.AD_TYPE_FEED;
    }


    /** 统一加载广告方法 */
    private void loadAdv(AdvParamsModel params,  AdLoadCallback callback) {
        // Every loader ends here. The checks run in order: activity, model, required fields, SDK
        // state, and the first failure stops the call.
        FragmentActivity activity = params.getActivity();

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "loadAdv: Activity无效或已销毁");
            if (callback != null) {
                // This first check reports onError with -1 but, unlike the later checks, calls no
                // onOver.
                safeCallOnError(callback, -1, "Activity无效或已销毁");
            }
            return;
        }

        AdvertModel advertModel = params.getModel();
        // The later field check requires advert_param_1 and aid because every show method passes
        // both into its AdConfigInitMgr config; a row missing either fails with -3 and onOver.
        if (advertModel == null) {
            Lg.e(TAG, "loadAdv: 广告模型为空");
            if (callback != null) {
                safeCallOnError(callback, -2, "广告模型为空");
                callback.onOver();
            }
            return;
        }

        // 参数有效性检查
        if (ValueUtils.isEmpty(advertModel.getAdvert_param_1()) || ValueUtils.isEmpty(advertModel.getAid())) {
            Lg.e(TAG, "loadAdv: 广告参数不完整，advert_param_1或aid为空");
            if (callback != null) {
                safeCallOnError(callback, -3, "广告参数不完整");
                callback.onOver();
            }
            return;
        }

        // 检查SDK初始化状态
        if (!SdkInitHelper.isInited()) {
            // When the SDK is not ready, initialization starts with the row's advert_param_0 and
            // the ad loads only from onSuccess, so this method returns before anything is loaded.
            Lg.e(TAG, "loadAdv: SDK未初始化，等待初始化完成...");
            // 延迟初始化后再加载广告
            SdkInitHelper.initWithCallback(
                    activity.getApplicationContext(),
                    advertModel.getAdvert_param_0(),
                    AdConfigInit.mPkg,
                    new SdkInitHelper.InitCallback() {
                        @Override
                        public void onSuccess() {
                            // doLoadAdv may run on whatever thread delivers this callback; every
                            // show method it dispatches to routes its UI work through
                            // checkMainThread.
                            Lg.e(TAG, "SDK初始化成功，继续加载广告");
                            // 初始化完成后执行加载
                            doLoadAdv(params, callback);
                        }

                        @Override
                        public void onFail(String error) {
                            // Reports -4 with the SDK's message appended, then onOver.
                            Lg.e(TAG, "SDK初始化失败：" + error);
                            if (callback != null) {
                                safeCallOnError(callback, -4, "SDK初始化失败：" + error);
                                callback.onOver();
                            }
                        }
                    });
            // Without this return the ad would also load straight away, before initialization had
            // finished.
            return;
        }

        // SDK已初始化，直接执行加载
        doLoadAdv(params, callback);
    }

    /** 安全调用onError回调（兼容旧接口） */
    private static void safeCallOnError(AdLoadCallback callback, int code, String message) {
        // Only AbstractMethodError is caught; any exception thrown by the callback's own onError
        // still propagates. Negative codes come from this class: -1 to -5 in loadAdv and
        // doLoadAdv, -10 to -60 in the show methods. Any other code is the SDK's.
        if (callback != null) {
            try {
                callback.onError(code, message);
            } catch (AbstractMethodError e) {
                // 如果接口没有实现onError（旧版本），记录日志后忽略
                Lg.e(TAG, "回调未实现onError方法: " + e.getMessage());
            }
        }
    }

    /** 按广告类型ID分发加载 */
    private void doLoadAdv(AdvParamsModel params, AdLoadCallback callback) {
        // The id comes from the params built by AdvParamsHelper, not from the row's advert_type
        // that isContainerRequired reads.
        int advType = params.getAdvPosId();

        Lg.d(TAG, "doLoadAdv: 广告类型ID=" + advType);

        switch (advType) {
            // AD_TYPE_DEFAULT is handled as a splash, so a row with the default id needs a
            // container and an AdSpalshLoadCallback.
            case ConstantConfig.AdTypes.AD_TYPE_DEFAULT:
            case ConstantConfig.AdTypes.AD_TYPE_SPLASH:
                showTTSplashAd(params, callback);
                break;
            case ConstantConfig.AdTypes.AD_TYPE_INTERSITITIAL:
                showTTIntersitialAd(params.getActivity(), params.getModel(), callback);
                break;
            case ConstantConfig.AdTypes.AD_TYPE_FULLSCREEN:
                showTTFullScreenVideoAd(params.getActivity(), params.getModel(), callback);
                break;
            case ConstantConfig.AdTypes.AD_TYPE_REWOARD:
                showTTRewardAd(params, callback);
                break;
            case ConstantConfig.AdTypes.AD_TYPE_FEED:
                // 区分普通Feed和ListFeed：容器为空用ListFeed，否则用普通Feed
                if (params.getContainer() == null) {
                    showTTFeedListAd(params, callback);
                } else {
                    showTTFeedAd(params, callback);
                }
                break;
            case ConstantConfig.AdTypes.AD_TYPE_BANNER:
                showTTBannerAd(params, callback);
                break;
            // Both ids go to the same method, which receives only the activity and the row.
            case ConstantConfig.AdTypes.AD_TYPE_NEW_INTERSITITAL_FULL:
            case ConstantConfig.AdTypes.AD_TYPE_NEW_INTERSITITAL_HALF:
                showTTNewIntersitialAd(params.getActivity(), params.getModel(), callback);
                break;
            default:
                // Any id not listed above ends with -5 and onOver.
                Lg.e(TAG, "doLoadAdv: 未知广告类型ID=" + advType);
                if (callback != null) {
                    safeCallOnError(callback, -5, "未知广告类型");
                    callback.onOver();
                }
                break;
        }
    }


    /** 显示穿山甲开屏广告 */
    private void showTTSplashAd(AdvParamsModel params, AdLoadCallback callback) {
        // All checks and the load run inside the main-thread runnable, since isAttachedToWindow
        // and the container are view state.
        Lg.d(TAG, "advtest  showTTSplashAd()");
        checkMainThread(() -> {
            FragmentActivity activity = params.getActivity();
            ViewGroup container = params.getContainer();
            AdvertModel advertModel = params.getModel();

            // 容器有效性检查
            if (container != null && !container.isAttachedToWindow()) {
                container.post(() -> showTTSplashAd(params, callback));
                return;
            }
            if (container == null || !container.isAttachedToWindow()) {
                // The attach check runs inside the main-thread runnable. A container not yet
                // attached waits for attachment through View.post; a null one is rejected with -10.
                Lg.e(TAG, "开屏广告容器为空或未附加到窗口");
                if (callback != null) {
                    safeCallOnError(callback, -10, "开屏广告容器无效");
                    callback.onOver();
                }
                return;
            }

            // 广告模型已在loadAdv中检查过，此处再次防御
            if (advertModel == null) {
                Lg.e(TAG, "开屏广告模型为空");
                if (callback != null) callback.onOver();
                return;
            }

            PermissionTimer.checkPermission(activity);
            // Shared by the listener below. Only onAdSkip reads it, so repeated skip events give
            // one onOver; timeout, time-over and error call onOver without checking it.
            AtomicBoolean isSkiped = new AtomicBoolean(false);

            // Splash events need onShowStatus, so only an AdSpalshLoadCallback gets the ad loaded.
            // Any other callback receives onOver at once with nothing shown.
            if (callback instanceof AdSpalshLoadCallback) {
                AdSpalshLoadCallback splashCallback = (AdSpalshLoadCallback) callback;

                TTAdvConfig splashAdvConf = AdConfigInitMgr.get().getTTSplashConfig(
                        activity, activity,
                        container,
                        advertModel.getAdvert_param_1(),
                        advertModel.getAid(),
                        params.isSplashClickEye(),
                        params.isFullMode(),
                        params.getBottomViewHieght()
                );

                AdLoader.get().loadAdv(splashAdvConf, new TTSplashListener() {

                    @Override
                    public void onTimeout() {
                        // Both the load timeout and the end of the display time hide the splash
                        // and finish the flow with onOver.
                        Lg.d(TAG, "advtest showTTSplashAd() - --->onTimeout()");
                        splashCallback.onShowStatus(false);
                        splashCallback.onOver();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Lg.d(TAG, "advtest  showTTSplashAd() --->onAdTimeOver()");
                        splashCallback.onShowStatus(false);
                        splashCallback.onOver();
                    }

                    @Override
                    public void onShow() {
                        // Reports visibility only and does not end the flow; onOver comes later
                        // from timeout, time-over, skip or error.
                        Lg.d(TAG, "advtest  showTTSplashAd() --->onShow()");
                        splashCallback.onShowStatus(true);
                    }

                    @Override
                    public void onHide() {
                        Lg.d(TAG, "advtest  showTTSplashAd() ---> onHide()");
                        splashCallback.onShowStatus(false);
                    }

                    @Override
                    public void onAdClicked(int i) {
                        Lg.d(TAG, "advtest  showTTSplashAd() --->onAdClicked()");
                    }

                    @Override
                    public void onAdSkip() {
                        // onShowStatus(false) is sent on every skip, but onOver only on the first.
                        Lg.d(TAG, "advtest  showTTSplashAd() --->onAdSkip()");
                        splashCallback.onShowStatus(false);
                        if (isSkiped.get()) return;
                        splashCallback.onOver();
                        isSkiped.getAndSet(true);
                    }

                    @Override
                    public void onAdClose() {
                        // Close only logs; in this flow skip, timeout, time-over and error are the
                        // events that end the splash.
                        Lg.d(TAG, "advtest  showTTSplashAd() --->onAdClose()");
                    }

                    @Override
                    public void onError(int code, String message) {
                        Lg.e(TAG, "advtest  showTTSplashAd() --->onError() ,code :" + code + " ,message :" + message);
                        // The error is shown as a toast, then reported through
                        // onShowStatus(false), onError and onOver, in that order.
                        TToast.showError(activity.getApplicationContext() ,code ,message);
                        splashCallback.onShowStatus(false);
                        safeCallOnError(splashCallback, code, message);
                        splashCallback.onOver();
                    }
                });
            } else {
                Lg.e(TAG, "开屏广告回调类型错误");
                if (callback != null) callback.onOver();
            }
        });
    }

    /**
     * Checks the container before switching threads and fails at once when it is detached, with
     * onOver only and no wait for attachment, unlike showTTSplashAd. Its config comes from
     * getTTSplashConfigOld, which takes no click-eye, orientation or bottom height.
     */
    private void showTTSplashAdOld(FragmentActivity activity, AdvertModel advertModel, FrameLayout container, AdLoadCallback callback) {
        Lg.d("showTTSplashAd ------>start");
        Lg.d("showTTSplashAd,AdvertModel = " + advertModel);
        // 参数检查
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e(TAG, "showTTSplashAdOld: Activity无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (container == null || !container.isAttachedToWindow()) {
            Lg.e(TAG, "showTTSplashAdOld: 容器无效");
            if (callback != null) callback.onOver();
            return;
        }

        if (advertModel == null) {
            if (callback != null) callback.onOver();
            return;
        }

        // 统一转主线程
        checkMainThread(() -> {
            if (!SdkInitHelper.isInited()) {
                Lg.e("showKsIntersitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                SdkInitHelper.init(activity.getApplicationContext(), advertModel.getAdvert_param_0(), AdConfigInit.mPkg);
            }

            SdkInitHelper.init(activity.getApplicationContext(), advertModel.getAdvert_param_0(), AdConfigInit.mPkg);
            PermissionTimer.checkPermission(activity);
            AtomicBoolean isSkiped = new AtomicBoolean(false);

            if (callback instanceof AdSpalshLoadCallback) {
                AdSpalshLoadCallback splashCallback = (AdSpalshLoadCallback) callback;
                TTAdvConfig splashAdvConf = AdConfigInitMgr.get().getTTSplashConfigOld(activity, activity, container, advertModel.getAdvert_param_1(), advertModel.getAid());
                AdLoader.get().loadAdv(splashAdvConf, new TTSplashListener() {
                    @Override
                    public void onTimeout() {
                        Lg.d("csj --->onTimeout()");
                        splashCallback.onShowStatus(false);
                        splashCallback.onOver();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // In this variant the end of the display time only logs; onOver comes from
                        // timeout, skip or error.
                        Lg.d("csj --->onAdTimeOver()");
                    }

                    @Override
                    public void onShow() {
                        if (splashCallback != null) {
                            splashCallback.onShowStatus(true);
                        }
                    }

                    @Override
                    public void onHide() {
                        if (splashCallback != null) {
                            splashCallback.onShowStatus(false);
                        }
                    }

                    @Override
                    public void onAdClicked(int i) {
                        Lg.d("csj --->onAdClicked()");
                    }

                    @Override
                    public void onAdSkip() {
                        Lg.d("csj --->onAdSkip()");
                        if (splashCallback != null) {
                            splashCallback.onShowStatus(false);
                            if (isSkiped.get()) {
                                return;
                            }
                            splashCallback.onOver();
                        }
                        isSkiped.getAndSet(true);
                    }

                    @Override
                    public void onAdClose() {
                        Lg.d("csj --->onAdClose()");
                    }

                    @Override
                    public void onError(int code, String message) {
                        Lg.d("csj --->onError ,code :" + code + " ,message :" + message);
                        TToast.showError(activity.getApplicationContext() ,code ,message);
                        if (splashCallback != null) {
                            splashCallback.onShowStatus(false);

                            safeCallOnError(splashCallback, code, message);

                            splashCallback.onOver();
                        }
                    }
                });
            } else {
                Lg.e(TAG, "showTTSplashAdOld: 回调类型错误");
                if (callback != null) callback.onOver();
            }
        });
    }

    /** 显示穿山甲插屏广告 */
    private void showTTIntersitialAd(FragmentActivity activity,AdvertModel advertModel, AdLoadCallback callback) {
        // Nothing is reported when the load succeeds. The caller hears back on the dismiss or on
        // an error.
        Lg.d("showTTIntersitialAd ------>start");
        Lg.d("showTTIntersitialAd,AdvertModel = " + advertModel);

        // 参数检查
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Rejected before the thread switch with -20 and onOver; a null row gives onOver
            // without onError.
            Lg.e(TAG, "showTTIntersitialAd: Activity无效");
            if (callback != null) {
                safeCallOnError(callback, -20, "Activity无效");
                callback.onOver();
            }
            return;
        }

        if (advertModel == null) {
            Lg.e(TAG, "showTTIntersitialAd: 广告模型为空");
            if (callback != null) callback.onOver();
            return;
        }

        // 统一转主线程
        checkMainThread(() -> {
            // Repeats the check made before doLoadAdv. init is called without a callback, and the
            // load below starts right after it in the same runnable.
            if (!SdkInitHelper.isInited()) {
                Lg.e("showKsIntersitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                SdkInitHelper.init(activity.getApplicationContext(), advertModel.getAdvert_param_0(), AdConfigInit.mPkg);
            }

            // The config is built from advert_param_1 and aid, the two fields the private loadAdv
            // requires.
            TTAdvConfig insertAdvConf = AdConfigInitMgr.get().getTTInterstitialConfig(activity, activity, advertModel.getAdvert_param_1(), advertModel.getAid());
            AdLoader.get().loadAdv(insertAdvConf, new TTInterstitialListener() {
                @Override
                public void onAdDismiss() {
                    Lg.d("onAdDismiss()");
                    // The dismiss is this ad's only end, so it reports onOver after a click too.
                    if (callback != null) {
                        callback.onOver();
                    }
                }

                @Override
                public void onAdClicked(int i) {
                    Lg.d("onAdClicked()");
                }

                @Override
                public void onAdSkip() {
                    Lg.d("onAdSkip()");
                }

                @Override
                public void onAdClose() {
                    // Close only logs here, whereas the new interstitial also ends on close.
                    Lg.d("onAdClose()");
                }

                @Override
                public void onError(int code, String message) {
                    // SDK errors reach the caller with the SDK's own code, followed by onOver.
                    Lg.error(code, message);
                    if (callback != null) {
                        safeCallOnError(callback, code, message);
                        callback.onOver();
                    }
                }
            });
        });
    }

    /** 显示穿山甲新插屏广告 */
    private void showTTNewIntersitialAd(FragmentActivity activity, AdvertModel advertModel, AdLoadCallback callback) {
        Lg.d("showTTIntersitialAd ------>start");
        Lg.d("showTTIntersitialAd,AdvertModel = " + advertModel);

        // 参数检查
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // -21 here against -20 in showTTIntersitialAd tells the two interstitial paths apart
            // in the caller's onError.
            Lg.e(TAG, "showTTNewIntersitialAd: Activity无效");
            if (callback != null) {
                safeCallOnError(callback, -21, "Activity无效");
                callback.onOver();
            }
            return;
        }

        if (advertModel == null) {
            Lg.e(TAG, "showTTNewIntersitialAd: 广告模型为空");
            if (callback != null) callback.onOver();
            return;
        }

        // 统一转主线程
        checkMainThread(() -> {
            if (!SdkInitHelper.isInited()) {
                Lg.e("showKsIntersitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                SdkInitHelper.init(activity.getApplicationContext(), advertModel.getAdvert_param_0(), AdConfigInit.mPkg);
            }

            // After a click the dismiss reports nothing here; the close and skip paths still
            // report onOver.
            final AtomicBoolean isAdClicked = new AtomicBoolean(false);

            TTAdvConfig insertAdvConf = AdConfigInitMgr.get().getTTNewIntersitialConfig(activity, activity, advertModel.getAdvert_param_1(), advertModel.getAid());
            AdLoader.get().loadAdv(insertAdvConf, new TTInterstitialListener() {
                @Override
                public void onAdDismiss() {
                    Lg.d("onAdDismiss()");
                    if (isAdClicked.get()) {
                        return;
                    }

                    if (callback != null) {
                        callback.onOver();
                    }
                }

                @Override
                public void onAdClicked(int i) {
                    Lg.d("onAdClicked()");
                    // Set on click and never cleared. It lives inside the runnable, so each load
                    // starts with false.
                    isAdClicked.set(true);
                }

                @Override
                public void onAdSkip() {
                    Lg.d("onAdSkip()");
                    if (callback != null) {
                        callback.onOver();
                    }
                }

                @Override
                public void onAdClose() {
                    Lg.d("onAdClose()");
                    if (callback != null) {
                        callback.onOver();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Lg.error(code, message);
                    if (callback != null) {
                        safeCallOnError(callback, code, message);
                        callback.onOver();
                    }
                }
            });
        });
    }

    /** 显示穿山甲激励广告 */
    private void showTTRewardAd(AdvParamsModel params, AdLoadCallback callback) {
        FragmentActivity activity = params.getActivity();
        AdvertModel advertModel = params.getModel();

        // 参数检查
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // -30 and onOver for a dead activity; the callback type is checked only inside the
            // runnable.
            Lg.e(TAG, "showTTRewardAd: Activity无效");
            if (callback != null) {
                safeCallOnError(callback, -30, "Activity无效");
                callback.onOver();
            }
            return;
        }

        if (advertModel == null) {
            Lg.e(TAG, "showTTRewardAd: 广告模型为空");
            if (callback != null) callback.onOver();
            return;
        }

        // 统一转主线程
        checkMainThread(() -> {
            if (!SdkInitHelper.isInited()) {
                Lg.e("loadInterstitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                SdkInitHelper.init(activity.getApplicationContext(), advertModel.getAdvert_param_0(), AdConfigInit.mPkg);
            }

            TTAdvConfig insertAdvConf = AdConfigInitMgr.get().getTTRewardConfig(activity, activity, advertModel.getAdvert_param_1(), advertModel.getAid());
            // Holds the last verify value from onRewardVerify or onRewardArrived, and onAdClose
            // reads it. Example: onRewardArrived(true, 1, bundle) and then a close gives onOver; a
            // close with no reward event gives onSkiped.
            AtomicBoolean rewardStatus = new AtomicBoolean(false);

            // AdRewardLoadCallback also receives the raw verify and arrival events;
            // AdRewardSimpleCallback gets only the close outcome.
            if (callback instanceof AdRewardLoadCallback) {
                AdRewardLoadCallback rewardLoadCallback = (AdRewardLoadCallback) callback;

                AdLoader.get().loadAdv(insertAdvConf, new TTRewardListener() {

                    @Override
                    public void onVideoComplete() {
                        Lg.d("csj --->onVideoComplete()");
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
                        String info = "verify:" + verify + " amount:" + amount + " name:" + name + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Lg.d("csj ---> onRewardVerify() :" + info);

                        // getAndSet works as a plain set here, so a later event with verify false
                        // overwrites an earlier true.
                        rewardStatus.getAndSet(verify);
                        rewardLoadCallback.onRewardVerify(verify, amount, name, errorCode, errorMsg);
                    }

                    @Override
                    public void onRewardArrived(boolean verify, int amount, Bundle bundle) {
                        String info = "verify:" + verify + " amount:" + amount + " bundle:" + bundle;
                        Lg.d("csj ---> onRewardArrived() :" + info);

                        rewardStatus.getAndSet(verify);
                        rewardLoadCallback.onRewardArrived(verify, amount, bundle);
                    }

                    @Override
                    public void onAdClicked(int i) {
                        Lg.d("csj --->onAdClicked()");
                    }

                    @Override
                    public void onAdSkip() {
                        Lg.d("csj --->onAdSkip()");
                    }

                    @Override
                    public void onAdClose() {
                        Lg.d("csj --->onAdClose()");
                        if (rewardStatus.get()) {
                            rewardLoadCallback.onOver();
                        } else {
                            rewardLoadCallback.onSkiped();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Lg.error(code, "csj --->onError()" + message);
                        // Errors go straight to the callback's onError, not through
                        // safeCallOnError, and no onOver follows, so onError is the last event the
                        // caller gets for this ad.
                        rewardLoadCallback.onError(code, message);
                    }
                });
            } else if (callback instanceof AdRewardSimpleCallback) {
                AdRewardSimpleCallback rewardLoadCallback = (AdRewardSimpleCallback) callback;

                AdLoader.get().loadAdv(insertAdvConf, new TTRewardListener() {
                    @Override
                    public void onVideoComplete() {
                        Lg.d("csj --->onVideoComplete()");
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
                        // The simple variant records the reward state and forwards nothing until
                        // the close.
                        rewardStatus.getAndSet(verify);
                    }

                    @Override
                    public void onRewardArrived(boolean verify, int amount, Bundle bundle) {
                        rewardStatus.getAndSet(verify);
                    }

                    @Override
                    public void onAdClicked(int i) {
                        Lg.d("csj --->onAdClicked()");
                    }

                    @Override
                    public void onAdSkip() {
                        Lg.d("csj --->onAdSkip()");
                    }

                    @Override
                    public void onAdClose() {
                        Lg.d("csj --->onAdClose()");
                        if (rewardStatus.get()) {
                            rewardLoadCallback.onOver();
                        } else {
                            rewardLoadCallback.onSkiped();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Lg.error(code, "csj --->onError()" + message);
                        rewardLoadCallback.onError(code, message);
                    }
                });
            } else {
                // Any other callback type, including null, ends here; with null nothing is
                // reported.
                Lg.e(TAG, "showTTRewardAd: 回调类型错误");
                if (callback != null) callback.onOver();
            }
        });
    }

    /** 显示穿山甲信息流广告 */
    private void showTTFeedAd(AdvParamsModel advParamsModel, AdLoadCallback callback) {
        Lg.d("TTFeedSingleAdv", "showTTFeedAd()");
        checkMainThread(() -> {
            FragmentActivity activity = advParamsModel.getActivity();
            AdvertModel advertModel = advParamsModel.getModel();
            ViewGroup container = advParamsModel.getContainer();
            // The int cast truncates to whole dp, for example 344.6 becomes 344.
            int adViewWidthDp = (int) advParamsModel.getAdViewWidth();
            int adViewHeightDp = (int) advParamsModel.getAdViewHeight();
            int adNums = advParamsModel.getAdCount();

            // 容器有效性检查
            if (container == null || !container.isAttachedToWindow()) {
                // Unlike the splash path, a container not yet attached is not waited for; it fails
                // at once with -40.
                Lg.e(TAG, "Feed广告容器为空或未附加到窗口");
                if (callback != null) {
                    safeCallOnError(callback, -40, "Feed容器无效");
                    callback.onOver();
                }
                return;
            }

            // The load waits for the next global layout so the container's real size is known. The
            // listener removes itself on its first call, so each request loads once.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听，避免重复回调
                    if (container.getViewTreeObserver().isAlive()) {
                        // isAlive is tested because removing a listener through a dead
                        // ViewTreeObserver throws IllegalStateException.
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // 验证容器尺寸
                    int width = container.getWidth();
                    int height = container.getHeight();
                    // Both laid-out sides must be positive; this is the container's size, separate
                    // from the requested ad height, which may be 0.
                    if (width <= 0 || height <= 0) {
                        Lg.e(TAG, "Feed容器尺寸无效: width=" + width + ", height=" + height);
                        if (callback != null) {
                            safeCallOnError(callback, -41, "Feed容器尺寸无效");
                            callback.onOver();
                        }
                        return;
                    }

                    if (!SdkInitHelper.isInited()) {
                        Lg.e("loadInterstitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                        SdkInitHelper.init(activity.getApplicationContext(),
                                advertModel.getAdvert_param_0(),
                                AdConfigInit.mPkg);
                    }

                    // Runs inside the layout listener, so for feed ads the SDK check and the load
                    // happen only after layout.
                    TTAdvConfig insertAdvConf = AdConfigInitMgr.get().getTTFeedConfig(activity, activity, container, advertModel.getAdvert_param_1(), advertModel.getAid(), adViewWidthDp, adViewHeightDp, adNums);
                    AdLoader.get().loadAdv(insertAdvConf, new TTFeedListener() {

                        @Override
                        public void onDisLike(String reason) {
                            Lg.e("dialike :" + reason);
                        }

                        @Override
                        public void onAdClicked(int i) {
                            Lg.d("onAdClicked() ");
                        }

                        @Override
                        public void onAdSkip() {
                        }

                        @Override
                        public void onAdClose() {
                            // Close is the feed's end event; dislike and click only log.
                            Lg.d("onAdClose() ");
                            if (callback != null) {
                                callback.onOver();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            Lg.error(code, message);
                            if (callback != null) {
                                safeCallOnError(callback, code, message);
                                callback.onOver();
                            }
                        }
                    });
                }
            });
        });
    }

    /** 加载穿山甲信息流list */
    private void showTTFeedListAd(AdvParamsModel advParamsModel, AdLoadCallback callback) {
        Lg.d("TTFeedSingleAdv", "showTTFeedListAd()");
        checkMainThread(() -> {
            FragmentActivity activity = advParamsModel.getActivity();
            AdvertModel advertModel = advParamsModel.getModel();
            ViewGroup container = advParamsModel.getContainer();
            int adViewWidthDp = (int) advParamsModel.getAdViewWidth();
            int adViewHeightDp = (int) advParamsModel.getAdViewHeight();
            int adNums = advParamsModel.getAdCount();

            // 容器有效性检查
            if (container == null) {
                Lg.e(TAG, "Feed列表容器为空");
                if (callback != null) callback.onOver();
                return;
            }

            if (!SdkInitHelper.isInited()) {
                Lg.e("loadInterstitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                SdkInitHelper.init(activity.getApplicationContext(),
                        advertModel.getAdvert_param_0(),
                        AdConfigInit.mPkg);
            }

            TTAdvConfig insertAdvConf = AdConfigInitMgr.get().getTTFeedConfig(activity, activity, container, advertModel.getAdvert_param_1(), advertModel.getAid(), adViewWidthDp, adViewHeightDp, adNums);
            AdLoader.get().loadAdv(insertAdvConf, new TTFeedListListener() {

                @Override
                public void onLoadFeedAds(List<MutilFeedProxy> mutilFeedAdList) {
                    // Only an AdMultiFeedCallback receives the loaded list; other callbacks get
                    // nothing from a successful load.
                    if (callback != null && callback instanceof AdMultiFeedCallback) {
                        AdMultiFeedCallback medCall = (AdMultiFeedCallback) callback;
                        medCall.getFeedList(mutilFeedAdList);
                    }
                }

                @Override
                public void onLoadFinish() {
                    // Only logs; the ads arrive through onLoadFeedAds, and the flow ends with
                    // close or error.
                    Lg.d("onLoadFinish() ");
                }

                @Override
                public void onAdClicked(int i) {
                    Lg.d("onAdClicked() ，type = " + i);
                }

                @Override
                public void onAdSkip() {
                    Lg.d("onAdSkip() ");
                }

                @Override
                public void onAdClose() {
                    Lg.d("onAdClose() ");
                    if (callback != null) {
                        callback.onOver();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Lg.error(code, message);
                    if (callback != null) {
                        safeCallOnError(callback, code, message);
                        callback.onOver();
                    }
                }
            });
        });
    }

    /** 显示穿山甲banner */
    private void showTTBannerAd(AdvParamsModel advParamsModel, AdLoadCallback callback) {
        // Runs the static overload on the main thread. The static one does no thread switch
        // itself, so a direct caller has to be on the UI thread already.
        checkMainThread(() -> {
            FragmentActivity activity = advParamsModel.getActivity();
            AdvertModel advertModel = advParamsModel.getModel();
            ViewGroup container = advParamsModel.getContainer();
            showTTBannerAd(activity ,advertModel ,container ,callback);
        });
    }

    /** 显示穿山甲banner（静态方法） */
    public static void showTTBannerAd(FragmentActivity activity, AdvertModel advertModel, ViewGroup container, AdLoadCallback callback) {
        Lg.d(TAG, "showTTBannerAd()");

        // 容器有效性检查
        if (container == null) {
            // -50 and onOver when there is no container; the size is checked only after layout.
            Lg.e(TAG, "Banner容器为空或未附加到窗口");
            if (callback != null) {
                safeCallOnError(callback, -50, "Banner容器无效");
                callback.onOver();
            }
            return;
        }

        // 布局完成后再获取尺寸
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听，避免重复回调
                if (container.getViewTreeObserver().isAlive()) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // 验证容器尺寸
                int width = container.getWidth();
                int height = container.getHeight();
                // Only the width must be positive and a height of 0 passes. The banner size given
                // to the config comes from the row's height and width, not from the container.
                if (width <= 0) {
                    Lg.e(TAG, "Banner容器尺寸无效: width=" + width + ", height=" + height);
                    if (callback != null) {
                        safeCallOnError(callback, -51, "Banner容器尺寸无效");
                        callback.onOver();
                    }
                    return;
                }

                if (!SdkInitHelper.isInited()) {
                    Lg.e("loadInterstitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                    SdkInitHelper.init(activity.getApplicationContext(),
                            advertModel.getAdvert_param_0(),
                            AdConfigInit.mPkg);
                }

                // Besides the two key fields, the config receives the row's advert_location,
                // height and width.
                TTAdvConfig insertAdvConf = AdConfigInitMgr.get().getTTBannerConfig(activity, activity, container, advertModel.getAdvert_param_1(), advertModel.getAid(), advertModel.getAdvert_location(), advertModel.getHeight(), advertModel.getWidth());
                AdLoader.get().loadAdv(insertAdvConf, new TTBannerListener() {

                    @Override
                    public void onDisLike(String reason) {
                        Lg.e("dialike :" + reason);
                    }

                    @Override
                    public void onAdClicked(int i) {
                        Lg.d("onAdClicked() ");
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onAdClose() {
                        // Close only logs and no event here calls onOver, so once the load has
                        // started the callback hears only SDK errors, through onError alone.
                        Lg.d("onAdClose() ");
                    }

                    @Override
                    public void onError(int code, String message) {
                        Lg.error(code, message);
                        if (callback != null) {
                            safeCallOnError(callback, code, message);
                        }
                    }
                });
            }
        });
    }

    /** 显示穿山甲全屏广告 */
    private void showTTFullScreenVideoAd(FragmentActivity activity, AdvertModel advertModel, AdLoadCallback callback) {
        Lg.d(TAG, "showTTFullScreenVideoAd()");

        // 参数检查
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // -60 and onOver for a dead activity; a null row gives onOver only.
            Lg.e(TAG, "showTTFullScreenVideoAd: Activity无效");
            if (callback != null) {
                safeCallOnError(callback, -60, "Activity无效");
                callback.onOver();
            }
            return;
        }

        if (advertModel == null) {
            Lg.e(TAG, "showTTFullScreenVideoAd: 广告模型为空");
            if (callback != null) callback.onOver();
            return;
        }

        // 统一转主线程
        checkMainThread(() -> {
            if (!SdkInitHelper.isInited()) {
                Lg.e("loadInterstitialAd ------>穿山甲SDK未初始化，正在进行初始化...");
                SdkInitHelper.init(activity.getApplicationContext(),
                        advertModel.getAdvert_param_0(),
                        AdConfigInit.mPkg);
            }

            TTAdvConfig insertAdvConf = AdConfigInitMgr.get().getTTFullSreenVideoConfig(activity, activity, advertModel.getAdvert_param_1(), advertModel.getAid());
            AdLoader.get().loadAdv(insertAdvConf, new TTFullScreenListener() {

                @Override
                public void onAdClicked(int i) {
                    Lg.d("onAdClicked() ");
                }

                @Override
                public void onAdSkip() {
                    Lg.d("onAdClicked() ");
                }

                @Override
                public void onAdClose() {
                    Lg.d("onAdClose() ");
                    // The skip handler only logs, so for the caller the video ends on close or on
                    // error.
                    if (callback != null) {
                        callback.onOver();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Lg.error(code, message);
                    if (callback != null) {
                        safeCallOnError(callback, code, message);
                        callback.onOver();
                    }
                }
            });
        });
    }

    public void searchBannerByTitle(AppCompatActivity mAppCompatActivity, FrameLayout flTopContainer, Object o) {

    }
}
