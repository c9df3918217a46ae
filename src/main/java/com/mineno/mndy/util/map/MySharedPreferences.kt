/*
 * Stores values in the private "data" preferences file under keys passed through Md5.MD5, so a
 * given name always maps to the same stored key. Strings are wrapped by MD5 and unwrapped by
 * OpenMD5 on read, while Longs and Ints are stored shifted by a fixed offset that the getters add
 * back. Writes share one editor and use apply(), which commits asynchronously.
 */
package com.mineno.mndy.util.map

import android.content.Context
import android.content.SharedPreferences

/**本地存数据*/
class MySharedPreferences {
    private val preferences: SharedPreferences =
        AppDisposition.appContext.getSharedPreferences("data", Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor
    private val md5 = Md5()

    private val timePoor = 1635497597L
    private val intPoor = 255

    init {
        editor = preferences.edit()
    }

    /**存Long*/
    fun setDataLong(name: String, data: Long) {
        editor.putLong(md5.MD5(name), data - timePoor)
        editor.apply()
    }

    /**取Long*/
    fun getDataLong(name: String): Long {
        // The default is -timePoor, so a missing key reads as -1635497597 + 1635497597 = 0.
        return preferences.getLong(md5.MD5(name), (timePoor - timePoor * 2)) + timePoor
    }


    /**存String*/
    fun setDataString(name: String, data: String) {
        editor.putString(md5.MD5(name), md5.MD5(data))
        editor.apply()
    }

    /**取String*/
    fun getDataString(name: String): String {
        // A missing key falls back to the wrapped form of "null", so the caller gets the string
        // "null" rather than an exception.
        val data = preferences.getString(md5.MD5(name), md5.MD5("null"))!!
        return md5.OpenMD5(data)
    }

    /** 存Int */
    fun setDataInts(name: String, data: Int) {
        editor.putInt(md5.MD5(name), data - intPoor)
        editor.apply()
    }


    /**取Int*/
    fun getDataIntS(name: String): Int {
        // The default of -255 plus intPoor makes a missing key read as 0.
        var data = preferences.getInt(md5.MD5(name), (intPoor - intPoor * 2))
        data = data + intPoor
        return data
    }

    /**存boolean*/
    fun setDataBoolean(name: String, data: Boolean) {
        editor.putBoolean(md5.MD5(name), data)
        editor.apply()
    }

    /**取boolean*/
    fun getDataBoolean(name: String): Boolean {
        val data = preferences.getBoolean(md5.MD5(name), false)
        return data
    }

    /** 存 Set String集合 */
    fun setDataStrings(name: String, data: Set<String>?) {
        editor.putStringSet(md5.MD5(name), data)
        editor.apply()
    }

    /** 取 Set String 集合*/
    fun setDataSetString(name: String): Set<String>? {
        // Reads the stored set; a missing key yields a new empty HashSet.
        return preferences.getStringSet(md5.MD5(name), HashSet<String>())
    }


}
