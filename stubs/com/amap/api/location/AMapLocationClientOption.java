/* Stand-in for the AMap location SDK's client options (not the SDK's code): keeps what the app sets. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean onceLocation;
    private boolean needAddress = true;
    private boolean locationCacheEnable = true;
    private boolean sensorEnable;
    private boolean gpsFirst;

    /**
     * Mode, sensor and GPS-first settings are only stored and the client ignores them, while in
     * the SDK they choose which sources are used.
     */
    public void setLocationMode(AMapLocationMode mode) { this.locationMode = mode; }
    public long getInterval() { return interval; }
    public void setInterval(long interval) { this.interval = interval; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isLocationCacheEnable() { return locationCacheEnable; }
    public void setLocationCacheEnable(boolean enable) { this.locationCacheEnable = enable; }
    public void setSensorEnable(boolean sensorEnable) { this.sensorEnable = sensorEnable; }
    public void setGpsFirst(boolean gpsFirst) { this.gpsFirst = gpsFirst; }
}
