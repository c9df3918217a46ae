/*
 * Collects app and device facts into one JSON object and returns it as a string; nothing is sent
 * anywhere. getInstance builds a new instance on every call, bound to the application context, and
 * every upload reads all values afresh.
 */
package cn.melvono.args;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gathers the dynamic device arguments of an app (app, package, version, device, system, Android
 * id, last known location where permitted). No server for them is known, so {@link #upload()}
 * returns the body it would send.
 */
public class DynamicGetter {

    private final Context mContext;
    private final String mAppName;
    private final boolean mDebug;

    private DynamicGetter(Context context, String appName, boolean debug) {
        // The application context is kept instead of the one given, so an instance does not hold
        // on to an activity.
        mContext = context.getApplicationContext();
        mAppName = appName;
        mDebug = debug;
    }

    public static DynamicGetter getInstance(Context context, String appName, boolean debug) {
        return new DynamicGetter(context, appName, debug);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String upload() {
        JSONObject args = new JSONObject();
        try {
            args.put("appName", mAppName);
            args.put("package", mContext.getPackageName());
            // Missing package info throws NameNotFoundException, which ends the try: keys added so
            // far stay, and the rest, including location, are left out.
            args.put("version", mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
            args.put("brand", Build.BRAND);
            args.put("model", Build.MODEL);
            args.put("sdk", Build.VERSION.SDK_INT);
            args.put("androidId", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            // Location is read only with fine location permission, and only as the last GPS fix,
            // without asking for a new one; with no cached fix the key is simply absent.
            if (mContext.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    // Longitude comes first, e.g. "116.4,39.9" for longitude 116.4 and latitude
                    // 39.9.
                    args.put("location", location.getLongitude() + "," + location.getLatitude());
                }
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Log.e("DynamicGetter", "upload()", e);
        }
        if (mDebug) {
            Log.d("DynamicGetter", "upload() " + args);
        }
        return args.toString();
    }
}
