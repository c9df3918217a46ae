/*
 * Stand-in for the AMap search SDK's geocode search (not the SDK's code): reverse geocoding on the
 * place table. The address is the nearest place within the query's radius (metres), answered on
 * the main thread with 1000; with none that near the address has no text.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener l = listener;
        if (l == null) {
            return;
        }
        if (query == null || query.point == null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        PlaceTable.Place p = PlaceTable.nearest(query.point.getLatitude(), query.point.getLongitude(), query.radius);
        RegeocodeAddress address = new RegeocodeAddress(p == null ? null : p.province + p.city + p.district + p.address + p.name);
        RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
