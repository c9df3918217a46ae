/*
 * Gets the device position once through Android's LocationManager and reports it with an address
 * to one stored OnResultCallBack, and also forwards reverse geocoding, nearby place search and
 * weather requests to FhAmapApiServiceHelper. A query method stores the callback and then starts a
 * request. The request checks the fine-location permission, drops any earlier listener, and builds
 * a new one. It registers that listener with the first enabled provider. On the first fix, the
 * listener either geocodes on the device into an AMapLocation or asks the web regeobygps service,
 * reports the result, and removes its updates. The static isWebAmap flag chooses between the web
 * and SDK paths.
 */
package com.fh.amap.map.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ObjectUtils;
import com.fh.amap.api.FhAmapApiServiceHelper;
import com.fh.amap.api.base.AmapBaseObserver;
import com.fh.amap.api.bean.CoordinateModel;
import com.fh.amap.api.bean.PiosModel;
import com.fh.amap.api.bean.PiosModels;
import com.fh.amap.api.bean.WeatherAllModel;
import com.fh.amap.api.bean.WeatherModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FhAmapLocationManager {
    private static final String TAG = "FhAmapLocationManager";
    private final Context mContext;
    /**
     * Set by getInstance under double-checked locking; volatile so other threads never see a
     * partly built object.
     */
    private static volatile FhAmapLocationManager instance;
    /**
     * Shared by every request, and each query call replaces it, so a request still pending reports
     * to the most recent callback.
     */
    private OnResultCallBack onResultCallBack;
    /**
     * Static and read at call time, so initInstance also changes how an existing instance behaves.
     * Location requests run only while it is true, and startSearch picks the web or SDK search
     * from it.
     */
    private static boolean isWebAmap = true;//是否为web地图

    /**
     * 安卓原生定位
     */
    private static LocationManager locationManager;
    /**
     * Holds the one listener currently registered; releaseAndroidLocations clears it together with
     * locationManager.
     */
    private LocationListener locationListener;

    // 声明PoiSearch对象
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    /**
     * The context passed here is kept for the lifetime of the singleton and used for permission
     * checks, Geocoder, system services and PoiSearch.
     */
    private FhAmapLocationManager(Context context, boolean isWebAmapTemp) {
        mContext = context;
        isWebAmap = isWebAmapTemp;
        init();
    }

    /**
     * Call before the first getInstance, or at any time to switch paths, because isWebAmap is
     * static.
     */
    public static void initInstance(boolean isWebAmapTemp) {
        isWebAmap = isWebAmapTemp;
    }

    /**
     * Only the first call's context is used; later contexts are ignored until destory clears the
     * instance.
     */
    public static FhAmapLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FhAmapLocationManager.class) {
                if (instance == null) {
                    instance = new FhAmapLocationManager(context, isWebAmap);
                }
            }
        }
        return instance;
    }


    private void init() {
    }


    /**
     * 点位请求
     */
    private void startLocation() {
        // Without the fine-location permission no update is requested and the callback gets code
        // 200.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MLogger.e("定位权限被拒绝~~~~~");
            if (onResultCallBack != null) {
                onResultCallBack.onFailed(200, "定位权限被拒绝");
            }
        } else {
            // When isWebAmap is false, nothing is requested after the permission check and no
            // callback ever fires.
            if (isWebAmap) {
                // Releasing first unregisters the old listener before initLocation replaces the
                // field; otherwise it would stay registered with nothing left to remove it.
                releaseAndroidLocations();
                initLocation();
                // Providers are tried in the order network, GPS, passive, and only the first
                // enabled one is used. Updates are asked every 3000 ms with a 0 minimum distance,
                // but the listener releases itself after the first fix. If none is enabled, only a
                // log line results and the callback is not called.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    Log.d(TAG, "startLocationByWebName()， isProviderEnabled ：network");
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Log.d(TAG, "startLocationByWebName()， isProviderEnabled ：gps");
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    Log.d(TAG, "startLocationByWebName()， isProviderEnabled ：passive");
                    locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 3000, 0, locationListener);
                } else {
                    Log.d(TAG, "startLocationByWebName()，  isProviderEnabled ： false");
                }
            }
        }
    }

    /**
     * 点位请求
     * 坐标转换（地址信息）
     */
    private void startLocationByWebName() {
        // Same flow as startLocation, except that initLocationByWebName installs a listener that
        // resolves the address through the web service instead of Geocoder.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MLogger.e("定位权限被拒绝~~~~~");
            if (onResultCallBack != null) {
                onResultCallBack.onFailed(200, "定位权限被拒绝");
            }
        } else {
            if (isWebAmap) {
                releaseAndroidLocations();
                initLocationByWebName();
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    Log.d(TAG, "startLocationByWebName()， isProviderEnabled ：network");
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Log.d(TAG, "startLocationByWebName()， isProviderEnabled ：gps");
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    Log.d(TAG, "startLocationByWebName()， isProviderEnabled ：passive");
                    locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 3000, 0, locationListener);
                } else {
                    Log.d(TAG, "startLocationByWebName()，  isProviderEnabled ： false");
                }
            }
        }
    }


    /**
     * 点位请求
     */
    @SuppressLint("MissingPermission")
    private void initLocation() {
        // locationManager is nulled on every release, so it is fetched again from the system
        // service here.
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationListener != null) {
            locationListener = null;
        }
        Log.d(TAG, "initLocation()");
        // One-shot listener: on the first fix it builds an AMapLocation from the Location, fills
        // the address fields from the first Geocoder result when there is one, reports it, and
        // releases the updates.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                Log.d(TAG, "initLocation,onLocationChanged() : location = " + location);
                //获取到位置后执行的操作
                AMapLocation aMapLocation = new AMapLocation(location);
                // Geocoder runs on the listener's thread and may block while it looks up the
                // address.
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                try {
                    // An IOException here is only printed, so the callback still gets the
                    // AMapLocation carrying the raw coordinates but no address fields.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        //全地址信息
                        Address addressTemp = addresses.get(0);
                        //最终地址信息
                        StringBuilder address = new StringBuilder();

                        //国家
                        if (ObjectUtils.isNotEmpty(addressTemp.getCountryName())) {
                            // Each non-empty part is appended with a trailing dash, in the order
                            // country, admin area, locality, sub-locality, sub-admin area,
                            // thoroughfare, sub-thoroughfare, feature. For example, "China",
                            // "Zhejiang" and "Hangzhou" give "China-Zhejiang-Hangzhou-".
                            address.append(addressTemp.getCountryName()).append("-");
                        }
                        //省份
                        if (ObjectUtils.isNotEmpty(addressTemp.getAdminArea())) {
                            address.append(addressTemp.getAdminArea()).append("-");
                        }
                        //城市
                        if (ObjectUtils.isNotEmpty(addressTemp.getLocality())) {
                            address.append(addressTemp.getLocality()).append("-");
                        }
                        //区
                        if (ObjectUtils.isNotEmpty(addressTemp.getSubLocality())) {
                            address.append(addressTemp.getSubLocality()).append("-");
                        }
                        if (ObjectUtils.isNotEmpty(addressTemp.getSubAdminArea())) {
                            address.append(addressTemp.getSubAdminArea()).append("-");
                        }
                        if (ObjectUtils.isNotEmpty(addressTemp.getThoroughfare())) {
                            address.append(addressTemp.getThoroughfare()).append("-");
                        }
                        if (ObjectUtils.isNotEmpty(addressTemp.getSubThoroughfare())) {
                            address.append(addressTemp.getSubThoroughfare()).append("-");
                        }
                        if (ObjectUtils.isNotEmpty(addressTemp.getFeatureName())) {
                            address.append(addressTemp.getFeatureName()).append("-");
                        }

                        //删除"-"
                        if (ObjectUtils.isNotEmpty(address.toString()) && address.toString().contains("-")) {
                            // Removes the last dash, which is always the trailing one added after
                            // the final part, turning "China-Zhejiang-Hangzhou-" into
                            // "China-Zhejiang-Hangzhou". An empty builder is left alone.
                            address.deleteCharAt(address.lastIndexOf("-"));
                        }

                        //设置需要设置的内容
                        aMapLocation.setCountry(addressTemp.getCountryName());
                        aMapLocation.setProvince(addressTemp.getAdminArea());
                        aMapLocation.setCity(addressTemp.getLocality());
                        // Falls back to the locality when no sub-locality is given, so the
                        // district is not left empty whenever a city is known.
                        aMapLocation.setDistrict(ObjectUtils.isNotEmpty(addressTemp.getSubLocality()) ? addressTemp.getSubLocality() : addressTemp.getLocality());
                        aMapLocation.setStreet(addressTemp.getSubAdminArea());
                        aMapLocation.setNumber(addressTemp.getSubThoroughfare());
                        aMapLocation.setPoiName(addressTemp.getFeatureName());
                        aMapLocation.setAoiName(addressTemp.getFeatureName());
                        // The same dash-joined text is used as both description and address.
                        aMapLocation.setDescription(address.toString());
                        aMapLocation.setAddress(address.toString());


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Reported both after a successful geocode and after a failed one.
                if (onResultCallBack != null) {
                    onResultCallBack.onSucceed(aMapLocation);
                }
                // Removing updates after the first fix makes each query deliver one result.
                releaseAndroidLocations();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {

            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                // A disabled provider is reported with code 400 and the provider name as the
                // message, then the request is torn down.
                if (onResultCallBack != null) {
                    onResultCallBack.onFailed(400, provider);
                }
                releaseAndroidLocations();
            }
        };
    }

    /**
     * 点位请求
     * 坐标转换（地址信息）
     */
    @SuppressLint("MissingPermission")
    private void initLocationByWebName() {
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationListener != null) {
            locationListener = null;
        }
        Log.d(TAG, "initLocationByWebName()");
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                Log.d(TAG, "initLocationByWebName,onLocationChanged() : location = " + location);
                // The raw fix goes to the web reverse-geocoding service, and the callback is
                // answered from its observer, not from this listener.
                regeobygps(location, new AmapBaseObserver<CoordinateModel>() {
                    @Override
                    public void onNext(CoordinateModel coordinateModel) {
                        Log.d(TAG, "onNext() : coordinateModel = " + coordinateModel);
                        // Success needs a model with a regeocode and an address component;
                        // anything less is reported as failure code 500.
                        if (coordinateModel != null && coordinateModel.getRegeocode() != null && coordinateModel.getRegeocode().getAddressComponent() != null) {
                            if (onResultCallBack != null) {
                                onResultCallBack.onSucceed(coordinateModel);
                            }
                        } else {
                            if (onResultCallBack != null) {
                                onResultCallBack.onFailed(500, "服务器获取定位信息失败");
                            }
                        }
                        // Updates are removed only after the server answers, in either onNext or
                        // onError, so more fixes may arrive while the request is in flight.
                        releaseAndroidLocations();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (onResultCallBack != null) {
                            onResultCallBack.onFailed(500, "服务器返回错误：" + throwable.getMessage());
                        }
                        releaseAndroidLocations();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {

            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                // Reports the disabled provider with code 400; unlike initLocation's listener,
                // this one does not release the updates.
                onResultCallBack.onFailed(400, provider);
            }
        };
    }

    /**
     * 请求停止后，注销
     */
    private void releaseAndroidLocations() {
        Log.d(TAG, "releaseAndroidLocations()");
        // Removes the listener from the system before dropping both references, so the next start
        // begins from a null manager and listener.
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            locationManager = null;
            Log.d(TAG, "releaseAndroidLocations() :locationManager = null");
        }
    }


    public void regeo(Location location, AmapBaseObserver<CoordinateModel> observer) {
        Log.e(TAG, "regeo: " + location.getLongitude() + "###" + location.getLatitude() + "###");
        // The service expects "longitude,latitude", which is the reverse of Location's
        // latitude/longitude order; "100" is passed on to the helper as it stands.
        String localStr = location.getLongitude() + "," + location.getLatitude();
        FhAmapApiServiceHelper.getInstance()
                .regeo(localStr, "100", observer);
    }

    public void regeobygps(Location location, AmapBaseObserver<CoordinateModel> observer) {
        Log.e(TAG, "regeobygps: " + location.getLongitude() + "###" + location.getLatitude() + "###");
        String localStr = location.getLongitude() + "," + location.getLatitude();
        // Same argument shape as regeo, but routed to the helper's regeobygps endpoint.
        FhAmapApiServiceHelper.getInstance()
                .regeobygps(localStr, "100", observer);
    }


    /**
     * 坐标转换（地址信息）
     */
    public String getAddress(double latitude, double longitude) {
        // Returns only the feature name of the first Geocoder match, or "获取失败" when there is no
        // match or the lookup throws IOException.
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                //全地址信息
                Address addressTemp = addresses.get(0);
                String addressText = addressTemp.toString();

                int lineStart = addressText.indexOf("1:\"") + 3;
                String addressLine = addressText.substring(lineStart, addressText.indexOf("\"", lineStart));

                // The feature name is cut from the Address text, starting right after "feature="
                // and running up to the next comma.
                int featureStart = addressText.indexOf("feature=") + 8;
                String featureName = addressText.substring(featureStart, addressText.indexOf(",", featureStart));

                return featureName;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取失败";
    }

    /**
     * 关键字搜索
     * 周边搜索
     */
    public void startSearch(String keyword, String cityCode, LatLonPoint latLonPoint, PoiSearch.OnPoiSearchListener onPoiSearchListener) {

        // A null point returns at once and the listener is never called.
        if (latLonPoint == null) {
            return;
        }

        // The web path sends keyword and "longitude,latitude" to placearoundv5 and ignores
        // cityCode; the SDK path uses keyword, cityCode and the point.
        if (isWebAmap) {
            FhAmapApiServiceHelper.getInstance()
                    .placearoundv5(keyword, latLonPoint.getLongitude() + "," + latLonPoint.getLatitude(),
                            new AmapBaseObserver<PiosModels>() {
                                @Override
                                public void onNext(PiosModels piosModels) {
                                    //转为旧版数据格式
                                    ArrayList<PoiItem> pois = new ArrayList<>();
                                    // Converts each web result into the SDK's PoiItem so that both
                                    // paths hand the listener the same PoiResult type.
                                    for (PiosModel piosModel : piosModels.getPois()) {

                                        //高德地图经纬度
                                        String latitudeAndlongitude = piosModel.getLocation();
                                        if (TextUtils.isEmpty(latitudeAndlongitude)) {
                                            continue;
                                        }
                                        // Splits the "longitude,latitude" text at the first comma.
                                        // For example, "120.1,30.2" has its comma at index 5,
                                        // which gives longitude "120.1" and latitude "30.2".
                                        int indexLatitudeAndlongitude = latitudeAndlongitude.indexOf(",");
                                        String longitudeTxt = latitudeAndlongitude.substring(0, indexLatitudeAndlongitude);
                                        String latitudeTxt = latitudeAndlongitude.substring(indexLatitudeAndlongitude + 1, latitudeAndlongitude.length());

                                        double longitude = Double.valueOf(longitudeTxt);
                                        double latitude = Double.valueOf(latitudeTxt);
                                        // LatLonPoint takes latitude first, which is the reverse
                                        // of the order in the text.
                                        LatLonPoint latLonPointTemp = new LatLonPoint(latitude, longitude);

                                        PoiItem poiItem = new PoiItem(piosModel.getId(), latLonPointTemp, piosModel.getName(), piosModel.getAddress());
                                        pois.add(poiItem);
                                    }
                                    // All converted items are wrapped as page 1 of 1 with no query
                                    // or bound attached, and success is always reported, even for
                                    // an empty list.
                                    PoiResult poiResult = PoiResult.createPagedResult(null, null, null, null, 1, 1, pois);
                                    if (onPoiSearchListener != null) {
                                        onPoiSearchListener.onPoiSearched(poiResult, AMapException.CODE_AMAP_SUCCESS);
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    if (onPoiSearchListener != null) {
                                        // A network error reaches the listener as a null result
                                        // with the client IO exception code.
                                        onPoiSearchListener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                                    }
                                }
                            });
        } else {
            // 初始化PoiSearch搜索服务
            query = new PoiSearch.Query(keyword, "", cityCode);
            // 设置每页最多返回多少条poiitem
            query.setPageSize(20);
            // 设置查第一页
            query.setPageNum(1);
            // The SDK search asks for page 1 with 20 items per page and delivers its results to
            // the listener asynchronously.
            try {
                // 通过query对象构建PoiSearch实例。
                poiSearch = new PoiSearch(mContext, query);
                // 设置查询监听
                poiSearch.setOnPoiSearchListener(onPoiSearchListener);
                //设置查询范围
                if (latLonPoint != null) {
                    // Limits the search to a radius of 5000 around the given point.
                    poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
                }
                //异步调用
                poiSearch.searchPOIAsyn();
            } catch (AMapException e) {
                // An AMapException while building the search is only printed, and the listener is
                // not called.
                e.printStackTrace();
            }
        }
    }

    /**
     * 天气
     *
     * @param city     高德地址编码
     * @param observer 开启订阅
     */
    public void weatherBaseInfo(String city, AmapBaseObserver<WeatherModel> observer) {
        // Passes the city code straight to the helper; the observer gets the response.
        FhAmapApiServiceHelper.getInstance()
                .weatherBaseInfo(city, observer);
    }

    /**
     * 天气
     *
     * @param city     高德地址编码
     * @param observer 开启订阅
     */
    public void weatherAllInfo(String city, AmapBaseObserver<WeatherAllModel> observer) {
        // Same pattern as weatherBaseInfo, through the helper's weatherAllInfo endpoint.
        FhAmapApiServiceHelper.getInstance()
                .weatherAllInfo(city, observer);
    }

    //重置单例
    public void destory() {
        // Only clears the singleton reference. A registered listener stays registered, and the
        // static isWebAmap keeps its value for the next instance.
        instance = null;
    }

    /**
     * 当前点位
     */
    public void queryCurrentLocation(OnResultCallBack onResultCallBack) {
        // The callback must be stored before startLocation, because the permission failure inside
        // it is reported synchronously.
        this.onResultCallBack = onResultCallBack;
        startLocation();
    }

    /**
     * 当前点位,带坐标转换（地址信息）
     */
    public void queryCurrentLocationByWebName(OnResultCallBack onResultCallBack) {
        // Same ordering as queryCurrentLocation; results arrive as a CoordinateModel through
        // onSucceed.
        this.onResultCallBack = onResultCallBack;
        startLocationByWebName();
    }


    /**
     * 接口回调抛出数据
     */
    public interface OnResultCallBack {
        /**
         * 请求成功后的访问数据
         *
         * @param coordinateModel web地图api Location
         */
        void onSucceed(CoordinateModel coordinateModel);

        /**
         * 请求成功后的访问数据
         *
         * @param aMapLocation 高德地图 Android SDK Location
         */
        void onSucceed(AMapLocation aMapLocation);

        /**
         * 取消获取数据，或者更多错误
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onFailed(int code, String msg);
    }
}
