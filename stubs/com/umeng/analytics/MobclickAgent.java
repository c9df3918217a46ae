// Stand-in for the Umeng analytics SDK (com.umeng.analytics): nothing is sent anywhere; each call
// is recorded locally, in RECORDS and in the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    /** The recorded calls, oldest first, e.g. "onEvent page_1" or "onResume HomeActivity". */
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<>());

    private static void record(String call) {
        RECORDS.add(call);
        Log.i("UmengStandIn", call);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }

    public static void onResume(Context context) {
        record("onResume " + name(context));
    }

    public static void onPause(Context context) {
        record("onPause " + name(context));
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("onEventObject " + eventId + " " + map);
    }

    public static void setSessionContinueMillis(long millis) {
        record("setSessionContinueMillis " + millis);
    }

    public static void setPageCollectionMode(PageMode mode) {
        record("setPageCollectionMode " + mode);
    }
}
