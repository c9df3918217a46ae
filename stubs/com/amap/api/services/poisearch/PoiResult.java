/* Stand-in for the AMap search SDK's POI search result (not the SDK's code). */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {
    private final PoiSearch.Query query;
    private final int pageCount;
    private final ArrayList<PoiItem> pois;

    private PoiResult(PoiSearch.Query query, int pageCount, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pageCount = pageCount;
        this.pois = pois;
    }

    /**
     * This stub drops the bound, the suggestion keywords, the suggestion cities and pageSize,
     * which the SDK's result keeps and returns.
     */
    public static PoiResult createPagedResult(PoiSearch.Query query, PoiSearch.SearchBound bound, List<String> keywords,
                                              List<?> suggestionCities, int pageSize, int pageCount, ArrayList<PoiItem> pois) {
        return new PoiResult(query, pageCount, pois);
    }

    public PoiSearch.Query getQuery() { return query; }
    public int getPageCount() { return pageCount; }
    public ArrayList<PoiItem> getPois() { return pois; }
}
