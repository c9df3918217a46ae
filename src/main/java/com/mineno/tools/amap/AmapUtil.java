/*
 * Runs a reverse-geocoding lookup for a map point with AMap's GeocodeSearch and logs the outcome.
 * getElevation creates the search object, registers a listener, and then issues an asynchronous
 * query. The result arrives later in onRegeocodeSearched, which logs the formatted address on
 * success and an error with the code otherwise.
 */
package com.mineno.tools.amap;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AmapUtil {
    private static final String TAG = "AmapUtil";



    private void getElevation(Context context, LatLng point) {
        GeocodeSearch geocodeSearch;
        try {
            // The GeocodeSearch constructor declares AMapException. If it fails, the stack trace
            // is printed and no query is sent.
            geocodeSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        // The listener is registered before getFromLocationAsyn is called, so it is in place when
        // the asynchronous result comes back.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            // 逆地理编码回调
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
                    // An address is logged only when the result, its regeocode address and the
                    // formatted address string are all present. Any missing level leads to the
                    // error log instead.
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                        Log.d(TAG, "onRegeocodeSearched() 地址：" + result.getRegeocodeAddress().getFormatAddress() + "，海拔：" + rCode + "米");
                    } else {
                        Log.e(TAG, "onRegeocodeSearched() 无法获取地址和海拔信息");
                    }
                } else {
                    Log.e(TAG, "onRegeocodeSearched() 获取地址和海拔信息失败，错误码： " + rCode);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Forward-geocode results are read only on the success code with a non-null
                // result.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
                    result.getGeocodeQuery();
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                }
            }
        });

        // The LatLng's latitude and longitude are copied into the LatLonPoint the search API
        // takes. The query uses a radius of 200, and GeocodeSearch.AMAP sets the coordinate type
        // of the input point.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(point.latitude, point.longitude),
                200f, GeocodeSearch.AMAP);

        // The call returns at once, and the outcome is delivered only through the listener set
        // above.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
}
