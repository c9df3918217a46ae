/*
 * Wraps an AMap MapView to show the user's position. startLocation styles the map and starts an
 * AMapLocationClient, and its fixes come back to onLocationChanged. That method records the fix,
 * hands it to the registered DataCall and recentres the camera. Zoom is read each time the camera
 * moves, so setZoomTo affects only later moves. The satellite flag lives in the companion, so a
 * toggle through setMapType carries over to every MapTool in the process. Once added to a
 * lifecycle owner, it forwards resume, pause and destroy to the MapView and stops the location
 * client on destroy.
 */
package com.mineno.mndy.util.map

import android.graphics.Color
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle

class MapTool(private val aMapView: MapView) : AMapLocationListener, DefaultLifecycleObserver {
    companion object {
        /**
         * Shared by all instances; startLocation and setMapType both read it to choose satellite
         * or normal tiles.
         */
        var isSatellite = false
    }

    /**
     * Latest non-null fix from onLocationChanged; null until the first fix arrives.
     */
    var mapLocation: AMapLocation? = null
        private set
    /**
     * Zoom used by startLocation, moveCamera and every location fix; it stays 19 until setZoomTo
     * changes it.
     */
    private var zoomTo = 19.0f
    /**
     * Holds the circle that moveCamera drew last so the next call can hide it; only moveCamera
     * touches it, and it holds one entry after each such call.
     */
    private val dataListCircle = arrayListOf<Circle>()
    private var aMap = aMapView.map
    private var mLocationClient: AMapLocationClient? = null
    private var dataCall: DataCall<AMapLocation>? = null //地图响应

    /** 设置 zoom 的级别 */
    fun setZoomTo(zoomTo: Float): MapTool {
        this.zoomTo = zoomTo
        return this
    }

    /** 开启定位 */
    fun startLocation(
        isMyLocationEnabled: Boolean = true,  //地图是否显示定位圆点
        isOnceLocation: Boolean = true,   //是否只执行一次地图定位
        interval: Long = 6000    //定位的时间间隔
    ) {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5) //定位蓝点的类型
        aMap = aMapView.map

        aMap.myLocationStyle = myLocationStyle //设置定位蓝点的Style
        aMap.isMyLocationEnabled = isMyLocationEnabled //进入View定位标识，设置为 true 表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        aMap.mapType = if (isSatellite) AMap.MAP_TYPE_SATELLITE else AMap.MAP_TYPE_NORMAL //设置地图的显示类型
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomTo))

        //初始化定位
        mLocationClient = AMapLocationClient(
            aMapView.context.applicationContext
        )
        //初始化AMapLocationClientOption对象
        val mLocationOption = AMapLocationClientOption()
        // One-shot mode turns off the cached fix so the callback gets a fresh position; otherwise
        // the client repeats every interval ms, 6000 by default.
        if (isOnceLocation) {
            //单次定位
            mLocationOption.isOnceLocation = true
            mLocationOption.isLocationCacheEnable = false
        } else {
            mLocationOption.interval = interval
        }

        mLocationClient?.setLocationOption(mLocationOption)
        // Registering this object routes every fix to onLocationChanged.
        mLocationClient?.setLocationListener(this)

        //启动定位
        mLocationClient?.startLocation()
    }

    /** 定位数据回调,必须在 startLocation()之前相应定位回调 */
    fun setLocationChangedCall(dataCall: DataCall<AMapLocation>): MapTool {
        this.dataCall = dataCall
        return this
    }

    /** 设置地图为 标准地图 或者 卫星地图 */
    fun setMapType(): MapTool {
        isSatellite = !isSatellite
        aMap = aMapView.map
        aMap?.mapType = if (isSatellite) AMap.MAP_TYPE_SATELLITE else AMap.MAP_TYPE_NORMAL //设置地图的显示类型

        return this
    }

    /** 移动到指定经纬度位置 */
    fun moveCamera(latitude: Double, longitude: Double): MapTool {
        // Hides and forgets the previous circle, so only the newest target stays marked.
        dataListCircle.forEach { it.isVisible = false }
        dataListCircle.clear()
        val latLng = LatLng(latitude, longitude)
        aMap = aMapView.map
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(latLng, zoomTo)
        )
        val circle = aMap.addCircle(
            CircleOptions().center(latLng)
                .radius(60.0) // 设置圆形覆盖物的圆心半径
                .fillColor(Color.argb(120, 46, 109, 255)) // 设置圆形覆盖物的填充颜色
                .strokeColor(Color.argb(120, 46, 109, 255)) // 设置圆形覆盖物的轮廓颜色
                .strokeWidth(15f) // 设置圆形覆盖物轮廓宽度
        )

        dataListCircle.add(circle)
        return this
    }

    /**定位回调*/
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Null fixes are ignored, leaving mapLocation, the callback and the camera untouched.
        if (aMapLocation == null) return
        mapLocation = aMapLocation;dataCall?.postData(aMapLocation)
        aMap = aMapView.map
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    aMapLocation.latitude,
                    aMapLocation.longitude
                ), zoomTo
            )
        )
    }

    /**在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理**/
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        aMapView.onResume()
    }

    /**在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理**/
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        aMapView.onPause()
    }

    /**在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理**/
    override fun onDestroy(owner: LifecycleOwner) {
        // The location client is stopped before the map view is torn down, so no fix arrives for a
        // destroyed map.
        mLocationClient?.onDestroy()
        aMapView.onDestroy()
        super.onDestroy(owner)
    }
}
