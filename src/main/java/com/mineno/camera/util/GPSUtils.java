/*
 * Looks up the device position and formats latitude and longitude as text. getLngAndLat picks the
 * GPS provider, or the network provider if GPS is off, and sends the last known fix to the
 * caller's listener through onLocationResult. It then registers the shared locationListener, so
 * later fixes arrive through OnLocationChange. removeListener stops those updates and needs
 * getLngAndLat to have run first, because locationManager is assigned there. The static helpers
 * don't touch the singleton and turn a "lat&&lng" string into decimal or degree-minute text.
 */
package com.mineno.camera.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import cn.julia.superpermission.SuperPermission;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.List;

public class GPSUtils {
    private LocationManager locationManager;
    private Context mContext;
    /**
     * Replaced on every getLngAndLat call, so only the latest caller receives the cached fix and
     * later updates.
     */
    private OnLocationResultListener mOnLocationListener;
    private static GPSUtils instance;
    private GPSUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Only the context from the first call is kept; later calls return the same object and ignore
     * their argument.
     */
    public static GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    /**
     * Returns null on every path; results reach the caller only through the listener, and nothing
     * is delivered when no provider is enabled or coarse location is denied.
     */
    @SuppressLint("MissingPermission")
    public String getLngAndLat(OnLocationResultListener locationListener) {
        mOnLocationListener = locationListener;
        // 获取地理位置管理器
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的地理位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        // GPS is used whenever it is enabled; the network provider is chosen only when GPS is not.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS  最优先的地理位置提供器
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            // 没有可用的地理位置提供器，直接打开设置界面
            Intent intent = new Intent();
            // With neither provider enabled, the user is sent to the system location settings and
            // no updates are registered, so the caller has to call again afterwards.
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(intent);
            return null;
        }
        // Only ACCESS_COARSE_LOCATION is checked; if it is denied, the method returns without a
        // cached fix or updates.
        if (isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //使用最后一次记录的位置作为当前的位置
            Location location = locationManager.getLastKnownLocation(locationProvider);
            // getLastKnownLocation returns null when the provider has no cached fix, so the
            // immediate callback is skipped and the caller waits for OnLocationChange.
            if (location != null && mOnLocationListener != null) {
                mOnLocationListener.onLocationResult(location);
            }
            //添加服务的监听
            locationManager.requestLocationUpdates(locationProvider, 3000, 1, this.locationListener);
        }
        return null;
    }
    /**
     * 为了兼容6.0以下，使用此类检查权限
     */
    private static boolean isGranted(String... permissions) {
        // Before API 23 (M), permissions are granted at install time, so they count as granted; a
        // null or empty list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            // One denied permission fails the whole check; the check uses the application context
            // from SuperPermission.getApp(), not mContext.
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(SuperPermission.getApp(), permission))
                return false;
        }
        return true;
    }
    //实现LocationListener
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //当定位的时候调用
            if (mOnLocationListener != null) {
                mOnLocationListener.OnLocationChange(location);
            }
        }
        @Override
        public void onProviderDisabled(String provider) {
            //当定位提示禁用的时候调用
        }
        @Override
        public void onProviderEnabled(String provider) {
            //当定位被开启的时候调用
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //当定位状态改变的时候调用
        }
    };
    public void removeListener() {
        locationManager.removeUpdates(locationListener);
    }
    /**
     * Truncates toward zero and drops seconds: 39.9042 gives 39 degrees, then 0.9042 × 60 = 54.252
     * minutes, truncated to "39°54′".
     */
    public static String convertLatLong(double degrees) {
        int value = (int) degrees;
        double temp = degrees - value;
        temp *= 60;
        String minute = "" + ((int) temp) + "′";
        String value1 = value + "°";
        return value1 + minute;
    }
    /**
     * Expects "latitude&&longitude" and returns "" without "&&". Both parts are rounded to four
     * decimals with "#.0000", which writes 0.5 as ".5000". For "39.904211&&116.407394", style "A"
     * gives "39.9042°N 116.4074°E", "B" gives "39°54′°N 116°24′°E", and any other style gives
     * "北纬39°54′ 东经116°24′".
     */
    public static String getLatLongFormat(String result, String style) {
        if (!result.contains("&&")) {
            return "";
        }
        String latitude = result.split("&&")[0];
        latitude = new DecimalFormat("#.0000").format(Double.parseDouble(latitude));
        String longitude = result.split("&&")[1];
        longitude = new DecimalFormat("#.0000").format(Double.parseDouble(longitude));
        String formatDAA = latitude + "°N " + longitude + "°E";
        if (style.equals("A")) {
            return formatDAA;
        }
        // Degree-minute text is built from the already rounded four-decimal values, not the raw
        // input.
        String formatDFF = convertLatLong(parseFormatted(latitude)) + "°N " + convertLatLong(parseFormatted(longitude)) + "°E";
        if (style.equals("B")) {
            return formatDFF;
        }
        return "北纬" + convertLatLong(parseFormatted(latitude)) + " 东经" + convertLatLong(parseFormatted(longitude));
    }
    /**
     * Parses with the same pattern and default locale that did the formatting, so the decimal
     * separator written is the one expected.
     */
    private static double parseFormatted(String value) {
        return new DecimalFormat("#.0000").parse(value, new ParsePosition(0)).doubleValue();
    }
    /**
     * Gives the same text as style "A" of the two-argument overload.
     */
    public static String getLatLongFormat(String result) {
        if (!result.contains("&&")) {
            return "";
        }
        String latitude = result.split("&&")[0];
        latitude = new DecimalFormat("#.0000").format(Double.parseDouble(latitude));
        String longitude = result.split("&&")[1];
        longitude = new DecimalFormat("#.0000").format(Double.parseDouble(longitude));
        return latitude + "°N " + longitude + "°E";
    }
    /**
     * Rounds to four decimals and appends "°E"; non-numeric input throws NumberFormatException
     * from Double.parseDouble.
     */
    public static String getLongitudeFormat(String longitude) {
        longitude = new DecimalFormat("#.0000").format(Double.parseDouble(longitude));
        return longitude + "°E";
    }
    public static String getLatitudeFormat(String latitude) {
        latitude = new DecimalFormat("#.0000").format(Double.parseDouble(latitude));
        return latitude + "°N";
    }
    /**
     * onLocationResult gets at most one cached fix per getLngAndLat call; OnLocationChange gets
     * each later update.
     */
    public interface OnLocationResultListener {
        //定位成功 会返回给使用者
        void onLocationResult(Location location);
        //定位成功 会返回给使用者
        void OnLocationChange(Location location);
    }
}
