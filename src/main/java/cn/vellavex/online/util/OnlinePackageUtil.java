/*
 * Reads the app's label, package name and version name from the PackageManager for the chat page's
 * query parameters.
 */
package cn.vellavex.online.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App name, package and version, as the chat page is told them.
 */
public class OnlinePackageUtil {

    public static String getAppName(Context context) {
        // loadLabel returns a CharSequence; String.valueOf turns it into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, callers get an empty string rather than an exception.
            return "";
        }
    }
}
