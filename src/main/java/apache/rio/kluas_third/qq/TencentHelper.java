/*
 * Entry points for QQ login, QQ sharing and opening a QQ chat. The login and share methods store
 * the caller's listener in the static listener field, then launch TencentLoginActivity or
 * TencentShareActivity, which can reach that field. The three share methods have identical bodies.
 * openQQ first checks with isAppInstalled that the QQ package exists, then opens a chat through an
 * mqqwpa URI. If QQ is missing it shows a toast instead.
 */
package apache.rio.kluas_third.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import apache.rio.kluas_third.qq.ui.TencentLoginActivity;
import apache.rio.kluas_third.qq.ui.TencentShareActivity;

/**
 * Desc: 腾讯类 Q 的帮助类
 * 1 跳转到 腾讯 登录界面
 * 2 拉取 腾讯Q或 腾讯Q空间分享界面
 * 3 调起 qq
 */
public class TencentHelper {
    /**
     * One shared slot: each login or share call overwrites it, so if two flows overlap only the
     * latest caller's listener remains.
     */
    public static TencentListener listener;

    /**
     * 跳转到腾讯登录界面
     *
     * @param activity activity
     * @param qqAppId  申请的QQ应用的appid
     */
    public static void toTencentlogin(Activity activity, String qqAppId, TencentListener listener) {
        // A null listener aborts the call before the listener slot is touched or any activity is
        // started.
        if (listener == null) {
            return;
        }
        TencentHelper.listener = listener;
        TencentLoginActivity.start(activity, qqAppId);
    }

    /**
     * 跳转到腾讯的分享界面
     * @param activity activity
     * @param type 分享类型
     * @param bundle bundle
     * @param listener listener
     */
    public static void toTencentSharePic(Activity activity, String type, Bundle bundle,
                                         TencentListener listener) {
        if (listener == null) {
            return;
        }
        TencentHelper.listener = listener;
        TencentShareActivity.start(activity, type, bundle);

    }

    public static void toTencentShareCard(Activity activity, String type, Bundle bundle,
                                          TencentListener listener) {
        if (listener == null) {
            return;
        }
        TencentHelper.listener = listener;
        TencentShareActivity.start(activity, type, bundle);
    }

    public static void toTencentShare(Activity activity, String type, Bundle bundle,
                                      TencentListener listener) {
        if (listener == null) {
            return;
        }
        TencentHelper.listener = listener;
        TencentShareActivity.start(activity, type, bundle);
    }

    public static void openQQ(Context context, String qqNum) {
        try {
            if (isAppInstalled(context, "com.tencent.mobileqq")) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed because the context may not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "您的设备没有安装qq", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Reached for example when no activity handles the mqqwpa scheme, in which case
            // startActivity throws.
            e.printStackTrace();
            Toast.makeText(context, "您的设备没有安装qq", Toast.LENGTH_SHORT).show();
            Log.e("openQQ", "openQQ() , error :" + e.getMessage());
        }
    }


    /**
     * App 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags of 0 request only basic package info; a missing package throws
            // NameNotFoundException and leaves packageInfo null.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // True only when the lookup above succeeded.
        return null != packageInfo;
    }

}
