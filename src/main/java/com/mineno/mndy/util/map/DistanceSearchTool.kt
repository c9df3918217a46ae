/*
 * Measures the distance between two points tapped on the map while measuring mode is on. The first
 * tap stores the origin, hides the overlays from the previous measurement and adds a titled
 * marker. The second tap stores the destination, starts an asynchronous distance query and draws a
 * polyline through the collected points. When the result arrives, onDistanceSearched adds a
 * distance marker at the destination and resets the origin, the destination and the point list.
 * The next tap then begins a new measurement.
 */
package com.mineno.mndy.util.map

import android.app.Activity
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DistanceResult
import com.amap.api.services.route.DistanceSearch
import com.mineno.mndy.databinding.ItemMarkerBinding

class DistanceSearchTool(context: Activity, private val map: AMap) :
    DistanceSearch.OnDistanceSearchListener {
    private val distanceSearch = DistanceSearch(context)
    private var originsLatLonPoint: LatLonPoint? = null
    private var destinationLatLonPoint: LatLonPoint? = null
    private val dataListMarker = mutableListOf<Marker>()
    private val dataListPolyline = mutableListOf<Polyline>()
    private val dataList = mutableListOf<LatLng>()
    /**
     * Set by setOpenDistance and setOffDistance; the map click listener checks it.
     */
    private var isOpenDistance = false
    private val binding = ItemMarkerBinding.inflate(context.layoutInflater)

    init {
        distanceSearch.setDistanceSearchListener(this)
        // Taps are ignored unless measuring mode is on.
        map.setOnMapClickListener {
            if (isOpenDistance) addLatLonPoint(it)
        }
    }

    private fun addLatLonPoint(data: LatLng) {
        val latLonPoint = LatLonPoint(data.latitude, data.longitude)
        // A null origin means this tap starts a new measurement; otherwise it completes the
        // current one and fires the query.
        if (originsLatLonPoint == null) {
            originsLatLonPoint = latLonPoint
        } else {
            destinationLatLonPoint = latLonPoint
            distanceQuery()
        }
        protract(data)
    }

    /**
     * Flips the mode and returns the new state so the caller can reflect it.
     */
    fun setOpenDistance(): Boolean {
        isOpenDistance = !isOpenDistance
        return isOpenDistance
    }

    /**
     * Only stops reacting to taps; the drawn overlays stay until clearData runs.
     */
    fun setOffDistance() {
        isOpenDistance = false
    }

    /**
     * Overlays are hidden before the lists are cleared, because nothing here can reach them once
     * they leave the lists.
     */
    fun clearData() {
        dataListMarker.forEach { it.isVisible = false }
        dataListPolyline.forEach { it.isVisible = false }
        dataListMarker.clear()
        dataListPolyline.clear()
        dataList.clear()
        originsLatLonPoint = null
        destinationLatLonPoint = null
    }

    private fun protract(data: LatLng) {
        // An origin with no destination marks the first tap of a measurement, so the previous
        // measurement's overlays are removed.
        if (originsLatLonPoint != null && destinationLatLonPoint == null) {
            dataListMarker.forEach { it.isVisible = false }
            dataListPolyline.forEach { it.isVisible = false }
            dataListMarker.clear()
            dataListPolyline.clear()
        }
        dataList.add(data)
        // The origin is set on both taps, so each tap adds a marker with the same fixed title.
        if (originsLatLonPoint != null)
            dataListMarker.add(map.addMarker(getMarkerOptions("起始", data)))
        // On the second tap dataList holds both points, so the line joins origin and destination.
        if (destinationLatLonPoint != null) {
            dataListPolyline.add(
                map.addPolyline(
                    PolylineOptions()
                        .addAll(dataList).width(3F)
                        .color(Color.parseColor("#EB4671"))
                )
            )
        }
    }

    /**
     * Builds a flat, non-draggable marker whose icon is a new BitmapTool rendering of the title.
     */
    private fun getMarkerOptions(title: String, data: LatLng): MarkerOptions {
        binding.tvTitle.text = title
        val markerOptions = MarkerOptions()
        markerOptions.position(data)
        markerOptions.title(title).snippet(title)
        markerOptions.draggable(false)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapTool().createBitmap(title)))
        markerOptions.setFlat(true)
        return markerOptions
    }

    /**
     * Only a single origin is sent, and the result arrives in onDistanceSearched.
     */
    private fun distanceQuery() {
        val distanceQuery = DistanceSearch.DistanceQuery()
        distanceQuery.setOrigins(listOf(originsLatLonPoint))
        distanceQuery.setDestination(destinationLatLonPoint)
        distanceQuery.setType(1)
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery)
    }

    /**
     * Adds one marker per result item, labelled with its distance followed by " m". The marker is
     * added only while a destination is still stored. A null result adds nothing but still resets
     * the state below.
     */
    override fun onDistanceSearched(distanceResult: DistanceResult?, i: Int) {
        distanceResult?.let {
            it.distanceResults.forEach { distanceitem ->
                if (destinationLatLonPoint != null) {
                    dataListMarker.add(
                        map.addMarker(
                            getMarkerOptions(
                                "${distanceitem.distance} m",
                                LatLng(
                                    destinationLatLonPoint!!.latitude,
                                    destinationLatLonPoint!!.longitude
                                )
                            )
                        ).apply {
                            isVisible = true
                        }
                    )
                }
            }
        }
        // Clearing these lets the next tap start a fresh origin, while the drawn markers and line
        // stay visible.
        originsLatLonPoint = null
        destinationLatLonPoint = null
        dataList.clear()
    }
}
