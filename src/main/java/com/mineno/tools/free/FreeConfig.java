/*
 * Stores free-use counters and per-key free flags in private SharedPreferences files. The location
 * and watermark-editing counters live in the freepolicy file, and a second location counter lives
 * in freepolicy2. Each counter getter returns 1 when nothing has been saved. The flag methods use
 * RootAppImpl.appContext instead of a passed Context, so that field must hold a Context before
 * they run.
 */
package com.mineno.tools.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mineno.ui.app.RootAppImpl;

public class FreeConfig {

    private static final String TAG = "FreeConfig";

    /**
     * The two files use the same key names, so a counter written to one never changes the same key
     * in the other.
     */
    private static String TABLE_NAME = "freepolicy";
    private static String TABLE_NAME2 = "freepolicy2";

    public final static String EDITOR_WATERMARK = "editor_watermark";
    public final static String MODIFY_LOCATION = "modify_location";


    public static int getFreeModifyTimes(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Reads 1 until a value has been stored, so a fresh install starts at 1.
        int times = sp.getInt(MODIFY_LOCATION, 1);
        Log.d(TAG, "getFreeModifyTimes() , times = " + times);
        return times;
    }

    public static int getFreeModifyTimes2(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME2, Context.MODE_PRIVATE);
        int times = sp.getInt(MODIFY_LOCATION, 1);
        Log.d(TAG, "getFreeModifyTimes() , times = " + times);
        return times;
    }

    public static void setFreeModifyTimes(Context context, int times) {
        Log.d(TAG, "setFreeModifyTimes(), times = " + times);
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(MODIFY_LOCATION, times);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after this call already sees the new value.
        editor.apply();
    }

    public static void setFreeModifyTimes2(Context context, int times) {
        Log.d(TAG, "setFreeModifyTimes(), times = " + times);
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(MODIFY_LOCATION, times);
        editor.apply();
    }

    public static int getFreeEditWmTimes(Context context) {
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Shares the freepolicy file with the location counter but uses its own key.
        int times = sp.getInt(EDITOR_WATERMARK, 1);
        Log.d(TAG, "getFreeModifyTimes() , times = " + times);
        return times;
    }

    public static void setFreeEditWmTimes(Context context, int times) {
        Log.d(TAG, "setFreeModifyTimes(), times = " + times);
        SharedPreferences sp = context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(EDITOR_WATERMARK, times);
        editor.apply();
    }

    /**
     * 通过字段获得免费功能是否可用,默认可用
     */
    public static boolean getFreeStatus(String key) {
        SharedPreferences sp = RootAppImpl.appContext.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        // Unknown keys read as true, so a feature counts as free until setFreeStatus stores false
        // for its key.
        return sp.getBoolean(key, true);
    }//end method

    /**
     * 通过字段设置免费功能是否可用
     */
    public static void setFreeStatus(String key, boolean isFree) {
        Log.d("StoreConfig", "setPolicyAgreed(), isFree = " + isFree);
        SharedPreferences sp = RootAppImpl.appContext.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, isFree);
        editor.apply();
    }//end method

}
