/*
 * Stand-in for the AMap search SDK's POI keyword search (not the SDK's code): the places of the
 * place table that match the keyword, in the query's city (when given) and within the bound (when
 * set, nearest first if asked), one page at a time. The answer comes on the main thread: 1000 with
 * the result, 1901 for an empty keyword, 1902 when the table can't be read.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category is stored but never used in matching, whereas the SDK filters by POI type.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The search runs on the calling thread and only the answer is posted, whereas the SDK
     * searches on a worker thread.
     */
    public void searchPOIAsyn() {
        OnPoiSearchListener l = listener;
        PoiResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        if (query == null || TextUtils.isEmpty(query.keyword)) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            try {
                List<PlaceTable.Place> found = new ArrayList<>();
                for (PlaceTable.Place p : PlaceTable.all()) {
                    if (p.matches(query.keyword)
                            && (TextUtils.isEmpty(query.city) || p.inCity(query.city))
                            && (bound == null || distanceTo(p) <= bound.radius)) {
                        found.add(p);
                    }
                }
                if (bound != null && bound.distanceSort) {
                    found.sort(Comparator.comparingDouble(this::distanceTo));
                }
                int size = Math.max(1, query.pageSize);
                int from = (Math.max(1, query.pageNum) - 1) * size;
                ArrayList<PoiItem> page = new ArrayList<>();
                for (int i = from; i < found.size() && i < from + size; i++) {
                    PlaceTable.Place p = found.get(i);
                    PoiItem item = new PoiItem(p.id, new LatLonPoint(p.lat, p.lon), p.name, p.address);
                    item.setCityName(p.city);
                    page.add(item);
                }
                result = PoiResult.createPagedResult(query, bound, null, null, size, (found.size() + size - 1) / size, page);
            } catch (IOException e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            }
        }
        PoiResult answer = result;
        int resultCode = code;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(answer, resultCode));
        }
    }

    private double distanceTo(PlaceTable.Place p) {
        return PlaceTable.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lon);
    }
}
