/*
 * Stand-in for the AMap location SDK's client (not the SDK's code). The fixes come from Android's
 * LocationManager (the host's): the last known position and then the updates of every enabled
 * provider, delivered on the main thread. With needAddress the address fields come from the
 * nearest place of the stand-in place table (stubs/standin/data/map/places.json). Without a
 * location permission the listener gets error 12; with no enabled provider, error 13.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener hostListener = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Records nothing, so consent is never checked; the SDK's client constructor throws until both
     * privacy calls have been made.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(12, "缺少定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            fail(13, "定位失败，没有可用的定位源");
            return;
        }
        stopLocation();
        started = true;
        Location last = null;
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, Math.max(option.getInterval(), 1000), 0, hostListener, Looper.getMainLooper());
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        // The newest last-known fix is sent even when the options disable the location cache,
        // which the SDK then does not use.
        if (last != null) {
            Location fix = last;
            MAIN.post(() -> deliver(fix));
        }
    }

    public void stopLocation() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(hostListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        // Coordinates pass through as Android reports them (WGS-84), while the SDK returns GCJ-02
        // coordinates for places in China.
        AMapLocation fix = new AMapLocation(location);
        // Every provider but GPS is reported as type 5, the SDK's Wi-Fi type, even for network or
        // cell fixes.
        fix.setLocationType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 5);
        if (option.isNeedAddress()) {
            PlaceTable.Place p = PlaceTable.nearest(location.getLatitude(), location.getLongitude(), PlaceTable.CITY_RADIUS);
            if (p != null) {
                fix.setCountry("中国");
                fix.setProvince(p.province);
                fix.setCity(p.city);
                fix.setCityCode(p.citycode);
                fix.setDistrict(p.district);
                fix.setAdCode(p.adcode);
                fix.setStreet(p.street);
                fix.setNumber(p.number);
                fix.setPoiName(p.name);
                fix.setAoiName(p.name);
                fix.setAddress(p.province + p.city + p.district + p.address);
                fix.setDescription("在" + p.name + "附近");
            }
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        for (AMapLocationListener l : listeners) {
            l.onLocationChanged(fix);
        }
    }

    private void fail(int code, String info) {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(code);
        fix.setErrorInfo(info);
        MAIN.post(() -> {
            for (AMapLocationListener l : listeners) {
                l.onLocationChanged(fix);
            }
        });
    }
}
