/*
 * Tracks two ad-related allowances through StoreMgr: a date marker recording the day a reward ad
 * was watched, and a count of interstitial-related feature uses capped at MAX_INTERSTITIAL_NUM.
 * setReWardAdvDay stores today's date string, and isFuncFreeForAdvToday compares the stored string
 * with today's. addFuncUsedTimes raises the count up to the cap, isUsedTimesOut reports when the
 * cap is reached, and resetFuncUsedTimes sets the count back to zero.
 */
package com.mineno.tools.adv;

import android.text.TextUtils;

import cn.vellavex.store.StoreMgr;

import com.mineno.tools.debug.Lg;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdUtil {
    private static final String TAG = "AdUtil";

    private static final int MAX_INCENTIVE_NUM = 1;
    private static final int MAX_INTERSTITIAL_NUM = 3;

    /**
     * 记录已经查看激励视频广告的日期,现在的逻辑是一天一次
     */
    public static void setReWardAdvDay(String spKey) {
        String today = getTodayStr();
        StoreMgr.get().put(spKey, today);
    }

    public static boolean isFuncFreeForAdvToday(String spKey) {
        String day = (String) StoreMgr.get().get(spKey, "");
        // A key that was never written reads back as the empty default, so no free pass is
        // granted.
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        String today = getTodayStr();
        // Only an exact match with today's string passes, so a marker from any earlier day stops
        // counting once the local date changes.
        if (!day.equalsIgnoreCase(today)) {
            return false;
        }

        return true;
    }

    public static String getTodayStr() {
        // The date is formatted in the device's default time zone, so the day boundary follows
        // local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    // 插屏广告相关的功能使用次数，累计到MAX_INTERSTITIAL_NUM为止

    public static void resetFuncUsedTimes() {
        StoreMgr.get().put("func_used_times_interstitial", 0);
    }

    public static int getFuncUsedTimes() {
        int usedTimes = (int) StoreMgr.get().get("func_used_times_interstitial", 0);
        Lg.d(TAG, "getFuncUsedTimes(),usedTimes = " + usedTimes);
        return usedTimes;
    }

    public static void addFuncUsedTimes() {
        int usedTimes = (int) StoreMgr.get().get("func_used_times_interstitial", 0);
        // With the cap at 3, a stored 2 becomes 3. A stored 3 skips the write, so the stored count
        // never goes past the cap.
        if (usedTimes + 1 > MAX_INTERSTITIAL_NUM) {
            usedTimes = MAX_INTERSTITIAL_NUM;
        } else {
            StoreMgr.get().put("func_used_times_interstitial", usedTimes + 1);
        }
        Lg.d(TAG, "updateFreeTimesAndUsedTimes(),usedTimes = " + usedTimes);
    }

    public static boolean isUsedTimesOut() {
        return getFuncUsedTimes() >= MAX_INTERSTITIAL_NUM ? true : false;
    }
}
