/*
 * Stand-in for the AMap search SDK's distance search (not the SDK's code). With no road data, every
 * type is answered with the straight-line (great-circle) distance from each origin to the
 * destination, in whole metres, on the main thread: 1000, or 1901 when a point is missing.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int resultCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) { this.origins = origins; }
        public void setDestination(LatLonPoint destination) { this.destination = destination; }
        public void setType(int type) { this.type = type; }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        OnDistanceSearchListener l = listener;
        DistanceResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        List<DistanceItem> items = new ArrayList<>();
        LatLonPoint to = query == null ? null : query.destination;
        if (to == null || query.origins == null || query.origins.isEmpty() || query.origins.contains(null)) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            for (int i = 0; i < query.origins.size(); i++) {
                LatLonPoint from = query.origins.get(i);
                double d = PlaceTable.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
                items.add(new DistanceItem(i + 1, Math.round(d)));
            }
            result = new DistanceResult(items);
        }
        DistanceResult answer = result;
        int resultCode = code;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onDistanceSearched(answer, resultCode));
        }
    }
}
