/*
 * Shows an "active" ad when the user comes back to the app after it has been in the background
 * long enough. Lifecycle callbacks count started activities: when the count falls to zero,
 * onLeaveApp stores the time, sets the background flag and loads the ad model from the database.
 * The next activity start with that flag set runs onBack2App, which checks the elapsed time
 * against TTConfig.mAppActiveAdvTime, then the filter list and the VIP check. If the ad should
 * show, shouldShowActiveAdvert adds a full-screen container to the page, hands it to AdLoadHelper
 * and takes it away again when the ad is over. Subclasses supply the SDK and plugin setup hooks,
 * which onCreate calls in a fixed order.
 */
package cn.vellavex.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cn.vellavex.ttlib.R;
import cn.vellavex.ttlib.callback.AdLoadCallback;
import cn.vellavex.ttlib.config.TTConfig;
import cn.vellavex.ttlib.db.DbHelper;
import cn.vellavex.ttlib.helper.AdLoadHelper;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.util.AdContianerUtil;
import cn.vellavex.util.Lg;

import java.util.ArrayList;
import java.util.List;

public abstract class AdApp extends Application {
    private static final String TAG = "AdMultiDexApp";
    protected static String WINDOW_ACTIVE_AD = "window_active_ad";
    /**
     * Set in onLeaveApp and cleared in onBack2App, so the ad logic runs only on the first activity
     * start after the app went to the background.
     */
    public static boolean isRunInBackground;
    /**
     * Number of activities that are started and not yet stopped; reaching zero is what marks the
     * app as gone to the background.
     */
    private int appCount;
    /**
     * Loaded in onLeaveApp only while still null, so once a record is found it is kept for later
     * returns.
     */
    protected AdvertModel mActvieModel;
    protected boolean shouldShowAd = false;
    /**
     * Millisecond timestamps of leaving (start) and coming back (end).
     */
    private long startTimeCount = 0;
    private long endTimeCount = 0;
    /**
     * Matched by substring containment against each activity's short class name in
     * filterAcitivity.
     */
    protected List<String> mClsName = new ArrayList<>();

    @Override
    public void onCreate() {
        // initFilterActivity fills mClsName before the lifecycle listener is registered, so the
        // filter list is ready for any return to the app.
        super.onCreate();
        initAdSDk();
        initSdkInApp();
        initFilterActivity();
        registerLifeCycleListener();
        initDatabaseAndOtherPlugin();
        preInitUmengSdk();
    }

    //init other sdk--------------------------------------------1、init adv sdk  start---------------------------------
    public abstract void initAdSDk();    //init adv SDK

    protected abstract boolean checkVipNoOtherAdvert(); //check in app whether vip user

    protected abstract void initSdkInApp(); // other sdk init in app

    public abstract void initFilterActivity(); // fills mClsName with activities that never show the active ad

    //init other database, other plugin, other sdk
    protected abstract void initDatabaseAndOtherPlugin();

    protected abstract void preInitUmengSdk();

    //init other sdk--------------------------------------------1、init adv sdk  end---------------------------------


    //----------------------------------------------------------------------------------------
    //--------------------------意义:通过监听生命周期，处理激活广告---------------------------
    //----------------------------------------------------------------------------------------
    private void registerLifeCycleListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onPageCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                Lg.d("xxxxx,onActivityStarted", appCount + "---" + activity);
                // process active ad only when user return from back to foregroud
                if (isRunInBackground) {
                    onBack2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                Lg.d("xxxxx,onActivityStopped", appCount + "---" + activity);
                // no started activity left: the app went to background
                if (appCount == 0) {
                    onLeaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onPageDestroyed(activity);
            }

        });
    }


    /**
     * 进入前台的最初Ca
     *
     * @param activity activity
     */
    protected void onBack2App(Activity activity) {
        //标记位清空
        isRunInBackground = false;
        endTimeCount = System.currentTimeMillis();

        Lg.d(TAG, "xxxxx,back to forground, endTimeCount =" + endTimeCount + " ; activity" + activity);
        // Example: leaving at 1,000,000 ms and returning at 1,045,000 ms gives 45,000 ms, which
        // shows the ad only if mAppActiveAdvTime is below 45,000.
        long timeTemp = endTimeCount - startTimeCount;
        Lg.d(TAG, "xxxxx,back to forground, endTimeCount-startTimeCount =" + timeTemp);
        if (timeTemp > TTConfig.mAppActiveAdvTime) {
            Lg.d(TAG, "xxxxx,back to forground,timetemp is  enough to show ad" + activity);
            shouldShowAd = true;
        }

        // 过滤指定的 activity
        if (filterAcitivity(activity)) {
            shouldShowAd = false;
        }

        // check  vip, if vip not show  active advert
        if (checkVipNoOtherAdvert()) {
            shouldShowAd = false;
        }

        Lg.d("xxxxx,back to forground", ",onBack2App() -> shouldShowAd = " + shouldShowAd);
        if (shouldShowAd) {
            shouldShowActiveAdvert(activity);
            // Reset so each later return needs a fresh elapsed-time check.
            shouldShowAd = false;
        }
    }

    /**
     * show active adv
     *
     * @param activity activity
     */
    protected void shouldShowActiveAdvert(final Activity activity) {
        Lg.d(TAG, "shouldShowActiveAdvert (), model : " + mActvieModel);

        // 判断数据对象是否符合要求
        if (mActvieModel == null) {
            return;
        }

        final FrameLayout activeContainer;
        // advert_param_2 is parsed as an integer ad kind; when AdContianerUtil says no container
        // is needed, the loader gets null.
        if (AdContianerUtil.isNeedContainer(Integer.valueOf(mActvieModel.getAdvert_param_2()))) {
            activeContainer = getActiveContainerView(activity);
        } else {
            activeContainer = null;
        }

        // The cast to FragmentActivity in loadAdv relies on this check. Finishing or destroyed
        // activities never get the ad, and the container added above is taken out again.
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing() || activity.isDestroyed()) {
            Lg.e("active AdvBean is null or activity is finished");
            if (activeContainer != null) {
                hide(activity, activeContainer);
            }
            return;
        }

        AdLoadHelper.get().loadAdv(mActvieModel, (FragmentActivity) activity, activeContainer, new AdLoadCallback() {
            @Override
            public void onOver() {
                // Only ads that were given a container need cleanup; without one there is nothing
                // on the page to remove.
                if (activeContainer != null) {
                    activeContainer.setVisibility(View.GONE);
                    hide(activity, activeContainer);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Lg.e("active AdvBean :" + errMsg);
            }
        });


    }

    protected void onPageCreate(Activity activity) {
    }

    protected void onPageDestroyed(Activity activity) {
    }

    /**
     * 进入后台的最后Cab
     *
     * @param activity activity
     */
    protected void onLeaveApp(Activity activity) {
        startTimeCount = System.currentTimeMillis();
        Lg.d("xxxxx,got to background", "startTimeCount =" + startTimeCount + " ; activity" + activity);
        isRunInBackground = true;
        if (mActvieModel == null) {
            // Takes the first stored advert of type "activemulti"; if none is found the field
            // stays null and the lookup runs again on the next leave.
            mActvieModel = DbHelper.searchFirstAdvertByType("activemulti");
        }
        // Only logs; the timestamp and flag above are kept either way.
        if (activity.isFinishing() || activity.isDestroyed()) {
            Lg.d("xxxxx,activity is destoryed or isFinishing ", activity + "");
        }
    }

    protected boolean filterAcitivity(Activity activity) {
        // An empty list, or a missing, finishing or destroyed activity, counts as not filtered, so
        // it does not by itself block the ad.
        if (mClsName == null || mClsName.size() == 0 || activity == null || activity.isFinishing()
                || activity.isDestroyed())
            return false;

        boolean isContined = false;
        for (String name : mClsName) {
            String shortClassName = activity.getComponentName().getShortClassName();
            Lg.d("xxxxx,got to forground,", "filterAcitivity() , shortClassName =" + shortClassName);
            // Example: short class name ".SplashActivity" is contained in the entry
            // "cn.app.SplashActivity", so that page is filtered.
            isContined = name.contains(shortClassName);
            if (isContined) {
                break;
            }
        }
        return isContined;
    }

    /**
     * 获取当前视图的广告容器
     *
     * @return adv container
     */
    protected FrameLayout getActiveContainerView(Activity activity) {
        // Falls back to the decor view when the content view cannot be found.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            root = (FrameLayout) activity.getWindow().getDecorView();
        }

        FrameLayout adContainer = null;
        if (root != null) {
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                // The tag is compared by reference with the same String object set below, so a
                // reused container is found only while WINDOW_ACTIVE_AD still holds that object.
                if (child.getTag() == WINDOW_ACTIVE_AD) {// 如果容器已存在使传入model发生改变时也能立即生效
                    adContainer = (FrameLayout) child;
                    break;
                }
            }
        }

        if (adContainer == null) {
            // Inflated with no parent; the layout params given to addView make it fill the root,
            // bringToFront keeps it above the page, and setClickable stops touches from reaching
            // the page below.
            adContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.tt_active_ad_container, null);
            adContainer.setTag(WINDOW_ACTIVE_AD);
            root.addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            adContainer.bringToFront();
            adContainer.setClickable(true);
        } else {
            // A reused container is emptied so the views of an earlier ad do not stay under the
            // new one.
            adContainer.removeAllViews();
        }

        return adContainer;
    }

    protected void hide(Activity activity, FrameLayout activeContainer) {
        // In the onOver path the container is already GONE, so this step is skipped there and the
        // loop below still takes the container off the page.
        if (activeContainer != null && activeContainer.getVisibility() == View.VISIBLE) {
            activeContainer.removeAllViews();
            activeContainer.setVisibility(View.GONE);
        }

        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            root = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (root != null) {
            // Removes every root child that carries the ad tag, including a container other than
            // the one passed in.
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (child.getTag() == WINDOW_ACTIVE_AD) {
                    root.removeView(child);
                }
            }
        }
    }

}
