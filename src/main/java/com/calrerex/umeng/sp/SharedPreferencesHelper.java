/*
 * Wraps a single private preferences file that every instance shares.
 */
package com.calrerex.umeng.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Put/get over one preferences file: booleans as booleans, anything else as text.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "umeng_share_data";

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every non-Boolean value is stored as text: an Integer 5 becomes "5" and null becomes
            // "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply saves asynchronously and reports no failure.
        editor.apply();
    }

    public Object getSharedPreference(String key, Object defaultValue) {
        // The default's type picks the read: a Boolean default reads a boolean and anything else
        // reads a String, so a number put earlier comes back as "5", not 5.
        if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }
        // A null default gives null for a missing key.
        return sharedPreferences.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
