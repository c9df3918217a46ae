/*
 * Static helpers that share one application Context set by init. The device id, version name and
 * toast helpers all read it, so init must run first. The class also copies fields by reflection,
 * splices a value into a JSON response string, and encrypts or decrypts strings through
 * AESEncrypUtil with the key from getPasswordOfAES.
 */
package com.mineno.watermark.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.UUID;

public class ReqUtils {
    private static Context mContext;

    public static void init(Context context) {
        // Keeping the application context rather than the given one keeps this static field from
        // holding an Activity.
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Copies, by name, each field declared directly on the source's class into the same-named
     * field declared on the target's class. Inherited fields are not seen, and a source field with
     * no match in the target is logged and skipped. Returns the target itself.
     */
    public static Object objectClone(Object targetObject, Object sourceObject) {
        Field[] fields = sourceObject.getClass().getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            try {
                Field targetF = targetObject.getClass().getDeclaredField(f.getName());
                targetF.setAccessible(true);
                targetF.set(targetObject, f.get(sourceObject));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return targetObject;
    }

    /**
     * Replaces the quoted value after the first data key with _Result and drops its quotes. For
     * {"code":0,"data":"abc","msg":"ok"}, start is the colon at 16, end the opening quote at 17
     * and valueEnd the closing quote at 21, so the result is {"code":0,"data": plus _Result plus
     * ,"msg":"ok"}. The value must be a quoted string with no escaped quotes.
     */
    public static String getAssembleResult(String _ResultJson, String _Result) {
        StringBuilder stringBuilder;
        String startStr;
        String endStr;
        stringBuilder = new StringBuilder();
        int start = _ResultJson.indexOf(":", _ResultJson.indexOf("data\":") + 1);
        int end = _ResultJson.indexOf("\"", start);
        startStr = _ResultJson.substring(0, end);
        int valueEnd = _ResultJson.indexOf("\"", end + 1);
        _ResultJson.substring(end + 1, valueEnd);
        endStr = _ResultJson.substring(valueEnd + 1);
        stringBuilder
                .append(startStr)
                .append(_Result)
                .append(endStr);

        return stringBuilder.toString();
    }

    /**
     * 获取AES加密密钥
     */
    public static String getPasswordOfAES() {
        return "AES_KEY_16_BYTES";
    }

    /**
     * AES加密算法
     */
    public static String encryptString(String data) {
        return AESEncrypUtil.Encrypt(data, getPasswordOfAES());
    }

    /**
     * AES解密算法
     */
    public static String decryptString(String data) {
        return AESEncrypUtil.Decrypt(data, getPasswordOfAES());
    }

    /* 获取应用生成的唯一ID
     *
     * */
    public static String getDeviceId() {
        // A UUID is made once and stored under my_device_id, so later calls return the same id
        // until app data is cleared; apply saves it asynchronously.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        String deviceId = sp.getString("my_device_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("my_device_id", deviceId).apply();
        }
        return deviceId;
    }


    /**
     * 获取当前版本的名称
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            String pkName = mContext.getPackageName();
            PackageManager mPackageManager = mContext.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
                    pkName, 0);
            versionName = mPackageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to a fixed version string if the package lookup throws.
            versionName = "V3.1.1";
        }
        return versionName;
    }

    /**
     * Posts to the main thread's Looper, so it can be called from any thread.
     */
    public static void showToast(String toast, int length) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // length is passed to Toast as the duration, such as Toast.LENGTH_SHORT.
                Toast.makeText(mContext, toast, length).show();
            }
        });
    }

    /**
     * 是否为自己的调试模式
     */
    public static boolean isMyDebug() {
        return false;
    }
}
