/*
 * Presents a full-height bottom sheet where the user types a place name and picks either the typed
 * text itself or a nearby point of interest from an AMap POI search. On creation it asks
 * FhAmapLocationManager for the current position, and the first successful fix fills location and
 * city and triggers a search. Each text change rebuilds poiItemList with a typed-text row first,
 * then starts a search whose successful, still-current result is appended after that row. The
 * chosen row reaches the LocationChooseListener as text.
 */
package com.syvilor.library.photoEdit.editview.location;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fh.amap.api.bean.CoordinateModel;
import com.fh.amap.map.utils.FhAmapLocationManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvilor.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  位置选择 BottomSheetDialogFragment
 */
public class LocationEditorDialogFragment extends BottomSheetDialogFragment implements PoiSearch.OnPoiSearchListener,
        AMapLocationListener {

    public static final String TAG = "LocationEditorDialogFragment";

    private Context mContext;
    private RecyclerView recycler_view;
    private EditText et_input_content;
    /**
     * Backs the list adapter; the typed-text row, when there is input, sits at index 0 and search
     * hits follow it.
     */
    private List<PoiItem> poiItemList = new ArrayList<>();
    private LocationListAdapter locationListAdapter;
    private InputMethodManager mInputMethodManager;
    private PoiSearch.Query query;
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    /**
     * Last text read from the input by refresh(); still null if a location fix starts a search
     * before any typing, and used as the search keyword.
     */
    private String content;
    /**
     * City code from the first successful fix; while it is empty, onLocationChanged keeps
     * accepting fixes.
     */
    private String city;
    /**
     * Coordinates of that fix, passed to the search and attached to the typed-text row; null until
     * a fix arrives.
     */
    private LatLonPoint location;
    /**
     * Incremented for each search; a result is used only when its captured value still equals this
     * field. Example: typing "a" starts search 1, then "ab" starts search 2, so a late reply for
     * search 1 is dropped.
     */
    private int searchGeneration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        aMapWebLocation();
        et_input_content = view.findViewById(R.id.et_input_content);
        recycler_view = view.findViewById(R.id.recycler_view);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setHasFixedSize(true);
        locationListAdapter = new LocationListAdapter(getContext(), poiItemList);
        recycler_view.setAdapter(locationListAdapter);

        et_input_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // refresh runs first so content holds the new text when startSearch reads
                        // it.
                        refresh();
                        startSearch();
                    }
                }
        );

        // Taps are ignored until setLocationChooseListener has been called.
        locationListAdapter.setOnItemClickListener(text -> {
            if (locationChooseListener != null) {
                locationChooseListener.onDone(text);
            }
        });
    }

    private void aMapWebLocation() {
        Log.d(TAG, "aMapWebLocation()");
        FhAmapLocationManager.getInstance(mContext).queryCurrentLocation(new FhAmapLocationManager.OnResultCallBack() {
            @Override
            public void onSucceed(CoordinateModel coordinateModel) {
                Log.d(TAG, "onSucceed() CoordinateModel");
                if (coordinateModel != null) {
                    coordinateModel.getRegeocode();
                }
            }

            @Override
            public void onSucceed(AMapLocation aMapLocation) {
                Log.d(TAG, "onSucceed() AMapLocation");
                // Only a fix with error code 0 is forwarded; onLocationChanged checks the same
                // condition again because it can also be invoked directly as the location
                // listener.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    onLocationChanged(aMapLocation);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                Log.d(TAG, "onFailed()");
                // Code 12 gets a long toast asking the user to turn on the location service switch
                // in settings; any other code shows the raw message briefly.
                if (errorCode == 12) {
                    Toast.makeText(mContext.getApplicationContext(), "请在设置中打开定位服务开关", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "error :" + msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Once a fix yields a non-empty city code, later fixes are ignored and the search area
        // stays put; an empty code leaves city empty, so the next fix is tried again.
        if (TextUtils.isEmpty(city) && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            location = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            city = aMapLocation.getCityCode();
            startSearch();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 将对话框的高度占满全屏
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material bottom sheet dialog's container id.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // 设置高度为满屏
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // 设置折叠时的高度
        View view = getView();
        // Posted so the code runs after layout, when getMeasuredHeight returns the real height
        // instead of 0.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            // Peek height is the measured view height minus the x200 dimension; for example 1600
            // px measured and 300 px for the dimension leave the collapsed sheet 1300 px tall.
            int peekHeight = view.getMeasuredHeight() - (int) mContext.getResources().getDimension(R.dimen.x200);
            behavior.setPeekHeight(peekHeight);
            // 设置背景色
            parent.setBackgroundColor(Color.WHITE);
        });
    }


    // 刷新
    private void refresh() {
        content = et_input_content.getText().toString();
        // Clears every row, dropping earlier results; this happens on each keystroke and again
        // before each loaded result.
        poiItemList.clear();
        if (!TextUtils.isEmpty(content)) {
            // For input "park" the row carries "park" and the prompt 将"park"作为位置, letting the user
            // keep the typed text as the location; location may still be null here.
            PoiItem poiItem = new PoiItem("", location, content, "将" + "\"" + content + "\"" + "作为位置");
            poiItemList.add(poiItem);
        }
    }

    // 开始搜索
    private void startSearch() {
        Log.d(TAG, "SearchLocation,搜索关键字 :" + content + "; 当前定位 :" + city + "; location :" + location);
        searchAmapWebCity();
    }

    private void searchAmapWebCity() {
        // Capturing the incremented value lets the callback tell whether a newer search started in
        // the meantime.
        final int generation = ++searchGeneration;
        // content, city and location are read when the call is made, so a later keystroke does not
        // change this request.
        FhAmapLocationManager.getInstance(getActivity()).startSearch(content, city, location, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Only results with code 1000 (success) are loaded. Other codes leave the list as
                // refresh() left it. Results of a search that a newer one replaced are ignored.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && generation == searchGeneration) {
                    Log.d(TAG, "searchAmapWebCity(),onPoiSearched()");
                    // refresh runs again so the typed-text row is rebuilt from the current input
                    // and older results are cleared before these are appended.
                    refresh();
                    ArrayList<PoiItem> poiItemArrayList = poiResult.getPois();
                    loadLocation(poiItemArrayList);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                Log.d(TAG, "searchAmapWebCity() , onPoiItemSearched()  ; rCode = " + i + " ; poiItem = " + poiItem);
            }
        });

    }

    // 加载获取的位置信息，更新列表
    private void loadLocation(List<PoiItem> newItems) {
        // Appends after whatever refresh left, so the typed-text row stays first; the adapter is
        // then handed the same list object.
        poiItemList.addAll(newItems);
        locationListAdapter.setPoiItemList(poiItemList);
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Loads only when the result belongs to the query held in the query field; unlike
                // the search callback, this path appends without calling refresh first.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    loadLocation(poiResult.getPois());
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Receives the text of the row the user picked.
     */
    public interface LocationChooseListener {
        void onDone(String content);
    }

    private LocationChooseListener locationChooseListener;

    public void setLocationChooseListener(LocationChooseListener editListener) {
        this.locationChooseListener = editListener;
    }
}
