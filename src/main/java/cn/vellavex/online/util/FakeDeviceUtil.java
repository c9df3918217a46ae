/*
 * Returns two random identifiers that are created on first request and reused afterwards: each
 * getter reads its key, generates and stores a value only if the stored one is null or empty, then
 * returns it. The two sit in separate preference files and are independent.
 */
package cn.vellavex.online.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.UUID;

public class FakeDeviceUtil {

    /**
     * 获取设备标识信息，首次调用时生成随机ID并保存
     */
    public static String getDeviceId(Context context) {
        String device_id = context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("my_device_id", null);
        if (TextUtils.isEmpty(device_id)) {
            device_id = java.util.UUID.randomUUID().toString();
            context.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("my_device_id", device_id).apply();
        }

        return device_id;
    }

    public static String getCustomDeviceID(Context context) {
        String custom_device_id = PreferenceManager.getDefaultSharedPreferences(context).getString("my_custom_device_id", null);
        if (TextUtils.isEmpty(custom_device_id)) {
            // Masking with Integer.MAX_VALUE clears the sign bit, so the text is a non-negative
            // decimal: a hash of -5 becomes 2147483643.
            custom_device_id = String.valueOf((java.util.UUID.randomUUID().hashCode() & Integer.MAX_VALUE));
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("my_custom_device_id", custom_device_id).apply();
        }
        return custom_device_id;
    }
}
