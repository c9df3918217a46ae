/*
 * Lets the user pick an address on a map. On start it centres the map, with a single marker, on a
 * stored or freshly located position. Typing in the input box sends input-tip queries, and their
 * results fill a single-choice list. Choosing a result stores it through
 * AddressData.setFakeAddressData, recentres the map and posts an RxBus event. The location
 * callback, setMapCenter and the search callback share mCurLatLng, curAddressData and
 * curLocationData. setMapCenter needs initView to have run first, because it uses aMap and the
 * views.
 */
package com.mineno.mndy.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavex.util.Lg;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.rxbus.RxBus;
import com.mineno.mndy.R;
import com.mineno.mndy.adapter.SearchResultAdapter;
import com.mineno.mndy.data.AddressData;
import com.mineno.mndy.data.SearchData;
import com.mineno.mndy.util.ListUtil;
import com.mineno.tools.amap.AmapToastUtil;
import com.mineno.ui.ac.BaseActivity;
import com.mineno.ui.adapter.AbsRecycleAdapter;
import com.mineno.ui.decotarion.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the listener registered with the location client and with every Inputtips
 * request, so their results arrive in onLocationChanged and onGetInputtips.
 */
public class ModifyLocationPage extends BaseActivity
        implements AMap.OnMapClickListener, AMapLocationListener, Inputtips.InputtipsListener {
    private static final String TAG = ModifyLocationPage.class.getName();
    private MapView mapview;
    private AMap aMap;
    /**
     * At most one marker is kept: initMarkLogo removes the previous one before adding a new one,
     * so this field always refers to the marker on the map, or is null before the first.
     */
    private Marker marker = null;
    /**
     * 在地图界面中心显示的那个地址数据
     */
    private AddressData curAddressData = null;
    /**
     * 定位获取到的地址数据
     */
    private AddressData curLocationData = null;
    /**
     * 当前地图使用的显示的经纬度
     */
    private LatLng mCurLatLng = null;
    /**
     * Holds the trimmed text of the input box and is updated on every edit; it drives initFunBtn
     * and is copied onto each search result. It starts empty, so the clear button starts hidden.
     */
    private String searchKey = "";
    /**
     * 高德地图的版本信息
     */
    private String mapVersion;

    /**
     * 地图显示版本信息
     */
    private TextView mapInfo;
    private SearchResultAdapter searchResultAdapter;
    private RecyclerView rcvData;

    /**
     * 承载底部搜索结果数据的容器View
     */
    private FrameLayout bottomContaimer;
    /**
     * 使用的搜索结果数据
     */
    private List<SearchData> searchDataList = null;
    /**
     * 取消按钮
     */
    private TextView cancelBtn;
    /**
     * 输入框
     * 用于去输入地址
     */
    private EditText inputBox;
    /**
     * 清空输入框内容
     */
    private ImageView clearBtn;
    public UiSettings uiSettings;
    /**
     * 定位
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 声明mlocationClient对象
     */
    public AMapLocationClient mLocationClient = null;


    @Override
    protected int getLayoutId() {
        return R.layout.page_modify_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Creating the list here means the click handler and onGetInputtips never see null.
        searchDataList = new ArrayList<>();
        mapview = (MapView) findViewById(R.id.mapview);
        mapInfo = (TextView) findViewById(R.id.tv_map_info);
        bottomContaimer = (FrameLayout) findViewById(R.id.bottom_container);
        cancelBtn = (TextView) findViewById(R.id.cancel_action);
        inputBox = (EditText) findViewById(R.id.input_box);
        clearBtn = (ImageView) findViewById(R.id.clear_btn);
        rcvData = (RecyclerView) findViewById(R.id.rcv_data);
        rcvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcvData.addItemDecoration(new BaseDecoration(16f, 8f, 16f, 8f));
        searchResultAdapter = new SearchResultAdapter(mContext);
        // 单选模式
        searchResultAdapter.setChoiceMode(1);
        rcvData.setAdapter(searchResultAdapter);
        initMapConfig(savedInstanceState);
    }

    private void initMapConfig(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used; this
        // restores the state written in onSaveInstanceState.
        mapview.onCreate(savedInstanceState);
        // The map is fetched only when not yet set, so an existing instance is kept.
        if (null == aMap) {
            aMap = mapview.getMap();
        }
        aMap.showBuildings(false);
        aMap.showMapText(true);
        aMap.setTrafficEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //去掉高德地图定位 按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        //隐藏地图放大缩小按钮
        uiSettings.setZoomControlsEnabled(false);
        //设置logo位置
        uiSettings.setLogoPosition(0);
        updateMapInfo();
    }

    private void updateMapInfo() {
        // The terrain approval number is passed as the argument of the map_version_info format
        // string.
        mapVersion = aMap.getTerrainApprovalNumber();
        Lg.d(TAG, "updateMapInfo(), mapVersion = " + mapVersion);
        String effectStr = mContext.getResources().getString(R.string.map_version_info);
        mapInfo.setText(String.format(effectStr, mapVersion));
    }

    @Override
    protected void initData() {
        // If a location was stored earlier, the map is centred at once. Otherwise a location
        // request starts, and setMapCenter runs later from onLocationChanged.
        curLocationData = AddressData.getLocationData(mContext);
        if (null == curLocationData || curLocationData.isEmpty()) {
            startMapLocation();
        } else {
            setMapCenter();
        }
    }

    /**
     * 地图定位
     */
    private void startMapLocation() {
        // Releases any earlier client first, so that only one client with this listener is ever
        // registered.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient = null;
        }
        //初始化定位
        try {
            // The constructor can throw. In that case mLocationClient stays null and no location
            // starts, so this path never centres the map.
            mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mLocationClient) {
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);

            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);

            mLocationOption.setSensorEnable(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //停掉原来，开始重新
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Required by AMap.OnMapClickListener; taps on the map do not change the selected address.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 定位结果的回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is success. On any other code the error is only logged; the client is not
        // stopped and the map is not centred.
        if (aMapLocation.getErrorCode() == 0) {
            Lg.d("location ,onLocationChanged :" + aMapLocation.toString());
            // Setting mCurLatLng before setMapCenter makes the fresh fix win, because setMapCenter
            // only fills mCurLatLng when it is null, even if a stored address exists.
            mCurLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            curLocationData = AddressData.transFromAMapLocation(aMapLocation);
            // Stopping after the first good fix makes this a one-shot location. Storing it lets
            // the next initData skip locating.
            mLocationClient.stopLocation();
            //此处停止定位，只能定位一次，然后把要获取的数据存在这里面
            AddressData.setLocationData(mContext, curLocationData);
            setMapCenter();
        } else {
            Lg.d("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    }

    /**
     * Picks the centre. An existing mCurLatLng is kept; otherwise the stored address is used if it
     * is non-empty, else curLocationData. It also loads curAddressData, which getCityData and
     * later searches read.
     */
    private void setMapCenter() {
        curAddressData = AddressData.getFakeAddressData(mContext);
        if (null == curAddressData || curAddressData.isEmpty()) {
            if (null == mCurLatLng) {
                mCurLatLng = new LatLng(curLocationData.getLatitude(), curLocationData.getLongitude());
            }
        } else {
            if (null == mCurLatLng) {
                mCurLatLng = new LatLng(curAddressData.getLatitude(), curAddressData.getLongitude());
            }
        }
        initFunBtn();
        // Zoom 16 with tilt 0 and bearing 0; moveCamera jumps without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurLatLng, 16, 0, 0));
        //可以设置一个地图的缩放比例，这样切换中心点时更容易切换
        aMap.moveCamera(cameraUpdate);
        initMarkLogo();
    }

    /**
     * Decodes the icon on each call and places the marker at mCurLatLng, so it must run after
     * mCurLatLng is set.
     */
    private void initMarkLogo() {
        if (null != marker) {
            marker.remove();
        }
        Bitmap locationImage = BitmapFactory.decodeResource(getResources(), R.mipmap.create_icon_location);
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(locationImage))
                .position(mCurLatLng).setFlat(true).draggable(false);
        marker = aMap.addMarker(markerOptions);
    }

    @Override
    protected void initListener() {
        cancelBtn.setOnClickListener(v -> finish());
        // Clearing the text fires afterTextChanged with an empty key. That hides the clear button
        // and sends no query, but the old results stay in the list.
        clearBtn.setOnClickListener(v -> inputBox.setText(""));
        searchResultAdapter.setOnItemClickListener(new AbsRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position maps directly into searchDataList because the adapter was given
                // that same list.
                SearchData searchData = searchDataList.get(position);
                Log.e(TAG, "initListener() SearchData = " + searchData);
                // Order matters: curAddressData is set and persisted before updateMapCenter reads
                // it, and only then is the change broadcast.
                curAddressData = AddressData.transFromSearchData(searchData);
                AddressData.setFakeAddressData(mContext, curAddressData);
                updateMapCenter();
                // The same string is posted as both payload and tag; subscribers on that tag
                // reload the stored address.
                RxBus.getDefault().post("UpdateFakeAddressData", "UpdateFakeAddressData");
                showToast("地址修改成功！");
            }
        });
        inputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty: no query is sent and the
                // clear button hides.
                String seKey = s.toString().trim();
                searchKey = seKey;
                initFunBtn();
                if (!TextUtils.isEmpty(seKey)) {
                    searchAddressByKey(seKey);
                }
            }
        });
        // Runs once at setup, so it logs only the initial empty key.
        Log.d(TAG, "initListener() , searchKey = " + searchKey);
    }

    /**
     * Unlike setMapCenter, this always overwrites mCurLatLng with curAddressData's coordinates.
     */
    private void updateMapCenter() {
        mCurLatLng = new LatLng(curAddressData.getLatitude(), curAddressData.getLongitude());
        initFunBtn();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurLatLng, 16, 0, 0));
        //可以设置一个地图的缩放比例，这样切换中心点时更容易切换
        aMap.moveCamera(cameraUpdate);
        initMarkLogo();
    }

    /**
     * The clear button is visible and cancel is enabled only for a non-empty key; for input "  "
     * the key is "", so clear is GONE and cancel is disabled.
     */
    private void initFunBtn() {
        clearBtn.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
        cancelBtn.setEnabled(!TextUtils.isEmpty(searchKey));
    }

    private void searchAddressByKey(String key) {
        String city = getCityData();
        Log.d(TAG, "searchAddressByKey(), key = " + key + " , cityData = " + city);
        // Every edit with a non-empty key issues a new asynchronous request, and each answer is
        // delivered to onGetInputtips.
        InputtipsQuery inputQuery = new InputtipsQuery(key, "");
        //关键字查询，inputQuery 为输入提示查询的query
        Inputtips inputTips = new Inputtips(mActivity, inputQuery);
        inputTips.setInputtipsListener(this);
        //开始异步查询
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Returns the city of the address now shown, or "" before any address is loaded.
     */
    private String getCityData() {
        if (null != curAddressData) {
            return curAddressData.getCity();
        }
        return "";
    }

    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        Log.e(TAG, "onGetInputtips(), code = " + resultCode);
        // 1000 为查询成功
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            // A null or empty list keeps the previous results and only shows a toast.
            if (ListUtil.isNotEmpty(list)) {
                int size = list.size();
                // The old results are cleared only once a non-empty response has arrived.
                searchDataList.clear();
                for (int i = 0; i < size; i++) {
                    Tip tip = list.get(i);
                    Log.d(TAG, "onGetInputtips(), tip = " + tip);
                    if (null != tip) {
                        LatLonPoint latLonPoint = tip.getPoint();
                        String adcode = tip.getAdcode();
                        // Tips without a point or an adcode are skipped, so only tips with
                        // coordinates become selectable. With 3 tips of which 1 has no point, 2
                        // rows remain.
                        if (null != latLonPoint && !TextUtils.isEmpty(adcode)) {
                            SearchData tempData = SearchData.trans(tip);
                            tempData.setKey(searchKey);
                            Log.e(TAG, "onGetInputtips() , SearchData = " + tempData.toString());
                            searchDataList.add(tempData);
                        }
                    }
                    // This runs on every iteration with the same list, so the adapter ends up
                    // holding the full filtered list after the last tip.
                    searchResultAdapter.setData(searchDataList);
                }
            } else {
                showToast("当前暂无搜索数据，请换个地点搜索");
            }
        } else {
            // Non-success codes are turned into a user message by AmapToastUtil.
            AmapToastUtil.showerror(mContext, resultCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle events forwarded to it to render and pause
        // correctly.
        if (null != mapview) {
            mapview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapview) {
            mapview.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that initMapConfig later passes to mapview.onCreate.
        mapview.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The location client is stopped, unregistered and destroyed before the activity is torn
        // down, so no callback reaches a destroyed page.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
        if (null != mapview) {
            mapview.onDestroy();
        }
    }
}
