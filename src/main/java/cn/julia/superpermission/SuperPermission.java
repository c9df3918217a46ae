/*
 * Keeps a list of activities ordered by when each was last created or resumed, so the last live
 * entry is the one on top. init registers the lifecycle tracker once per Application, and getApp
 * calls init lazily when nobody did. All of this state is static and shared by every
 * PermissionMgr.
 */
package cn.julia.superpermission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import java.util.LinkedList;

/**
 * Holds the Application and tracks the started activities, so that PermissionMgr can ask for
 * permissions through the activity on top without being handed one.
 */
public class SuperPermission {

    private static Application sApp;
    private static String sPkg;
    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            toTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            toTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivities.remove(activity);
        }
    };

    /**
     * Removing and then appending moves an activity to the end, so the list never holds the same
     * one twice.
     */
    private static void toTop(Activity activity) {
        sActivities.remove(activity);
        sActivities.addLast(activity);
    }

    public static void init(Application app, String pkg) {
        sPkg = pkg;
        // Calling init again with the same Application only updates sPkg; a different one moves
        // the tracker over and forgets the activities tracked so far.
        if (sApp != app) {
            if (sApp != null) {
                sApp.unregisterActivityLifecycleCallbacks(TRACKER);
            }
            sApp = app;
            sActivities.clear();
            app.registerActivityLifecycleCallbacks(TRACKER);
        }
    }

    /** The Application; before init it is found through the framework (and tracking starts). */
    public static Application getApp() {
        if (sApp == null) {
            // Utils.getApp supplies the Application, and sPkg, possibly still null, is passed
            // along unchanged.
            init(Utils.getApp(), sPkg);
        }
        return sApp;
    }

    /** The most recently created or resumed activity that is still alive, or null. */
    static Activity getTopActivity() {
        getApp();
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            // Finishing or destroyed entries are skipped, not removed; onActivityDestroyed removes
            // them later.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}
