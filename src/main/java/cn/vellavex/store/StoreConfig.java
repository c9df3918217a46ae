/*
 * Keeps app-wide flags, counters and login data as typed key-value pairs in the single private
 * SharedPreferences file named by TABLE_NAME. Each getter opens that file, reads one key with a
 * fixed fallback for when the key was never written, logs, and returns. Each setter writes through
 * an editor and calls apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after a setter sees the new value. Counters are read and
 * rewritten in the same call, and the two login helpers write several keys in one batch. StoreMgr
 * opens the same file, so these keys can also be read or written through it.
 */
package cn.vellavex.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.vellavex.ttlib.config.TTConfig;
import cn.vellavex.util.Lg;

public class StoreConfig {

    private static final String TAG = "StoreConfig";

    /**
     * File name shared with StoreMgr; renaming it orphans every value already stored under the old
     * name.
     */
    public static final String TABLE_NAME = "initpolicy";

    /**
     * The key text differs from IS_POLICY_AGREED, which the policy getter and setter below use, so
     * a value stored under one is never seen through the other.
     */
    public static final String SHOW_POLICY_AGREED = "show_policy_agree";
    public static final String USER_ID = "user_login_id";
    public static final String USER_TOKEN = "user_login_token";
    public static final String USER_LOGIN_STATUS = "user_login_status";
    public static final String VERSION_NAME = "version_name";
    public static final String APP_LUANCH_TIME = "app_luanch_time";
    public static final String AD_TYPE = "ad_type";

    /**
     * An int value, not a preference key, unlike its neighbours.
     */
    public static final int AD_TYPE_NONE = -1;

    public static final String UMENG_ID = "umeng_id";
    public static final String APP_ADV_ID = "app_adv_id";
    public static final String APP_STORE_STATUS = "app_store_status";
    public static final String APP_STRAT_TIMES = "app_strat_times";

    public static final String AD_INIT_CSJ = "ad_init_csj";

    public static final String VIDEO_ADV_TIMES = "video_adv_times";
    public static final String MAX_VIDEO_ADV_TIMES = "max_video_adv_times";
    public static final String MAX_ALL_ADV_TIMES = "max_all_adv_times";
    public static final String FREE_NOADV_TIMES = "free_noadv_times";

    public static final String FIRST_USE_TIME = "first_use_time";

    public static final String VIP_OPEN_ADV_STATUS = "vip_open_adv_status";
    public static final String VIP_OTHER_ADV_STATUS = "vip_other_adv_status";
    public static final String SHARE_INFO = "share_info";
    public static final String IS_POLICY_AGREED = "IS_POLICY_AGREED";
    public static final String IS_BACK_TO_FRONT = "IS_BACK_TO_FRONT";
    public static final String CSJ_PERMISSION_TIME_STAMP = "last_csj_adv_permission_time";
    public static final String GDT_PERMISSION_TIME_STAMP = "last_gdt_adv_permission_time";
    public static final String USER_lOGIN_TYPE = "user_login_type";
    public static final String IS_CALCULATOR_MODE = "IS_CALCULATOR_MODE";
    /**
     * Private keys, reachable only through the accessors in this class; the strings are the stored
     * key names, so changing one loses the value saved under it.
     */
    private static String RESULT_STATUS = "result_status";
    private static String APP_PWD_NOTIFY = "APP_PWD_NOTIFY";
    private static String IS_PWD_ENABLE = "IS_PWD_ENABLE";
    private static String APP_PWD_KEY = "APP_PWD_KEY";
    private static String IS_APP_START_FIRST = "IS_APP_START_FIRST";

    public static final String PWD_SETTED_NOTIFIED = "PWD_SETTED_NOTIFIED";
    public static final String IS_PWD_SETTED = "IS_PWD_SETTED";
    public static final String PWD_SETTED_KEY = "PWD_SETTED_KEY";
    public static final String POLICY_UPDATE_NOTIFY = "policy_notify";
    public static final String puzzleSavedNum = "puzzleSavedNum";
    public static final String USER_IS_VIP = "user_is_vip";
    public static final String USER_LOGIN_INFO = "user_login_info";
    public static final String USER_LOCAL_VIP = "user_local_vip";
    public static final String FUNC_FANGDAI_ADV_DAY = "func_adv_fangdai_day";
    public static final String FUNC_USED_TIMES_INTERSTITIAL = "func_used_times_interstitial";
    public static final String FUNC_BMI_ADV_DAY = "func_adv_bmi_day";
    public static final String FUNC_USED_TIMES_INCENTIVE_FANGDAI = "func_used_times_incentive_fd";
    public static final String FUNC_USED_TIMES_INCENTIVE_BMI = "func_used_times_incentive_bmi";

    public static final String PERSONAL_HEIGHT = "personal_height";
    public static final String IS_FIRST_DISTANCE_MEASURE = "is_first_distance_measure";
    public static final String IS_FIRST_PROTRACTOR = "is_first_protractor";


    /**
     * Stores the value under APP_ADV_ID, not UMENG_ID; getUmengId reads back the same APP_ADV_ID
     * key.
     */
    public static void setUmengId(Context context, String umengId) {
        Lg.d(TAG, "setUmengId(), key = " + umengId);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_ADV_ID, umengId);
        editor.apply();
    }

    public static String getUmengId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // When nothing is stored, the fallback is the text of UMENG_ID itself, "umeng_id", so
        // callers never get null from this method.
        String key = sharedPreferences.getString(APP_ADV_ID, UMENG_ID);
        Lg.d(TAG, "getUmengId(), key = " + key);
        return key;
    }

    public static int getAppStartTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Returns 0 until setAppStartTimes first runs.
        int times = sharedPreferences.getInt(APP_STRAT_TIMES, 0);
        Log.d(TAG, "getAppStartTimes(), times = " + times);
        return times;
    }

    public static void setAppStartTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The read and the increment happen in this one call: with 4 stored it logs 4 and stores
        // 5, and a missing key counts as 0, so the first call stores 1.
        int times = sharedPreferences.getInt(APP_STRAT_TIMES, 0);
        Log.d(TAG, "setAppStartTimes(), times = " + times);
        editor.putInt(APP_STRAT_TIMES, times + 1);
        editor.apply();
    }


    public static long getFirstUseTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // 0 means no first-use time has been stored yet.
        long timestamp = sharedPreferences.getLong(FIRST_USE_TIME, 0);
        Log.d(TAG, "getAppStartTimes(), timestamp = " + timestamp);
        return timestamp;
    }

    /**
     * Overwrites whatever is stored with the current epoch milliseconds, so calling it again moves
     * the first-use time forward; to keep the earliest time, call it only while getFirstUseTime
     * returns 0.
     */
    public static void setFirstUseTime(Context context) {
        long timestamp = System.currentTimeMillis();
        Log.d(TAG, "setAppStartTimes(), timestamp = " + timestamp);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(FIRST_USE_TIME, timestamp);
        editor.apply();
    }

    /**
     * Writes the same key as setFirstUseTime but stores the caller's value as given, with no check
     * that it is earlier than the stored time or positive.
     */
    public static void updateFirstUseTime(Context context, long time) {
        Log.d(TAG, "updateFirstUseTime(), timestamp = " + time);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(FIRST_USE_TIME, time);
        editor.apply();
    }

    public static boolean isLocalVip(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is true, so a fresh install reads as local VIP until setLocalVip(false) is
        // stored.
        boolean isLocalVip = sharedPreferences.getBoolean(USER_LOCAL_VIP, true);
        Log.d(TAG, "isLocalVip(), status = " + isLocalVip);
        return isLocalVip;
    }

    public static void setLocalVip(Context context, boolean isLocalVip) {
        Log.d(TAG, "isLocalVip(), status = " + isLocalVip);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_LOCAL_VIP, isLocalVip);
        editor.apply();
    }

    public static boolean isPolicyNotify(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is true, so this reads true until setPolicyNotify(false) is stored.
        boolean isNotify = sharedPreferences.getBoolean(POLICY_UPDATE_NOTIFY, true);
        Log.d(TAG, "isPolicyNotify(), status = " + isNotify);
        return isNotify;
    }

    public static void setPolicyNotify(Context context, boolean isNotify) {
        Log.d(TAG, "setPolicyNotify(), status = " + isNotify);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(POLICY_UPDATE_NOTIFY, isNotify);
        editor.apply();
    }

    public static boolean getResultStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is false, so this stays false until setResultStatus(true) runs.
        boolean status = sharedPreferences.getBoolean(RESULT_STATUS, false);
        Lg.d(TAG, "getResultStatus(), status = " + status);
        return status;
    }

    public static void setResultStatus(Context context, boolean status) {
        Lg.d(TAG, "setResultStatus(), status = " + status);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(RESULT_STATUS, status);
        editor.apply();
    }



    public static boolean isAppStartFirst(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is true, so the first check on a new install returns true; the flag changes
        // only when setAppStartFirst(false) is stored, and nothing in this class does that
        // automatically.
        boolean status = sharedPreferences.getBoolean(IS_APP_START_FIRST, true);
        Lg.d(TAG, "isAppStartFirst(), status = " + status);
        return status;
    }

    public static void setAppStartFirst(Context context, boolean status) {
        Lg.d(TAG, "setAppStartFirst(), status = " + status);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_APP_START_FIRST, status);
        editor.apply();
    }




    public static boolean getPwdNotifyStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is true, unlike getPwdStatus, which falls back to false.
        boolean status = sharedPreferences.getBoolean(APP_PWD_NOTIFY, true);
        Lg.d(TAG, "getPwdNotifyStatus(), status = " + status);
        return status;
    }

    public static void setPwdNotifyStatus(Context context, boolean status) {
        Lg.d(TAG, "setPwdNotifyStatus(), status = " + status);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(APP_PWD_NOTIFY, status);
        editor.apply();
    }


    public static boolean getPwdStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is false, so there is no enabled state without an explicit
        // setPwdStatus(true).
        boolean status = sharedPreferences.getBoolean(IS_PWD_ENABLE, false);
        Lg.d(TAG, "getPwdStatus(), status = " + status);
        return status;
    }

    public static void setPwdStatus(Context context, boolean status) {
        Lg.d(TAG, "setPwdStatus(), status = " + status);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_PWD_ENABLE, status);
        editor.apply();
    }


    public static void setPwdKey(Context context, String key) {
        // Logs only the method name, never the key value; getPwdKey does the same.
        Lg.d(TAG, "setPwdKey()");
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_PWD_KEY, key);
        editor.apply();
    }

    public static String getPwdKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when nothing was stored, so callers can test with isEmpty rather
        // than for null.
        String key = sharedPreferences.getString(APP_PWD_KEY, "");
        Lg.d(TAG, "getPwdKey()");
        return key;
    }

    public static int getPuzzleSaveNum(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Returns 0 when the key is unset.
        int size = sharedPreferences.getInt(puzzleSavedNum, 0);
        Lg.d(TAG, "getPuzzleSaveNum(), size = " + size);
        return size;
    }



    public static void setPuzzleSaveNum(Context context) {
        // Reads through getPuzzleSaveNum, so an unset key counts as 0 and the first call stores 1;
        // each call adds exactly one.
        int size = getPuzzleSaveNum(context);
        Lg.d(TAG, "setPuzzleSaveNum(), cur size = " + size);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(puzzleSavedNum, size + 1);
        editor.apply();
    }

    public static boolean getPolicyAgreed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is false, and unlike the other getters this one writes no log line.
        return sharedPreferences.getBoolean(IS_POLICY_AGREED, false);
    }

    public static void setPolicyAgreed(Context context, boolean isAgreed) {
        Log.d(TAG, "setPolicyAgreed(), isAgreed = " + isAgreed);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_POLICY_AGREED, isAgreed);
        editor.apply();
    }

    public static boolean getBackToApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Reads IS_BACK_TO_FRONT and returns false when it is unset.
        boolean isPolicyAgreed = sharedPreferences.getBoolean(IS_BACK_TO_FRONT, false);
        Log.d(TAG, "xxxxx getBackToApp(), isPolicyAgreed = " + isPolicyAgreed);
        return isPolicyAgreed;
    }

    public static void setBackToApp(Context context, boolean isAgreed) {
        Log.d(TAG, "xxxxx setBackToApp(), isAgreed = " + isAgreed);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_BACK_TO_FRONT, isAgreed);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is "0", the same text clearLoginInfo writes, so a cleared ID and one that
        // was never stored read alike.
        String userId = sharedPreferences.getString(USER_ID, "0");
        Log.d(TAG, "getUserId(), token = " + userId);
        return userId;
    }

    public static void saveUserId(Context context, String userId) {
        Log.d(TAG, "saveUserId(), userId = " + userId);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }


    public static String getUserToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is an empty string, but clearLoginInfo writes "0", so after a clear this
        // returns "0" rather than ""; callers checking for a missing token must handle both
        // values.
        String token = sharedPreferences.getString(USER_TOKEN, "");
        Log.d(TAG, "getUserToken()");
        return token;
    }

    public static void saveUserToken(Context context, String token) {
        Log.d(TAG, "saveUserToken()");
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_TOKEN, token);
        editor.apply();
    }


    public static boolean getLoginStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is false; setVisitorLoginInfo and clearLoginInfo also store false under
        // this key.
        boolean isLogined = sharedPreferences.getBoolean(USER_LOGIN_STATUS, false);
        Log.d(TAG, "getLoginStatus(), isLogined = " + isLogined);
        return isLogined;
    }

    public static void saveLoginStatus(Context context, boolean isLogined) {
        Log.d(TAG, "saveLoginStatus(), isLogined = " + isLogined);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_LOGIN_STATUS, isLogined);
        editor.apply();
    }

    public static boolean getVipStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is false, and both login helpers below force it back to false.
        boolean isvip = sharedPreferences.getBoolean(USER_IS_VIP, false);
        Log.d(TAG, "getVipStatus(), isvip = " + isvip);
        return isvip;
    }

    public static void saveVipStatus(Context context, boolean isVipStatus) {
        Log.d(TAG, "saveVipStatus(), isVipStatus = " + isVipStatus);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_IS_VIP, isVipStatus);
        editor.apply();
    }


    public static boolean getVipOpenAdvStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is false; the value is stored independently of USER_IS_VIP, and nothing in
        // this class links the two.
        boolean status = sharedPreferences.getBoolean(VIP_OPEN_ADV_STATUS, false);
        Lg.d(TAG, "getVipOpenAdvStatus(), status = " + status);
        return status;
    }

    public static void setVipOpenAdvStatus(Context context, boolean isVipAdvStatus) {
        Lg.d(TAG, "setVipOpenAdvStatus(), status = " + isVipAdvStatus);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VIP_OPEN_ADV_STATUS, isVipAdvStatus);
        editor.apply();
    }


    public static boolean getVipOtherAdvStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // The fallback is false; this value is kept separately from VIP_OPEN_ADV_STATUS.
        boolean status = sharedPreferences.getBoolean(VIP_OTHER_ADV_STATUS, false);
        Lg.d(TAG, "getVipOtherAdvStatus(), status = " + status);
        return status;
    }

    public static void setVipOtherAdvStatus(Context context, boolean isVipAdvStatus) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VIP_OTHER_ADV_STATUS, isVipAdvStatus);
        Lg.d(TAG, "setVipOtherAdvStatus(), status = " + isVipAdvStatus);
        editor.apply();
    }

    /**
     * Resets both counters from TTConfig in one editor batch, overwriting whatever was left, so
     * any earlier decrements made by subFreeNoAdvTimes are lost.
     */
    public static void setFreeNoAdvTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(FREE_NOADV_TIMES, TTConfig.getFreeTimes());
        editor.putInt(VIDEO_ADV_TIMES, TTConfig.getVideoFreeTimes());
        Log.d(TAG, "setFreeNoAdvTimes(), freeTimes = " + TTConfig.getFreeTimes() + " ; videoAdvTimes = " + TTConfig.getVideoFreeTimes());
        editor.apply();
    }

    public static int getFreeNoAdvTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // -1 means setFreeNoAdvTimes has never run, which a caller can tell apart from a used-up
        // count of 0.
        int times = sharedPreferences.getInt(FREE_NOADV_TIMES, -1);
        Lg.d(TAG, "getFreeNoAdvTimes(), status = " + times);
        return times;
    }

    public static int subFreeNoAdvTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Returns the count before the decrement: with 3 stored it writes 2 and returns 3. There
        // is no floor, so 0 becomes -1 and an unset key (-1) becomes -2.
        int times = getFreeNoAdvTimes(context);
        Lg.d(TAG, "getFreeNoAdvTimes(), times = " + times);
        editor.putInt(FREE_NOADV_TIMES, times - 1);
        editor.apply();
        return times;
    }


    public static int getVideoAdvTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Returns -1 until setFreeNoAdvTimes stores a value; within this class, that method is the
        // only one that writes this key.
        int times = sharedPreferences.getInt(VIDEO_ADV_TIMES, -1);
        Lg.d(TAG, "getVideoAdvTimes(), status = " + times);
        return times;
    }

    /**
     * Stores the given ID and token while forcing the VIP and login flags to false; all four keys
     * go in one apply batch, so a reader never sees the new ID alongside the old login flag.
     */
    public static void setVisitorLoginInfo(Context context, String userId, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.putString(USER_TOKEN, token);
        editor.putBoolean(USER_IS_VIP, false);
        editor.putBoolean(USER_LOGIN_STATUS, false);
        editor.apply();
    }


    public static void clearLoginInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets the same four keys as setVisitorLoginInfo in one batch; it removes nothing, so
        // the keys stay present with these reset values.
        editor.putString(USER_ID, "0");
        editor.putString(USER_TOKEN, "0");
        editor.putBoolean(USER_IS_VIP, false);
        editor.putBoolean(USER_LOGIN_STATUS, false);
        editor.apply();
    }


}
