/*
 * Adds location, weather, coordinates, altitude and bearing to a watermark view, writing each
 * value into the shared bean's type models and onto TextViews passed in by subclasses.
 * tryGetLocationDatas first tries a stored fake address: when present, its adCode drives a weather
 * request and its fields fill the bean; otherwise the location permission is requested and, once
 * granted, an AMap client starts repeated high-accuracy fixes. A good fix is saved and, while no
 * temperature is known, triggers a live-weather request for its district. Weather replies set
 * weatherStr and temp, push them into the bean, then call the updateWeather hook.
 */
package com.mineno.camera.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;

import cn.vellavex.util.Lg;
import cn.julia.superpermission.PermissionMgr;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.data.WaterMarkTypeModel;
import com.mineno.camera.net.APIFunctions;
import com.mineno.camera.net.BaseObserver;
import com.mineno.camera.net.BaseWeatherModel;
import com.mineno.camera.net.LiveModel;
import com.mineno.camera.net.RetrofitFactory_amap;
import com.mineno.mndy.data.AddressData;
import com.mineno.tools.debug.T;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BaseLocationWatermarkView extends BaseWatermarkView {

    private static final String TAG = "BaseLocationSyView";
    /**
     * The location listener handles fixes only while this is empty; this class never assigns it.
     */
    protected String locationStr;

    protected String weatherStr = "";
    /**
     * Raw temperature from the weather reply, without a unit; getTemp appends °C.
     */
    protected String temp = "";
    protected String direction = "";
    protected String altitude = "";
    /**
     * Cleared once a weather reply with at least one live entry arrives.
     */
    protected boolean isFirstGet = true;
    /**
     * Filled only on the fake address path; setLocByFakeddressData reads it, so that path must
     * have run first.
     */
    protected AddressData addressData = null;

    public BaseLocationWatermarkView(Context context, AttributeSet attrs, int defStyle, WaterMarkData datas, int layoutId) {
        super(context, attrs, defStyle, datas, layoutId);
    }

    public BaseLocationWatermarkView(Context context, AttributeSet attrs, WaterMarkData datas, int layoutId) {
        super(context, attrs, datas, layoutId);
    }

    public BaseLocationWatermarkView(Context context, AttributeSet attrs, WaterMarkData datas) {
        this(context, attrs, datas, 0);
    }

    public BaseLocationWatermarkView(Context context, AttributeSet attrs, int defStyle, WaterMarkData datas) {
        this(context, attrs, defStyle, datas, 0);
    }

    public BaseLocationWatermarkView(Context context, WaterMarkData datas) {
        this(context, datas, 0);
    }

    public BaseLocationWatermarkView(Context context, WaterMarkData datas, int id) {
        super(context, datas, id);
    }


    /**
     * The local addressData shadows the field; the field is filled only when setAddressDataByFake
     * runs below. A fake address with an empty adCode still fills the bean but skips the weather
     * request.
     */
    @Override
    protected void tryGetLocationDatas() {
        // 测试数据
        AddressData addressData = AddressData.getFakeAddressData(mContext);
        Log.d(TAG, "tryGetLocationDatas(), fakeAddressData = " + addressData);
        if(addressData != null && !addressData.isEmpty()) {
            String adCode = addressData.getAdCode();
            if(!TextUtils.isEmpty(adCode)) {
                getWeather(adCode);
            }
            setAddressDataByFake(addressData);
        } else {
            // go location
            checkLocation();
        }
    }

    /**
     * The combined value uses the latitude&&longitude layout that the split and merge methods
     * below rely on; %f gives six decimals, so 30.5 and 114.25 become 30.500000&&114.250000.
     */
    protected void setAddressDataByFake(AddressData addressData) {
        this.addressData = addressData;
        // 设置完整数据
        bean.getLocation().setContent(this.addressData.getAddress());

        // 处理经纬度、纬度、经度
        bean.getLatAndLong().setContent(String.format("%f&&%f", this.addressData.getLatitude(), this.addressData.getLongitude()));
        bean.getLatitude().setContent("" + this.addressData.getLatitude());
        bean.getLangitude().setContent("" + this.addressData.getLongitude());
    }
    /**
     * Needs addressData set first. An empty address shows the prefix plus a loading text and
     * leaves the model unchanged, and a found address is stored in the model without the prefix.
     */
    public void setLocByFakeddressData(TextView targetView, WaterMarkTypeModel type, String prefix) {
        String content = this.addressData.getAddress();
        if (!TextUtils.isEmpty(content)) {
            type.setContent(content);
            targetView.setText(prefix + content);
        } else {
            targetView.setText(prefix + "获取中...");
        }
    }

    public void setLocByFakeddressData(TextView targetView, WaterMarkTypeModel type) {
        setLocByFakeddressData(targetView, type, "");
    }

    /**
     * On denial nothing happens, so no client is started and the views keep what they already
     * show.
     */
    private void checkLocation() {
        PermissionMgr.permission("LOCATION")
                .setDesc("位置权限：用于获取用户当前位置、天气信息并展示当水印上。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        setLocation();
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
    }

    @Override
    protected void setLocation() {
        try {
            // A new client is made on each call; with once-location off, the listener below runs
            // for every fix, about every 2000 ms.
            mLocationClient = new AMapLocationClient(mContext);
            //设置定位回调监听
            mLocationClient.setLocationListener(aMapLocation -> {
                // Error code 0 is AMap's success code; a null fix counts as a failure.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    if (TextUtils.isEmpty(locationStr)) {
                        // Saving the fix depends on the base view's flag, but the weather check
                        // below runs either way.
                        if (isNeedFreshLocationData.get()) {
                            setLocationStr(aMapLocation);
                        }
                        Lg.d(TAG, "aMapLocation:" + aMapLocation);
                        // Weather is requested again on each fix until temp holds a value that is
                        // neither empty nor just the unit.
                        if (TextUtils.isEmpty(temp) || "°C".equals(temp)) {
                            getWeather(aMapLocation.getAdCode());
                        }
                    }
                } else {
                    //定位失败
                    if (aMapLocation != null) {
                        String error = aMapLocation.getErrorInfo();
                        Lg.e(TAG, "location errorCode :" + aMapLocation.getErrorCode());
                        Lg.e(TAG, "location errorInfo :" + error);
                    }
                    // Any failed or null fix stops and destroys the client, so tracking ends until
                    // setLocation runs again.
                    stopLocation();
                }
            });

            //设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置为高精度定位模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            option.setInterval(2000);
            //设置是否只定位一次
            option.setOnceLocation(false);
            // GPS-first makes the first high-accuracy fix wait for a GPS result instead of taking
            // a network one.
            option.setSensorEnable(true);
            option.setGpsFirst(true);

            //设置定位参数
            mLocationClient.setLocationOption(option);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Failures while creating or starting the client are caught so the view keeps working
            // without location.
            e.printStackTrace();
            T.s(mContext, e.getMessage());
        }
    }

    /**
     * Keeps the fix as mapLocation for later use; the city.district.street text built here is only
     * logged, not stored.
     */
    @Override
    public void setLocationStr(AMapLocation aMapLocation) {
        // 保存最后一次的位置信息
        this.mapLocation = aMapLocation;
        StringBuilder sb = new StringBuilder();
        sb.append(aMapLocation.getCity())
                .append(".")
                .append(aMapLocation.getDistrict())
                .append(".")
                .append(aMapLocation.getStreet());
        String localStr = sb.toString();
        Log.d(TAG, "setLocationStr()，localStr = " + localStr);
    }

    /**
     * Empty hook called after each weather reply with a live entry, once the bean holds the new
     * values; subclasses override it to refresh their views.
     */
    protected void updateWeather(){}

    // 销毁定位
    @Override
    protected void stopLocation() {
        // stopLocation halts updates and onDestroy releases the client; a null client, when
        // setLocation never ran, is skipped.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    // 天气信息
    private void getWeather(String adCode) {
        // The request runs on the io scheduler and its reply arrives on the main thread, because
        // onNext writes the bean and may refresh views through updateWeather.
        RetrofitFactory_amap.getInstence()
                .create(APIFunctions.class)
                .getWeather(adCode, "YOUR_AMAP_WEB_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseWeatherModel>() {
                    @Override
                    public void onNext(BaseWeatherModel baseWeatherModel) {
                        Lg.d(TAG, "baseWeatherModel:" + new Gson().toJson(baseWeatherModel));
                        List<LiveModel> lives = baseWeatherModel.getLives();
                        // Only the first live entry is used; a missing or empty list leaves
                        // weather and temperature as they were.
                        if (lives != null && lives.size() > 0) {
                            weatherStr = lives.get(0).getWeather().trim();
                            temp = lives.get(0).getTemperature();
                            isFirstGet = false;
                            initWeatherData();
                            updateWeather();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also leaves the earlier weather values in place.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 初始化天气数据
     */
    private void initWeatherData() {
        // Stores the formatted values, so the bean's temp holds 25°C rather than the raw 25, or a
        // loading text if none arrived.
        bean.getWeather().setContent(getWeather());
        bean.getTemp().setContent(getTemp());
    }

    //拍摄时的温度
    public String getTemp() {
        // A raw 25 becomes 25°C; before any reply the loading text is returned instead.
        return TextUtils.isEmpty(temp) ? "加载中..." : temp + "°C";
    }

    //拍摄时的天气
    public String getWeather() {
        return weatherStr;
    }

    //拍摄方向
    public String getDirection() {
        return direction;
    }

    // 设置地址信息
    public void setLoc(TextView locationView, WaterMarkTypeModel addressType, AMapLocation aMapLocation) {
        setLoc(locationView, addressType, aMapLocation, "");
    }

    // 设置地址信息
    public void setLoc(TextView locationView, WaterMarkTypeModel addressType, AMapLocation aMapLocation, String prefix) {
        // Only the city is checked, so a missing district or street is appended as the text null,
        // e.g. Wuhan.null.null. Unlike the fake address path, the prefix is stored in the model as
        // well as shown.
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String street = aMapLocation.getStreet();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(city)) {
            sb.append(prefix);
            sb.append(city)
                    .append(".")
                    .append(district)
                    .append(".")
                    .append(street);
            String content = sb.toString();
            addressType.setContent(content);
            locationView.setText(content);
        } else {
            locationView.setText(prefix + "获取中...");
        }
    }

    /**
     * Stores the longitude in its own model, replaces the part after && in the combined value
     * while keeping any latitude, and shows four decimals with °E.
     */
    public void setLangitude(TextView view, WaterMarkTypeModel langitude, AMapLocation aMapLocation) {
        String content = "" + aMapLocation.getLongitude();
        langitude.setContent(content);
        setLatAndLangFromLang(content);
        view.setText(getLongitudeFormat(content));
    }

    /**
     * Mirror of setLangitude for latitude: the part before && is replaced and the view shows four
     * decimals with °N.
     */
    public void setLatitude(TextView view, WaterMarkTypeModel latitude, AMapLocation aMapLocation) {
        String content = "" + aMapLocation.getLatitude();
        latitude.setContent(content);
        setLatAndLangFromLat(content);
        view.setText(getLatitudeFormat(content));
    }

    /**
     * Overwrites both halves of the combined value from one fix, so 30.5 and 114.25 are stored as
     * 30.5&&114.25 and shown as 30.5000°N 114.2500°E.
     */
    public void setLatLang(TextView view, WaterMarkTypeModel latAndLong, AMapLocation aMapLocation) {
        bean.getLatitude().setContent("" + aMapLocation.getLatitude());
        bean.getLangitude().setContent("" + aMapLocation.getLongitude());
        String content = aMapLocation.getLatitude() + "&&" + aMapLocation.getLongitude();
        latAndLong.setContent(content);
        view.setText(getLatLongFormat(content));
    }

    /**
     * Same result as setLatLang, but it writes the bean's own combined model instead of one passed
     * in.
     */
    public void setLatLangNew(TextView view, AMapLocation aMapLocation) {
        String _lat = "" + aMapLocation.getLatitude();
        String _lang = "" + aMapLocation.getLongitude();
        Log.d(TAG, "setLatLangNew(),latContent = " + _lat);
        Log.d(TAG, "setLatLangNew(),longContent = " + _lang);

        bean.getLatitude().setContent(_lat);
        bean.getLangitude().setContent(_lang);

        WaterMarkTypeModel wmtModel = bean.getLatAndLong();
        String latlong = _lat + "&&" + _lang;
        Log.e(TAG, "setLatLangNew(),latLong = " + latlong);
        wmtModel.setContent(latlong);

        String content = getLatLongFormat(latlong);
        view.setText(content);
    }

    /**
     * Splits on && and rounds each half with #.0000, so 30.5&&114.25 gives 30.5000°N 114.2500°E
     * and 0.5 would give .5000 with no leading zero. Text that is not a number returns an empty
     * string.
     */
    public String getLatLongFormat(String content) {
        if (!TextUtils.isEmpty(content) && content.contains("&&")) {
            Log.d(TAG, "FATAL getLatLongFormat(),data = " + content);
            try {
                String lat = content.split("&&")[0];
                Log.d(TAG, "FATAL getLatLongFormat(),latitude = " + lat);
                String _lat = new DecimalFormat("#.0000").format(Double.parseDouble(lat));
                String lang = content.split("&&")[1];
                Log.d(TAG, "FATAL getLatLongFormat(),longitude = " + lang);
                String _lang = new DecimalFormat("#.0000").format(Double.parseDouble(lang));
                return _lat + "°N " + _lang + "°E";
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 获取经度
     */
    public static String getLongitudeFormat(String content) {
        // 114.123456 rounds to 114.1235°E; unlike the combined format, text that is not a number
        // throws NumberFormatException to the caller.
        Log.d(TAG, "getLongitudeFormat(),content = " + content);
        if(TextUtils.isEmpty(content)) {
            return "";
        }
        return new DecimalFormat("#.0000").format(Double.parseDouble(content)) + "°E";
    }

    /**
     * 获取纬度
     */
    public static String getLatitudeFormat(String content) {
        // Same rounding as the longitude format, with °N appended and the same
        // NumberFormatException on text that is not a number.
        if(TextUtils.isEmpty(content)) {
            return "";
        }
        Log.d(TAG, "getLatitudeFormat(),content = " + content);
        return new DecimalFormat("#.0000").format(Double.parseDouble(content)) + "°N";
    }

    /**
     * 设置经纬度 纬度&&经度
     */
    public void setLatAndLangFromLat(String latlang) {
        // Replaces the part before && and keeps the rest with the separator: with 31.0&&114.25
        // stored, passing 30.5 gives 30.5&&114.25, while empty or separator-less content becomes
        // 30.5&&.
        Log.d(TAG, "setLatAndLangFromLat(),lat = " + latlang);
        WaterMarkTypeModel type;
        type = bean.getLatitude();
        type.setContent(latlang);
        type= bean.getLatAndLong();
        String tempContent = type.getContent();
        if(TextUtils.isEmpty(tempContent)) {
            type.setContent(latlang + "&&");
        } else {
            if(tempContent.contains("&&")) {
                type.setContent(latlang + tempContent.substring(tempContent.indexOf("&&")));
            } else {
                type.setContent(latlang + "&&");
            }
        }
    }

    /**
     * 设置经纬度 纬度&&经度
     */
    public void setLatAndLangFromLang(String latlang) {
        // Replaces the part after the separator: with 30.5&&114.0 stored, passing 114.25 gives
        // 30.5&&114.25, while empty or separator-less content becomes &&114.25.
        Log.d(TAG, "setLatAndLangFromLang(),lang = " + latlang);
        WaterMarkTypeModel type;
        type = bean.getLangitude();
        type.setContent(latlang);
        type= bean.getLatAndLong();
        String tempContent = type.getContent();
        if(TextUtils.isEmpty(tempContent)) {
            type.setContent("&&" + latlang);
        } else {
            if(tempContent.contains("&&")) {
                type.setContent(tempContent.substring(0, tempContent.indexOf("&&") + 2) + latlang);
            } else {
                type.setContent("&&" + latlang);
            }
        }
    }

    /**
     * Appends the metre unit, so 45.0 becomes 45.0m and empty or null gives an empty string.
     */
    public String getAltitudeFormat(String content) {
        if(TextUtils.isEmpty(content)) {
            return "";
        }
        return String.format("%sm", content);
    }


    /**
     * The location argument is not read; this shows the latest weather reply, empty until one
     * arrives.
     */
    public void setWeather(TextView view, WaterMarkTypeModel type, AMapLocation aMapLocation) {
        String content = getWeather();
        type.setContent(content);
        view.setText(content);
    }

    /**
     * Shows the loading text until a temperature arrives and stores that same text in the model.
     */
    public void setTemp(TextView view, WaterMarkTypeModel type, AMapLocation aMapLocation) {
        String content = getTemp();
        type.setContent(content);
        view.setText(content);
    }

    /**
     * An altitude of exactly 0 counts as unknown and gives empty text in both view and model;
     * otherwise 45.0 shows as 海拔:45.0m while the model keeps 45.0.
     */
    public void setAltitude(TextView view, WaterMarkTypeModel type, AMapLocation aMapLocation) {
        String content = null;
        if(aMapLocation.getAltitude() == 0) {
            content = "";
            view.setText(content);
        } else {
            content = "" + aMapLocation.getAltitude();
            view.setText(String.format("海拔:%sm", content));
        }
        type.setContent(content);
    }

    /**
     * The model keeps the raw bearing, e.g. 93.5, and the view gets the labelled text from
     * updateDirection.
     */
    public void setDirection(TextView view, WaterMarkTypeModel type, AMapLocation aMapLocation) {
        Log.d(TAG, "setDirection() locationType = " + aMapLocation.getLocationType());
        float bearing = aMapLocation.getBearing();
        String content = bearing + "";
        type.setContent(content);
        String dir = updateDirection(bearing);
        view.setText(dir);
    }

    /**
     * 获取方向数据描述
     */
    public String updateDirection(float tempBearing) {

        // Maps the bearing to one of eight compass labels and returns label:方位角: angle with one
        // decimal, so 93.5 gives 东:方位角: 93.5° and 200 gives 南. Values in the small gaps between
        // ranges, such as 67.5 or 112.5, match no test and keep the default 北.
        float totalBearing = tempBearing;
        Log.d(TAG, "updateDirection(), bearing = " + totalBearing);
        String sStr = String.format("%.1f°", tempBearing);
        String first = "北";
        if(tempBearing > 67.6f && tempBearing < 112.4f) {
            first = "东";
        } else if(tempBearing > 112.6f && tempBearing < 157.5f) {
            first = "东南";
        } else if(tempBearing > 22.6f && tempBearing < 67.4f) {
            first = "东北";
        } else if(tempBearing > 247.6f && tempBearing < 292.4f) {
            first = "西";
        } else if(tempBearing > 202.6f && tempBearing < 247.4f) {
            first = "西南";
        } else if(tempBearing > 292.6f && tempBearing < 337.5f) {
            first = "西北";
        }
        if(tempBearing > 157.6f && tempBearing < 202.4f) {
            first = "南";
        } else if(tempBearing < 22.4 || tempBearing > 337.4f) {
            first = "北";
        }
        Pair result = new Pair(first, sStr);
        return String.format("%s:方位角: %s", result.first, result.second);
    }

    public String formatDirection(String direction) {
        if(TextUtils.isEmpty(direction)) {
            return "";
        }
        // Float.valueOf throws NumberFormatException on text that is not a number.
        float tempBearing = Float.valueOf(direction);
        String sStr = String.format("%f°", tempBearing);
        String first = "北";
        if(tempBearing > 67.6f && tempBearing < 112.4f) {
            first = "东";
        } else if(tempBearing > 112.6f && tempBearing < 157.5f) {
            first = "东南";
        } else if(tempBearing > 22.6f && tempBearing < 67.4f) {
            first = "东北";
        } else if(tempBearing > 247.6f && tempBearing < 292.4f) {
            first = "西";
        } else if(tempBearing > 202.6f && tempBearing < 247.4f) {
            first = "西南";
        } else if(tempBearing > 292.6f && tempBearing < 337.5f) {
            first = "西北";
        }
        if(tempBearing > 157.6f && tempBearing < 202.4f) {
            first = "南";
        } else if(tempBearing < 22.4 || tempBearing > 337.4f) {
            first = "北";
        }
        Pair result = new Pair(first, sStr);
        // Only the angle is returned: %f gives six decimals and this pattern adds another degree
        // sign, so 93.5 yields 93.500000°°; the label is computed but not used.
        return String.format("%s°", result.second);
    }

    public String formatDirectionStr(String direction) {
        if(TextUtils.isEmpty(direction)) {
            return "";
        }
        // Uses the same ranges as updateDirection, so 93.5 returns 东, 200 returns 南, and a gap
        // value such as 67.5 returns 北.
        float tempBearing = Float.valueOf(direction);
        String sStr = String.format("%f°", tempBearing);
        String first = "北";
        if(tempBearing > 67.6f && tempBearing < 112.4f) {
            first = "东";
        } else if(tempBearing > 112.6f && tempBearing < 157.5f) {
            first = "东南";
        } else if(tempBearing > 22.6f && tempBearing < 67.4f) {
            first = "东北";
        } else if(tempBearing > 247.6f && tempBearing < 292.4f) {
            first = "西";
        } else if(tempBearing > 202.6f && tempBearing < 247.4f) {
            first = "西南";
        } else if(tempBearing > 292.6f && tempBearing < 337.5f) {
            first = "西北";
        }
        if(tempBearing > 157.6f && tempBearing < 202.4f) {
            first = "南";
        } else if(tempBearing < 22.4 || tempBearing > 337.4f) {
            first = "北";
        }
        Pair result = new Pair(first, sStr);
        return String.valueOf(result.first);
    }

    /**
     * Public way for owners to stop and destroy the location client.
     */
    public void onStopLocation() {
        stopLocation();
    }

    /**
     * Adds 720 before the remainder so values down to -720 land in 0 to 360: -30 gives 330 and 370
     * gives 10.
     */
    private float normalizeDegree(float degrees) {
        return (degrees + 720) % 360;
    }

}
