/*
 * Runs a keyword place search limited to a city, ten results per page, and converts each result
 * into TipsData. The fields are city name, title, latitude and longitude. The list is posted to
 * the callback. Registered as a lifecycle observer, it drops the callback on destroy, so results
 * that arrive later are discarded.
 */
package com.mineno.mndy.util.map

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.mineno.mndy.data.TipsData

class InputTipsQueryTool(
    private val activity: Activity,
    private var dataCall: DataCall<List<TipsData>>?
) :
    PoiSearch.OnPoiSearchListener, DefaultLifecycleObserver {
    /**
     * Each call builds a new query and a new PoiSearch with this object as listener. Overlapping
     * calls may therefore each post their own list.
     */
    fun setQueryText(text: String, city: String) {
        val query = PoiSearch.Query(text, null, city).apply {
            pageSize = 10
        }
        val poiSearch = PoiSearch(activity, query).apply {
            setOnPoiSearchListener(this@InputTipsQueryTool)
        }
        poiSearch.searchPOIAsyn()
    }

    /**
     * A null result posts nothing, while a result with no places posts an empty list. The status
     * code is not used.
     */
    override fun onPoiSearched(poiResult: PoiResult?, i: Int) {
        poiResult?.let {
            val list = mutableListOf<TipsData>()
            it.pois.forEach { poiItem ->
                list.add(
                    TipsData(
                        poiItem.cityName,
                        poiItem.title,
                        poiItem.latLonPoint.latitude,
                        poiItem.latLonPoint.longitude
                    )
                )
            }
            dataCall?.postData(list)
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, i: Int) {}
    /**
     * Dropping the callback stops late search results from reaching a destroyed screen.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dataCall = null
        super.onDestroy(owner)
    }

}
