/*
 * Fetches autocomplete suggestions for typed text with no city restriction. It keeps only
 * suggestions that have coordinates and maps each to TipsData with district, name, latitude and
 * longitude before posting the list. A single search object is created lazily and reused across
 * queries. On lifecycle destroy the callback is dropped so later results go nowhere.
 */
package com.mineno.mndy.util.map

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.mineno.mndy.data.TipsData

class InputTipsTool(
    private val activity: Activity,
    private var dataCall: DataCall<List<TipsData>>?
) : Inputtips.InputtipsListener,
    DefaultLifecycleObserver {

    /**
     * Created on the first setText call and reused; each new query replaces the previous one on
     * it.
     */
    private val inputTips by lazy { Inputtips(activity, this) }

    fun setText(text: String) {
        val inputtipsQuery = InputtipsQuery(text, null).apply {
            cityLimit = false
        }
        inputTips.setQuery(inputtipsQuery)
        inputTips.requestInputtipsAsyn()
    }

    override fun onGetInputtips(p0: MutableList<Tip>?, p1: Int) {
        p0?.let {
            val list = mutableListOf<TipsData>()
            // Suggestions without a point are skipped, so the posted list can be shorter than the
            // input or empty.
            it.filter { tip -> tip.point != null }.forEach { item ->
                list.add(
                    TipsData(
                        item.district,
                        item.name,
                        item.point.latitude,
                        item.point.longitude
                    )
                )
            }
            dataCall?.postData(list)
        }

    }

    /**
     * Results that arrive after destroy find a null callback and are discarded.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dataCall = null
        super.onDestroy(owner)
    }
}
