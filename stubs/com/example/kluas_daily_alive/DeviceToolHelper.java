// Stand-in for the daily-active reporting service (com.example.kluas_daily_alive): nothing is
// reported; the call is only logged, and only once the user has agreed to the privacy policy.
package com.example.kluas_daily_alive;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

public class DeviceToolHelper {

    public static void initWithCondition(WeakReference<Activity> activity, String appFlag, boolean policyAgreed, String channel) {
        if (!policyAgreed || activity.get() == null) {
            return;
        }
        Log.i("DailyActiveStandIn", "daily active: " + appFlag + " / " + channel + " from " + activity.get().getClass().getSimpleName());
    }
}
