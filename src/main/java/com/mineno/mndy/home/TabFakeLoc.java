/*
 * Shows a map tab centred on a stored substitute address, with a marker, its coordinates, a grid
 * of default watermark templates, and buttons that lead to the camera or to the location editor.
 * Map setup runs in onViewCreated and the grid in initView. setMapCenter reads the stored address
 * on fragment load and again whenever the "UpdateFakeAddressData" bus event fires. When location
 * permission is already held, a separate device fix from the AMap location client is saved through
 * AddressData.setLocationData. Editing the address is gated by VIP status, free-use count and a
 * rewarded ad, then by location permission, and the map view's lifecycle is forwarded by hand from
 * the fragment callbacks.
 */
package com.mineno.mndy.home;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.vellavex.ttlib.callback.AdRewardSimpleCallback;
import cn.vellavex.ttlib.helper.AdLoadHelper;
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
import com.mineno.camera.activity.WaterMarkTypePage;
import com.mineno.camera.adapter.WaterMarkAdapter;
import com.mineno.camera.config.TypeConstant;
import com.mineno.camera.config.WatermarkConstant;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.R;
import com.mineno.mndy.activity.ModifyLocationPage;
import com.mineno.mndy.data.AddressData;
import com.mineno.mndy.databinding.TabMainpageBinding;
import com.mineno.tools.free.FreeConfig;
import com.mineno.ui.decotarion.BaseDecoration;
import com.mineno.ui.dialog.DialogMgr;
import com.mineno.ui.vb.VbBaseFragment;

import java.util.List;

public class TabFakeLoc extends VbBaseFragment<TabMainpageBinding> implements AMap.OnMapClickListener, AMapLocationListener {
    private static final String TAG = TabFakeLoc.class.getName();
    /**
     * Taken once from the map view in initMapConfig; setMapCenter and initMarkLogo dereference it,
     * so they depend on initMapConfig having run first.
     */
    private AMap aMap;
    private String mapVersion;
    public UiSettings uiSettings;
    /**
     * The one marker for the current address; initMarkLogo removes the previous one before adding
     * a new one, so repeated centring does not stack markers.
     */
    private Marker marker;
    private WaterMarkAdapter waterMarkAdapter;
    private List<WaterMarkConfigModel> defaultWaters;
    /**
     * Assigned only in setMapCenter, so tryStartModifyCamera sees the address as it was at the
     * last centring, not the latest stored value.
     */
    private AddressData curAddressData = null; // 当前地址数据
    /**
     * Written both by setMapCenter (from the stored address) and by onLocationChanged (from the
     * device fix); the marker and text readers run right after setMapCenter sets it.
     */
    private LatLng mCurLatLng = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    public TabFakeLoc() {
    }

    public static TabFakeLoc newInstance() {
        TabFakeLoc fragment = new TabFakeLoc();
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMapConfig(view, savedInstanceState);
    }

    private void initMapConfig(View view, Bundle savedInstanceState) {
        // The saved state is handed to the map view before getMap is used; the remaining lifecycle
        // calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        bind.mapview.onCreate(savedInstanceState);//此方法必须重写
        if (aMap == null) {
            aMap = bind.mapview.getMap();
        }
        aMap.showBuildings(false); // 是否显示3D楼块效果，如果false，则不绘制楼块
        aMap.showMapText(true);// 是否显示底图文字 ，多指地图文字
        aMap.setTrafficEnabled(false); // 是否显示实时交通路况
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(true); // 设置指南针是否显示
        uiSettings.setZoomControlsEnabled(false); // 设置缩放按钮是否显示
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT); // 设置高德logo显示的位置
        updateMapInfo();
    }

    private void updateMapInfo() {
        // The map's terrain approval number is fetched and inserted into the map_version_info
        // format string shown in tvMapInfo.
        mapVersion = aMap.getTerrainApprovalNumber();
        Lg.d(TAG, "updateMapInfo(), mapVersion = " + mapVersion);
        bind.tvMapInfo.setText(String.format(mContext.getResources().getString(R.string.map_version_info), mapVersion));
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Two-column grid with 8-unit spacing on every side; the adapter stays empty until
        // initData supplies the default templates.
        bind.rcvData.setLayoutManager(new GridLayoutManager(mContext, 2));
        bind.rcvData.addItemDecoration(new BaseDecoration(8.0F, 8.0F, 8.0F, 8.0F));
        waterMarkAdapter = new WaterMarkAdapter(mContext);
        bind.rcvData.setAdapter(waterMarkAdapter);
    }

    @Override
    protected void initData() {
        // Subscribing with this as the tag lets onDestroy drop the subscription with
        // unregister(this); the string payload is ignored and the event only triggers re-reading
        // the stored address.
        RxBus.getDefault().subscribe(this, "UpdateFakeAddressData", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String w) {
                setMapCenter();
            }
        });
        defaultWaters = WatermarkRouter.getDefaultWaterMarks();
        waterMarkAdapter.setNewInstance(defaultWaters);
    }

    @Override
    protected void onFragmentLoad() {
        // Centring runs before the location request, so the map shows the stored address whether
        // or not permission exists; the later device fix never moves the camera.
        setMapCenter();
        tryGetLocationByPermission();
    }

    /**
     * Only checks, never prompts; without the permissions no location request is made from here.
     */
    private void tryGetLocationByPermission() {
        if (PermissionMgr.hasPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            startMapLocation();
        }
    }

    private void startMapLocation() {
        // Stopping and unregistering any earlier client first keeps a single listener, so repeated
        // fragment loads do not deliver duplicate callbacks.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(TabFakeLoc.this);
            mLocationClient = null;
        }
        // If construction throws, the client stays null and the configuration block below is
        // skipped, so no location is requested.
        try {
            mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient != null) {
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // Address lookup is needed so transFromAMapLocation has address fields to copy;
            // disabling the cache asks for a fresh fix rather than a stored one.
            mLocationOption.setNeedAddress(true);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setSensorEnable(true);//设置传感器,默认为false

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            // Results arrive in onLocationChanged on this fragment.
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success. After the first good fix the client is stopped, so
        // each startMapLocation yields at most one stored fix; failures are only logged and the
        // client keeps running.
        if (aMapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            Lg.d("location ,onLocationChanged :" + aMapLocation.toString());
            mCurLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            AddressData data = AddressData.transFromAMapLocation(aMapLocation);
            mLocationClient.stopLocation(); // 停止 定位
            // The device fix is stored through setLocationData, apart from the substitute address
            // that setMapCenter reads with getFakeAddressData, and the map is not updated here.
            AddressData.setLocationData(mContext, data);
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
            Lg.d("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    }

    /**
     * A null or empty stored address hides both the location row and the map container; otherwise
     * the camera jumps to it and the marker and coordinate text are rebuilt.
     */
    private void setMapCenter() {
        curAddressData = AddressData.getFakeAddressData(mContext);
        if (curAddressData != null && !curAddressData.isEmpty()) {
            bind.llLoc.setVisibility(View.VISIBLE);
            bind.mapCotent.setVisibility(View.VISIBLE);
            mCurLatLng = new LatLng(curAddressData.getLatitude(), curAddressData.getLongitude());
            // Zoom 16 with tilt 0 and bearing 0 gives a flat, north-up street-level view of the
            // address.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurLatLng, 16, 0, 0));
            aMap.moveCamera(update);
            initMarkLogo();
            initLoationDes();
        } else {
            bind.llLoc.setVisibility(View.GONE);
            bind.mapCotent.setVisibility(View.GONE);
        }
    }

    private void initLoationDes() {
        // String concatenation turns the doubles into text; longitude goes into the view named
        // lang and latitude into lat.
        bind.lang.setText("" + mCurLatLng.longitude);
        bind.lat.setText("" + mCurLatLng.latitude);
        bind.address.setText(curAddressData.getAddress());
    }

    private void initMarkLogo() {
        if (marker != null) marker.remove();
        // The marker bitmap is decoded from resources on every call; the marker is flat and cannot
        // be dragged.
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_ic_mark)))
                .position(mCurLatLng)
                .setFlat(true)
                .draggable(false);
        marker = aMap.addMarker(options);
    }

    @Override
    protected void initListener(View root) {
        // The button bound as startLocation opens the camera flow, not a location request.
        bind.startLocation.setOnClickListener(v -> tryStartModifyCamera());
        bind.modifyLocation.setOnClickListener(view -> tryModifyLocationData());
        bind.more.setOnClickListener(view -> readyGo(WaterMarkTypePage.class));
        waterMarkAdapter.setOnItemClickListener((adapter, view, position) -> {
            goCarmerWithWaterMark(waterMarkAdapter.getItem(position));
        });
    }

    private void tryStartModifyCamera() {
        // With no address a toast is shown; otherwise the camera opens with a fixed work-record
        // template built here rather than one from the grid.
        if (curAddressData == null || curAddressData.isEmpty()) {
            showToast("您还没设置模拟地址，请先设置再操作");
        } else {
            WaterMarkConfigModel bean = new WaterMarkConfigModel(WatermarkConstant.WaterMarkName_4_1_drawable, WatermarkConstant.WaterMarkName_4_1, DataFormat.DATAFORMAT0, "工作记录", TypeConstant.valueType1, TypeConstant.inputProRemark);
            goCarmerWithWaterMark(bean);
        }
    }

    private void goCarmerWithWaterMark(WaterMarkConfigModel bean) {
        // Storage and camera are requested together; denial does nothing, so the user stays on the
        // tab.
        PermissionMgr.permission("STORAGE", "CAMERA").setDesc("相机权限：用于调用相机拍照。\n存储权限：获取手机图片及保存打卡图片。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                CameraPage.start(mActivity, bean);
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    private void tryModifyLocationData() {
        if (isVip()) {
            goModifyLocationData();
        } else {
            int freeModifyTimes = FreeConfig.getFreeModifyTimes(mContext);
            Log.d(TAG, "tryModifyLocationData(), freeModifyTimes = " + freeModifyTimes);
            // A count of 0 or below sends the user to the VIP page; for example 2 remaining opens
            // the dialog instead.
            if (freeModifyTimes <= 0) {
                goVipPage();
            } else {
                showVipNotifyDialog();
            }
        }
    }

    private void showVipNotifyDialog() {
        DialogMgr.get().createVipNotifyDialog(mContext, new DialogMgr.VipNotifyCallback() {
            @Override
            public void onLeft(int times) {
                // The times value from the dialog is stored only when the ad plays to the end; an
                // error or a skip only shows a toast and neither changes the count nor opens the
                // editor.
                AdLoadHelper.get().loadReward(mActivity, new AdRewardSimpleCallback() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        Log.e(TAG, "onError(), code = " + code + "; errorMsg = " + errorMsg);
                        showToast("错误, code = " + code + "; errorMsg = " + errorMsg);
                    }

                    @Override
                    public void onSkiped() {
                        showToast("抱歉，未完整播放，暂时无法获取奖励");
                    }

                    @Override
                    public void onOver() {
                        FreeConfig.setFreeModifyTimes(mContext, times);
                        goModifyLocationData();
                    }
                });
            }

            @Override
            public void onRight() {
                // The dialog's other choice goes straight to the VIP page without touching the
                // free count.
                goVipPage();
            }
        }).showBottomMargin();
    }

    @Override
    protected void callBackVipPaySuccess() {
        // This override opens the editor directly, skipping the free-use check in
        // tryModifyLocationData.
        goModifyLocationData();
    }

    private void goModifyLocationData() {
        // Location permission is asked for here before the editor opens; on denial nothing
        // happens.
        PermissionMgr.permission("LOCATION").setDesc("定位权限：用于获取当前位置信息，并展示在地图中心，同时也可获取搜索地点距离当前位置的距离。").callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                readyGo(ModifyLocationPage.class);
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume() ，实现地图生命周期管理
        if (bind.mapview != null) {
            bind.mapview.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause() ，实现地图生命周期管理
        if (bind.mapview != null) {
            bind.mapview.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，实现地图生命周期管理
        bind.mapview.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the map is destroyed stops later "UpdateFakeAddressData" events
        // from reaching setMapCenter on a torn-down map.
        RxBus.getDefault().unregister(this);
        if (bind != null && bind.mapview != null) {
            bind.mapview.onDestroy();
        }
    }
}
