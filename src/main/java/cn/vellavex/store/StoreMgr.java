/*
 * Reads and writes single values in the same private preference file as StoreConfig through one
 * shared instance, choosing the typed SharedPreferences call from the runtime type of the value or
 * the default. The typed wrappers all go through put or get and cast the result back; a key
 * written as one type and read as another fails with ClassCastException from SharedPreferences.
 * The instance is built lazily on the first get() call and needs AdConfigInit.mContext to be set
 * before then.
 */
package cn.vellavex.store;

import android.content.Context;
import android.content.SharedPreferences;

import cn.vellavex.ttlib.init.AdConfigInit;

/**
 * 配置文件的管理
 */
public class StoreMgr {

    private SharedPreferences sharedPreferences;

    public StoreMgr() {

        // Opens the file once; AdConfigInit.mContext must be non-null here, or construction throws
        // and the Holder class cannot initialize.
        sharedPreferences = AdConfigInit.mContext.getSharedPreferences(StoreConfig.TABLE_NAME, Context.MODE_PRIVATE);
    }


    private static class Holder {
        /**
         * Holder idiom: the JVM creates the instance once, thread-safely, on first access to
         * Holder, so get() needs no locking.
         */
        private static StoreMgr instance = new StoreMgr();
    }

    public static StoreMgr get() {
        return Holder.instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString() text, e.g. a Double 1.5 as "1.5"; a null
            // value goes to putString, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }

        editor.apply();
    }

    public Object get(String key, Object defaultValue) {

        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }

        // A null default, or a default of any other type such as Double, returns null without
        // reading the key, so getStrValue(k, null) always yields null.
        return null;
    }

    public void setStrValue(String k, String v) {
        this.put(k, v);
    }

    public void setBooleanValue(String k, boolean v) {
        this.put(k, v);
    }

    public void setIntValue(String k, int v) {
        this.put(k, v);
    }

    public void setLongValue(String k, long v) {
        this.put(k, v);
    }

    public String getStrValue(String k, String v) {
        return (String) this.get(k, v);
    }

    public int getIntValue(String k, int v) {
        return (int) this.get(k, v);
    }

    public boolean getBooleanValue(String k, boolean v) {
        return (boolean) this.get(k, v);
    }

    public long getLongValue(String k, long v) {
        return (long) this.get(k, v);
    }

    public String getStrValue(String k) {
        return (String) this.get(k, "");
    }

    public int getIntValue(String k) {
        return (int) this.get(k, 0);
    }

    public boolean getBooleanValue(String k) {
        return (boolean) this.get(k, false);
    }

    public long getLongValue(String k) {
        // 0L keeps the default a Long so that get takes the getLong branch; a plain 0 would box to
        // Integer, and the cast to long would throw ClassCastException.
        return (long) this.get(k, 0L);
    }


}
