/*
 * Shows an AMap map centred on the device's address, displays that address and its coordinates,
 * and opens a camera page with a fixed watermark setup once an address is known. When the fragment
 * loads with location permission already granted, a stored non-empty address is shown at once; an
 * empty stored address starts a new fix instead. Each successful fix is stored through AddressData
 * and then drives setMapCenter. The get-location button asks for permission and always requests a
 * new fix. The MapView gets onCreate from onViewCreated and is passed onResume, onPause,
 * onSaveInstanceState and onDestroy.
 */
package com.mineno.mndy.home;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.vellavex.util.Lg;
import cn.julia.superpermission.PermissionMgr;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.rxbus.RxBus;
import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.config.TypeConstant;
import com.mineno.camera.config.WatermarkConstant;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.R;
import com.mineno.mndy.data.AddressData;
import com.mineno.mndy.databinding.TabCurLocationBinding;
import com.mineno.ui.vb.VbBaseFragment;

public class TabCurLoc extends VbBaseFragment<TabCurLocationBinding> implements AMap.OnMapClickListener, AMapLocationListener {
    private static final String TAG = TabCurLoc.class.getName();

    private String mapVersion;
    private AMap aMap;
    private Marker marker;
    private AddressData curAddressData = null;
    private LatLng mCurLatLng = null;
    public UiSettings uiSettings;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;

    public static TabCurLoc newInstance() {
        return new TabCurLoc();
    }

    public TabCurLoc() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMapConfig(view,savedInstanceState);
    }
    /**
     * mapview.onCreate must run before getMap and receives the state saved in onSaveInstanceState,
     * so a recreated fragment restores its map. aMap is fetched only once and then reused.
     */
    private void initMapConfig(View view, @Nullable Bundle savedInstanceState) {
        bind.mapview.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = bind.mapview.getMap();
        }
        aMap.showBuildings(false);
        aMap.showMapText(true);
        aMap.setTrafficEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        uiSettings = aMap.getUiSettings();
        //设置指南针
        uiSettings.setCompassEnabled(true);
        // 设置是否显示缩放控件
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        updateMapInfo();
    }

    private void updateMapInfo() {
        // The terrain approval number fills the map_version_info string resource, and the result
        // is shown in tvMapInfo.
        mapVersion = aMap.getTerrainApprovalNumber();
        Lg.d(TAG,"updateMapInfo(), mapVersion = "+mapVersion);
        bind.tvMapInfo.setText(String.format(mContext.getResources().getString(R.string.map_version_info),mapVersion));
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {}

    @Override
    protected void onFragmentLoad() {
        // Permission is not requested on this path; without both location permissions nothing
        // happens until the user taps getLocation.
        tryGetLocationByPermission();
    }

    private void tryGetLocationByPermission() {
        // Both coarse and fine location permissions must be held. A non-empty stored address is
        // shown without a new fix; an empty one starts locating.
        if(PermissionMgr.hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)) {
            curAddressData =AddressData.getLocationData(mContext);
            if( !curAddressData.isEmpty()){
                setMapCenter();
            }else {
                startMapLocation();
            }
        }
    }

    //开启当前位置定位
    private void startMapLocation() {
        // 销毁旧的定位客户端
        if (mLocationClient != null) {
            // The old client is stopped and detached so it can no longer call onLocationChanged on
            // this fragment once it is replaced.
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient = null;
        }

        try {
            // If the constructor throws, mLocationClient stays null, the block below is skipped
            // and no location request is made.
            mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != mLocationClient) {
            mLocationClient.setLocationListener(this);

            //  创建 AMapLocationClientOption 对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否开启缓存
            mLocationOption.setLocationCacheEnable(false);
            //设置使用系统传感器
            mLocationOption.setSensorEnable(true);

            //  给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.stopLocation();
            mLocationClient.startLocation();;
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // On success the client is stopped, so one good fix ends locating. The address is stored
        // through AddressData.setLocationData, so later loads reuse it without a new fix. On a
        // non-zero code only a log line is written and the client keeps running, so a later
        // callback can still succeed.
        if (amapLocation.getErrorCode() == 0) { //可在其中解析amapLocation获取相应内容。
            Lg.d("location ,onLocationChanged :" + amapLocation.toString());
            mCurLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            curAddressData = AddressData.transFromAMapLocation(amapLocation);
            mLocationClient.stopLocation();
            AddressData.setLocationData(mContext,curAddressData);

            setMapCenter();
            showToast("已成功获取位置信息！");
        } else {
            Lg.d("AmapError", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }

    /**
     * Makes llLoc visible and moves the camera to curAddressData's coordinates at zoom 16 with no
     * tilt or bearing. It then adds the marker and fills the text views, so curAddressData must
     * already be set.
     */
    private void setMapCenter() {
        bind.llLoc.setVisibility(View.VISIBLE);
        mCurLatLng = new LatLng(curAddressData.getLatitude(), curAddressData.getLongitude());
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurLatLng, 16.0f, 0.0f, 0.0f));
        aMap.moveCamera(update);
        initMarkLogo();
        initLoationDes();
    }

    private void initLoationDes() {
        // lang gets the longitude and lat gets the latitude; joining each double with an empty
        // string turns it into text.
        bind.lang.setText(""+mCurLatLng.longitude);
        bind.lat.setText(""+mCurLatLng.latitude);
        bind.address.setText(curAddressData.getAddress());
    }

    private void initMarkLogo() {
        // Builds a flat, non-draggable marker with the location_ic_mark icon at mCurLatLng; the
        // marker returned by addMarker is kept in marker.
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_ic_mark)))
                .position(mCurLatLng).setFlat(true)
                .draggable(false);
        marker = aMap.addMarker(options);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    protected void initListener(View view) {
        bind.useLocation.setOnClickListener((v)->{
            tryStartModifyCamera();
        });

        bind.getLocation.setOnClickListener((v)->{
            tryGetLocationData();
        });
    }

    private void tryStartModifyCamera() {
        // The camera opens only once an address is known, either stored or from a fix; otherwise a
        // toast asks the user to get the location first.
        if (curAddressData == null ||curAddressData.isEmpty()){
            showToast("您还没获取当前地址，请先获取当前位置再操作");
            return;
        }

        // The same configuration is built on every tap, from fixed constants and the text 工作记录.
        WaterMarkConfigModel model =new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_1_drawable,WatermarkConstant.WaterMarkName_4_1, DataFormat.DATAFORMAT0,"工作记录", TypeConstant.valueType1,TypeConstant.inputProRemark);
        goCarmerWithWaterMark(model);

    }
    private void goCarmerWithWaterMark(WaterMarkConfigModel bean){
        // CameraPage starts only when both STORAGE and CAMERA are granted; a denial does nothing.
        PermissionMgr.permission("STORAGE", "CAMERA")
                .setDesc("相机权限：用于调用相机拍照。\n存储权限：获取手机图片及保存打卡图片。")
                .callback(new PermissionMgr.SimpleCallback() {//设置权限申请结果的回调
            @Override
            public void onGranted() {
                CameraPage.start(mActivity, bean);
            }
            @Override
            public void onDenied() {

            }
        }).request();

    }

    private void tryGetLocationData(){
        // A grant here always starts a new fix, even when a stored address exists, whereas the
        // load path reuses it; a denial does nothing.
        PermissionMgr.permission("LOCATION").setDesc("定位权限：用于获取当前所在的位置，并展示在地图中心，并记录位置供后续添加水印使用。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startMapLocation();
                    }
                    @Override
                    public void onDenied() {

                    }
                }).request();
    }


    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行bind.mapview.onResume ()，实现地图生命周期管理
        if (bind.mapview != null)
            bind.mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行bind.mapview.onPause ()，实现地图生命周期管理
        if (bind.mapview != null)
            bind.mapview.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the bundle that initMapConfig later passes back to
        // mapview.onCreate.
        bind.mapview.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's registrations from the default RxBus.
        RxBus.getDefault().unregister(this);
        // Here the client is stopped, detached and destroyed, and the field is cleared so no
        // location callback reaches the destroyed fragment.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        //在fragment执行onDestroy时执行bind.mapview.onDestroy()，实现地图生命周期管理
        if (bind != null && bind.mapview != null) {
            bind.mapview.onDestroy();
        }
    }
}
