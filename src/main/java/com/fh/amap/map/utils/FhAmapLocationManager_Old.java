package com.fh.amap.map.utils;

import android.Manifest;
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
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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

public class FhAmapLocationManager_Old {

    private final Context mContext;
    private static FhAmapLocationManager_Old instance;
    /**
     * Defaults to true, so the manager uses the system LocationManager unless initInstance(false)
     * runs before the first getInstance. The constructor and init read this value only once. A
     * later initInstance call changes only which branch the start methods take.
     */
    private static boolean isWebAmap = true;
    //声明AMapLocationClient类对象
    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationListener aMapLocationListener;
    private AMapLocation currentLocation;

    /**
     * Static and shared by all start methods. It can be null between stopWebLocation and the next
     * initLocation.
     */
    private static LocationManager locationManager;
    private OnResultCallBack onSearchResultCallBack;

    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private static final String TAG = "FhAmapLocationManager";
    private boolean isWebName;

    private FhAmapLocationManager_Old(Context context, boolean isWebAmap) {
        this.mContext = context;
        FhAmapLocationManager_Old.isWebAmap = isWebAmap;
        init();
    }

    public static void initInstance(boolean isWebAmap) {
        FhAmapLocationManager_Old.isWebAmap = isWebAmap;
    }

    public static FhAmapLocationManager_Old getInstance(Context context) {
        if (instance == null) {
            synchronized (FhAmapLocationManager_Old.class) {
                if (instance == null) {
                    // The context is stored for the life of the singleton. Only the first caller's
                    // context is used, and later calls ignore their argument until destory clears
                    // the instance.
                    instance = new FhAmapLocationManager_Old(context, isWebAmap);
                }
            }
        }
        return instance;
    }

    private void init() {
        // In web mode the AMap client is never created and stays null, which is why every start
        // method null-checks aMapLocationClient before using it.
        if (isWebAmap) {
            //使用web方式定位
            return;
        }
        try {
            aMapLocationClient = new AMapLocationClient(mContext);
            aMapLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        // An error code of 0 marks a usable fix. Any other code goes to the else
                        // branch, which passes the SDK's code and message unchanged to onFailed.
                        if (amapLocation.getErrorCode() == 0) {
                            currentLocation = amapLocation;
                            //可在其中解析amapLocation获取相应内容。
                            MLogger.d("定位成功，定位结果：" + amapLocation.toString());
                            // With no live listeners, a single successful fix is enough, so the
                            // client is stopped before the one-shot callbacks are served.
                            if (listeners == null || listeners.size() <= 0) {
                                stopLocation();
                            }
                            // Query callbacks are one-shot: each is notified once and then
                            // removed. The listeners below stay registered across fixes.
                            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                                for (OnResultCallBack queryCallBack : queryCallBacks) {
                                    queryCallBack.onSucceed(amapLocation);
                                }
                                queryCallBacks.clear();
                            }

                            if (listeners != null && listeners.size() > 0) {
                                for (AMapLocationListener listener : listeners) {
                                    listener.onLocationChanged(amapLocation);
                                }
                            }
                        } else {
                            //显示错误信息，ErrCode是错误码，errInfo是错误信息
                            MLogger.e("定位失败，errorCode:%d,  errorInfo:%s",
                                    amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                                for (OnResultCallBack queryCallBack : queryCallBacks) {
                                    queryCallBack.onFailed(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                                }
                                queryCallBacks.clear();
                            }
                        }
                    }
                }
            };

            //设置定位回调监听
            aMapLocationClient.setLocationListener(aMapLocationListener);

            // Uses high-accuracy mode with a 4000 ms interval between fixes while the client runs.
            AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            aMapLocationClientOption.setInterval(4000);
            //给定位客户端对象设置定位参数
            aMapLocationClient.setLocationOption(aMapLocationClientOption);
        } catch (Exception e) {
            // If client setup throws, aMapLocationClient may stay null, and the start methods then
            // do nothing in SDK mode.
            e.printStackTrace();
        }
    }


    /**
     * Pending one-shot callbacks. The success, failure and denial paths all notify every entry and
     * then clear the list. The list is a plain ArrayList with no synchronization.
     */
    List<OnResultCallBack> queryCallBacks = new ArrayList<OnResultCallBack>();

    List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private void startLocation() {
        isWebName = false;
        if (ContextCompat.checkSelfPermission(mContext, Manifest
                .permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 权限被拒绝
            MLogger.e("定位权限被拒绝~~~~~");
            // Denial is reported as code 1 to every queued callback, and the queue is cleared so
            // the same callbacks are not failed twice.
            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                for (OnResultCallBack queryCallBack : queryCallBacks) {
                    queryCallBack.onFailed(1, "定位权限被拒绝!");
                }
                queryCallBacks.clear();
            }
        } else {
            // 权限已授予
            if (isWebAmap) {
                //使用web方式定位
                stopWebLocation();
                // stopWebLocation sets locationManager to null, so initLocation has to run after
                // it to fetch the service again; swapping the two calls leaves locationManager
                // null for the provider check below.
                initLocation();
                // Network is preferred over GPS. If neither provider is enabled, no update is
                // requested and no failure is reported, so the queued callbacks stay pending.
                // Updates come at most every 3000 ms, with a minimum distance of 0 m.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener);
                }
            } else {
                //使用高德api方式定位
                MLogger.e("定位权限已授予,开始定位....");
                if (aMapLocationClient != null) {
                    aMapLocationClient.startLocation();
                }
            }
        }
    }

    private void stopLocation() {
    }


    //定义 LocationListener 实例化LocationListener
    private LocationListener locationListener = new LocationListener() {
        /**
         * Called when the location has changed.
         *
         * <p> There are no restrictions on the use of the supplied Location 当位置改变时调用
         * object.
         *
         * @param location The new location, as a Location object.
         */
        @Override
        public void onLocationChanged(Location location) {
            Log.d(TAG, "onLocationChanged() , location = " + location);
            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                Log.d(TAG, "onLocationChanged() : size = " + queryCallBacks.size());
                for (OnResultCallBack queryCallBack : queryCallBacks) {
                    Log.d(TAG, "onLocationChanged() , queryCallBack = " + queryCallBack);
                    if (isWebName) {
                        // In web-name mode the result comes from the server reverse geocode. It
                        // fails with 400 when the regeocode or address component is missing, and
                        // with 500 and the throwable's message when the request errors.
                        regeobygps(location, new AmapBaseObserver<CoordinateModel>() {
                            @Override
                            public void onNext(@NonNull CoordinateModel coordinateModel) {
                                if (coordinateModel == null || coordinateModel.getRegeocode() == null || coordinateModel.getRegeocode().getAddressComponent() == null) {
                                    queryCallBack.onFailed(400, "获取服务器定位失败");
                                    return;
                                }
                                queryCallBack.onSucceed(coordinateModel);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                queryCallBack.onFailed(500, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                        continue;
                    }

                    AMapLocation amapLocation = new AMapLocation(location);
                    Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                    try {
                        // Geocoder.getFromLocation blocks while it runs, so the location callback
                        // waits for it. At most one address is requested.
                        List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addressList != null && addressList.size() > 0) {
                            Address address = addressList.get(0);
                            // Joins the non-empty parts with "-" and then drops the trailing dash.
                            // For example, country "A", admin area "B" and locality "C" with the
                            // rest empty give "A-B-C-", which becomes "A-B-C".
                            StringBuilder address2 = new StringBuilder();
                            if (ObjectUtils.isNotEmpty(address.getCountryName()))
                                address2.append(address.getCountryName()).append("-");
                            if (ObjectUtils.isNotEmpty(address.getAdminArea()))
                                address2.append(address.getAdminArea()).append("-");
                            if (ObjectUtils.isNotEmpty(address.getLocality()))
                                address2.append(address.getLocality()).append("-");
                            if (ObjectUtils.isNotEmpty(address.getSubLocality()))
                                address2.append(address.getSubLocality()).append("-");
                            if (ObjectUtils.isNotEmpty(address.getSubAdminArea()))
                                address2.append(address.getSubAdminArea()).append("-");
                            if (ObjectUtils.isNotEmpty(address.getThoroughfare()))
                                address2.append(address.getThoroughfare()).append("-");
                            if (ObjectUtils.isNotEmpty(address.getSubThoroughfare()))
                                address2.append(address.getSubThoroughfare()).append("-");
                            if (ObjectUtils.isNotEmpty(address.getFeatureName()))
                                address2.append(address.getFeatureName()).append("-");
                            if (ObjectUtils.isNotEmpty(address2.toString()) && address2.toString().contains("-"))
                                address2.deleteCharAt(address2.lastIndexOf("-"));
                            amapLocation.setCountry(address.getCountryName());
                            amapLocation.setProvince(address.getAdminArea());
                            amapLocation.setCity(address.getLocality());
                            // District falls back to the locality when there is no sub-locality.
                            amapLocation.setDistrict(ObjectUtils.isNotEmpty(address.getSubLocality()) ? address.getSubLocality() : address.getLocality());
                            amapLocation.setStreet(address.getSubAdminArea());
                            amapLocation.setNumber(address.getSubThoroughfare());
                            amapLocation.setPoiName(address.getFeatureName());
                            amapLocation.setAoiName(address.getFeatureName());
                            amapLocation.setDescription(address2.toString());
                            amapLocation.setAddress(address2.toString());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached even when the geocoder returns no address or throws IOException, so
                    // the callback can get a location that carries only coordinates and no address
                    // fields.
                    queryCallBack.onSucceed(amapLocation);
                }
                queryCallBacks.clear();

                //定位只使用一次用完就关了..
                stopWebLocation();
            }
        }

        /**
         * Called when the provider is enabled by the user.
         *
         * @param provider the name of the location provider associated with this
         *                 update. 当提供者被打开时调用
         */
        @Override
        public void onProviderEnabled(String provider) {

        }

        /**
         * Called when the provider is disabled by the user. If requestLocationUpdates
         * is called on an already disabled provider, this method is called
         * immediately.
         *
         * @param provider the name of the location provider associated with this
         *                 update. 当提供者被关闭时调用
         */
        @Override
        public void onProviderDisabled(String provider) {
            // Reports the provider name as the message with code 400, then clears the queue.
            MLogger.e("定位失败， provider:%s", provider);
            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                for (OnResultCallBack queryCallBack : queryCallBacks) {
                    queryCallBack.onFailed(400, provider);
                }
                queryCallBacks.clear();
            }
        }

        /**
         * Called when the provider status changes. This method is called when
         * a provider is unable to fetch a location or if the provider has recently
         * become available after a period of unavailability.
         *
         * @param provider the name of the location provider associated with this
         *                 update. 当外部条件对提供者的可用状态造成影响时被调用
         * @param status   {@link LocationProvider#OUT_OF_SERVICE} if the
         *                 provider is out of service, and this is not expected to change in the
         *                 near future; {@link LocationProvider#TEMPORARILY_UNAVAILABLE} if
         *                 the provider is temporarily unavailable but is expected to be available
         *                 shortly; and {@link LocationProvider#AVAILABLE} if the
         *                 provider is currently available.
         * @param extras   an optional Bundle which will contain provider specific
         *                 status variables.
         *                 <p>
         *                 <p> A number of common key/value pairs for the extras Bundle are listed
         *                 below. Providers that use any of the keys on this list must
         *                 provide the corresponding value as described below.
         *                 <p>
         *                 <ul>
         *                 <li> satellites - the number of satellites used to derive the fix
         *                 </ul>
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    //定义 LocationListener 实例化LocationListener
    private LocationListener searchLocationListener = new LocationListener() {
        /**
         * Called when the location has changed.
         *
         * <p> There are no restrictions on the use of the supplied Location 当位置改变时调用
         * object.
         *
         * @param location The new location, as a Location object.
         */
        @Override
        public void onLocationChanged(Location location) {
            Log.d(TAG, "searchLocationListener,onLocationChanged() , location = " + location);
            // This listener acts only after startLocationByWebName has set isWebName and a search
            // callback has been stored. Until then, fixes are only logged.
            if (onSearchResultCallBack != null && isWebName) {
                regeobygps(location, new AmapBaseObserver<CoordinateModel>() {
                    @Override
                    public void onNext(@NonNull CoordinateModel coordinateModel) {
                        if (coordinateModel == null || coordinateModel.getRegeocode() == null || coordinateModel.getRegeocode().getAddressComponent() == null) {
                            onSearchResultCallBack.onFailed(400, "获取服务器定位失败");
                            return;
                        }
                        Log.d(TAG, "searchLocationListener,onLocationChanged() , queryCallBack = " + onSearchResultCallBack);
                        onSearchResultCallBack.onSucceed(coordinateModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onSearchResultCallBack.onFailed(500, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }

        /**
         * Called when the provider is enabled by the user.
         *
         * @param provider the name of the location provider associated with this
         *                 update. 当提供者被打开时调用
         */
        @Override
        public void onProviderEnabled(String provider) {

        }

        /**
         * Called when the provider is disabled by the user. If requestLocationUpdates
         * is called on an already disabled provider, this method is called
         * immediately.
         *
         * @param provider the name of the location provider associated with this
         *                 update. 当提供者被关闭时调用
         */
        @Override
        public void onProviderDisabled(String provider) {
            MLogger.e("定位失败， provider:%s", provider);
            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                for (OnResultCallBack queryCallBack : queryCallBacks) {
                    queryCallBack.onFailed(400, provider);
                }
                queryCallBacks.clear();
            }
        }

        /**
         * Called when the provider status changes. This method is called when
         * a provider is unable to fetch a location or if the provider has recently
         * become available after a period of unavailability.
         *
         * @param provider the name of the location provider associated with this
         *                 update. 当外部条件对提供者的可用状态造成影响时被调用
         * @param status   {@link LocationProvider#OUT_OF_SERVICE} if the
         *                 provider is out of service, and this is not expected to change in the
         *                 near future; {@link LocationProvider#TEMPORARILY_UNAVAILABLE} if
         *                 the provider is temporarily unavailable but is expected to be available
         *                 shortly; and {@link LocationProvider#AVAILABLE} if the
         *                 provider is currently available.
         * @param extras   an optional Bundle which will contain provider specific
         *                 status variables.
         *                 <p>
         *                 <p> A number of common key/value pairs for the extras Bundle are listed
         *                 below. Providers that use any of the keys on this list must
         *                 provide the corresponding value as described below.
         *                 <p>
         *                 <ul>
         *                 <li> satellites - the number of satellites used to derive the fix
         *                 </ul>
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    private void startLocationBySearchPosi() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest
                .permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 权限被拒绝
            MLogger.e("定位权限被拒绝~~~~~");
            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                for (OnResultCallBack queryCallBack : queryCallBacks) {
                    queryCallBack.onFailed(1, "定位权限被拒绝!");
                }
                queryCallBacks.clear();
            }
        } else {
            // 权限已授予
            Log.d(TAG, "startLocationBySearchPosi()");
            // Unlike startLocation, this does not stop earlier updates first, so an existing
            // manager and its registrations are reused.
            if (isWebAmap) {
                //使用web方式定位
                initLocation();
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, searchLocationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, searchLocationListener);
                }
            } else {
                //使用高德api方式定位
                MLogger.e("定位权限已授予,开始定位....");
                if (aMapLocationClient != null) {
                    aMapLocationClient.startLocation();
                }
            }
        }
    }

    private void startLocationByWebName() {
        // isWebName is set before the permission check, so it stays true even when permission is
        // denied. Only startLocation resets it; until then it also switches locationListener and
        // searchLocationListener to the server reverse-geocode path.
        isWebName = true;
        if (ContextCompat.checkSelfPermission(mContext, Manifest
                .permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 权限被拒绝
            MLogger.e("定位权限被拒绝~~~~~");
            if (queryCallBacks != null && queryCallBacks.size() > 0) {
                for (OnResultCallBack queryCallBack : queryCallBacks) {
                    queryCallBack.onFailed(1, "定位权限被拒绝!");
                }
                queryCallBacks.clear();
            }
        } else {
            // 权限已授予
            if (isWebAmap) {
                //使用web方式定位
                initLocation();
                // Unlike the other start methods, this registers GPS only when it is enabled but
                // network whenever it exists, and it registers both providers on the same listener.
                // Whichever fix arrives first serves the queued callbacks.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, locationListener);
                }
                if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, locationListener);
                }
            } else {
                //使用高德api方式定位
                MLogger.e("定位权限已授予,开始定位....");
                if (aMapLocationClient != null) {
                    aMapLocationClient.startLocation();
                }
            }
        }
    }

    private void initLocation() {
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * 停止web方式定位
     */
    private void stopWebLocation() {
        Log.d(TAG, "stopWebLocation()");
        if (locationManager != null) {
            // Only locationListener is removed here; searchLocationListener is not. Nulling the
            // manager forces the next initLocation to fetch the service again.
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    public void displayLocationInfo(Location location) {
        if (location != null) {
            Log.e("xxx", "displayLocationInfo: " + location.getLongitude() + "###" + location.getLatitude() + "###");
        }
    }


    /**
     * 逆编码(逆地址)
     *
     * @param location
     * @param observer
     */
    public void regeo(Location location, AmapBaseObserver<CoordinateModel> observer) {
        Log.e("xxx", "regeo: " + location.getLongitude() + "###" + location.getLatitude() + "###");
        // The coordinate string is longitude first, then latitude. For example, longitude 116.4
        // and latitude 39.9 give "116.4,39.9". The "100" is passed through as given.
        FhAmapApiServiceHelper.getInstance().regeo(location.getLongitude() + "," + location.getLatitude(), "100", observer);
    }

    /**
     * 逆编码(逆地址)
     *
     * @param location
     * @param observer
     */
    public void regeobygps(Location location, AmapBaseObserver<CoordinateModel> observer) {
        Log.e("xxx", "regeobygps: " + location.getLongitude() + "###" + location.getLatitude() + "###");
        FhAmapApiServiceHelper.getInstance().regeobygps(location.getLongitude() + "," + location.getLatitude(), "100", observer);
    }

    public String getAddress(double Latitu, double Longitu) {
        // Returned unchanged when the geocoder finds nothing or throws IOException.
        String address = "获取失败";
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> addList = geocoder.getFromLocation(Latitu, Longitu, 1);
            if (addList != null && addList.size() > 0) {
                address = addList.get(0).toString();
                //截取详细地址
                int index1 = address.indexOf("1:\"") + 3;
                String address1 = address.substring(index1, address.indexOf("\"", index1));
                //截取概略地址
                int index2 = address.indexOf("feature=") + 8;
                address = address.substring(index2, address.indexOf(",", index2));
            }
        } catch (IOException e) {
            e.printStackTrace();
            address = "获取失败";
        }
        return address;
    }

    public void startSearch(String toMyLoc, String city, LatLonPoint latLonPoint, PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        // A null centre returns before any search, so the listener is never called.
        if (latLonPoint == null) {
            return;
        }
        if (isWebAmap) {
            FhAmapApiServiceHelper.getInstance().placearoundv5(toMyLoc, latLonPoint.getLongitude() + "," + latLonPoint.getLatitude(),
                    new AmapBaseObserver<PiosModels>() {
                        @Override
                        public void onNext(@NonNull PiosModels models) {
                            ArrayList<PoiItem> poiItems = new ArrayList<PoiItem>();
                            for (PiosModel piosModel : models.getPois()) {
                                String location = piosModel.getLocation();
                                if (TextUtils.isEmpty(location)) continue;
                                // Pois come back as "longitude,latitude" and are split at the
                                // first comma. LatLonPoint takes latitude first, so the order is
                                // swapped. For example, "116.4,39.9" becomes LatLonPoint(39.9,
                                // 116.4). Pois with an empty location are skipped.
                                int i = location.indexOf(",");
                                String substring = location.substring(0, i);
                                String substring1 = location.substring(i + 1, location.length());
                                double longitude = Double.valueOf(substring);
                                double latitude = Double.valueOf(substring1);
                                LatLonPoint latLonPoint1 = new LatLonPoint(latitude, longitude);
                                poiItems.add(new PoiItem(piosModel.getId(),
                                        latLonPoint1
                                        , piosModel.getName(), piosModel.getAddress()));
                            }

                            // Every web result is wrapped as page 1 of 1, however many pois
                            // arrive, and is always reported with code 1000.
                            PoiResult createPagedResult = PoiResult.createPagedResult(null, null, null, null, 1, 1, poiItems);
                            if (onPoiSearchListener != null) {
                                onPoiSearchListener.onPoiSearched(createPagedResult, AMapException.CODE_AMAP_SUCCESS);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (onPoiSearchListener != null) {
                                onPoiSearchListener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Each SDK search replaces the stored query and poiSearch. The search returns 20 items
            // from the first page within 5000 m of the centre.
            query = new PoiSearch.Query(toMyLoc, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(1);//设置查询页码
            try {
                poiSearch = new PoiSearch(mContext, query);
                poiSearch.setOnPoiSearchListener(onPoiSearchListener);
                if (latLonPoint != null) {
                    // 设置搜索区域为以latLonPoint为圆心，其周围5000米范围
                    poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
                }
                poiSearch.searchPOIAsyn();// 异步搜索
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 天气-实况天气
     *
     * @param city     城市名/城市编号
     * @param observer
     */
    public void weatherBaseInfo(String city, AmapBaseObserver<WeatherModel> observer) {
        FhAmapApiServiceHelper.getInstance().weatherBaseInfo(city, observer);
    }

    /**
     * 天气-预报天气
     *
     * @param city     城市名/城市编号
     * @param observer
     */
    public void weatherAllInfo(String city, AmapBaseObserver<WeatherAllModel> observer) {
        FhAmapApiServiceHelper.getInstance().weatherAllInfo(city, observer);
    }


    /**
     * 在onDestroy方法中销毁定位
     */
    public void destory() {
        // This unregisters the AMap listener, stops the client and removes the system location
        // listeners. Clearing instance makes the next getInstance
        // build a fresh manager, which reads isWebAmap again.
        if (aMapLocationListener != null && aMapLocationClient != null) {
            aMapLocationClient.unRegisterLocationListener(aMapLocationListener);
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        initLocation();
        locationManager.removeUpdates(searchLocationListener);
        stopWebLocation();
        instance = null;
    }

    /**
     * 查询当前位置
     */
    public void queryCurrentLocation(OnResultCallBack queryCallBack) {
        // The callback is queued before starting, so the permission-denied path can fail it too.
        // Several queued callbacks are all served by the next fix.
        queryCallBacks.add(queryCallBack);
        startLocation();
    }

    /**
     * 查询当前位置
     */
    public void queryCurrentLocationBySearchPosi(OnResultCallBack queryCallBack) {
        // A single slot: a new call replaces any earlier search callback instead of queuing it.
        this.onSearchResultCallBack = queryCallBack;
        startLocationBySearchPosi();
    }


    /**
     * 查询当前位置
     */
    public void queryCurrentLocationByWebName(OnResultCallBack queryCallBack) {
        queryCallBacks.add(queryCallBack);
        startLocationByWebName();
    }

    /**
     * 实时位置监听
     *
     * @param aMapLocationListener
     */
    public void registerLocationChangerListener(AMapLocationListener aMapLocationListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice per fix and
        // needs two unRegisterListener calls.
        listeners.add(aMapLocationListener);
    }

    /**
     * 取消监听
     *
     * @param listener
     */
    public void unRegisterListener(AMapLocationListener listener) {
        // A null listener is ignored. List.remove drops only the first matching entry.
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * The AMapLocation overload receives results from the SDK client and from the Geocoder path,
     * and the CoordinateModel overload receives server reverse-geocode results. Failure codes used
     * here are 1 for permission denied, 400 for a disabled provider or a missing regeocode, 500
     * for a request error, and otherwise the SDK's own error code.
     */
    public interface OnResultCallBack {

        void onSucceed(AMapLocation aMapLocation);

        void onSucceed(CoordinateModel aMapLocation);

        void onFailed(int code, String message);
    }
}
