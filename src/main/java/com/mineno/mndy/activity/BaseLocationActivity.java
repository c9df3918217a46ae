/*
 * An abstract base activity that gathers the current place, weather and temperature, then writes
 * them, with the date, into watermark cell groups on a photo editor. initData must run first,
 * because it fills currentDate, weekdayStr and weathers, which the later steps read. A granted
 * location permission leads to startLocation. Its AMap listener sets locationStr from the first
 * usable address field and asks the weather service by the fix's area code. The weather reply sets
 * weatherStr and temp. usePhotoEditor must create mPhotoEditor before updateCellGroup,
 * updateFullViewEdit or removeFUllView use it, and onDestroy stops the location client.
 */
package com.mineno.mndy.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import cn.julia.superpermission.PermissionMgr;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.fh.amap.api.FhAmapApiServiceHelper;
import com.fh.amap.api.base.AmapBaseObserver;
import com.fh.amap.api.bean.WbaseModel;
import com.fh.amap.api.bean.WeatherModel;
import com.mineno.mndy.R;
import com.mineno.tools.debug.Lg;
import com.mineno.ui.vb.VbBaseActivity;
import com.mineno.watermark.dialog.WaterMarkEditorDialog;
import com.syvilor.library.dialog.PropertyConfig;
import com.syvilor.library.photoEdit.OnPhotoEditorListener;
import com.syvilor.library.photoEdit.PhotoEditor;
import com.syvilor.library.melbebex.cell.CellCircleText;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.melbebex.cell.CellWXB;
import com.syvilor.library.melbebex.cell.CellWeather;
import com.syvilor.library.melbebex.cell.MarkCell;
import com.syvilor.library.util.BitmapUtil;
import com.syvilor.library.util.StringFormatUtils;

import java.util.Calendar;
import java.util.List;

public abstract class BaseLocationActivity<VB extends ViewBinding> extends VbBaseActivity<VB> {
    private static final String TAG = "BaseLocationActivity";
    /**
     * Chinese weekday name computed once in initData from currentDate; cells of type 4 show it.
     */
    protected String weekdayStr;
    /**
     * Weather text from the first entry of the live weather reply; empty until a reply arrives,
     * and it drives both the weather text cells and the weather icon choice.
     */
    protected String weatherStr;
    /**
     * Written by the location listener only while it is empty, so the first usable fix fixes the
     * place for the life of the activity.
     */
    protected String locationStr;
    /**
     * Captured once in initData; time, date and weekday cells all derive from this single moment.
     */
    protected Calendar currentDate;


    /**
     * Created by usePhotoEditor; updateCellGroup, updateFullViewEdit and removeFUllView
     * dereference it.
     */
    protected PhotoEditor mPhotoEditor;

    /**
     * Each startLocation call that gets past its early return builds a new client here; onDestroy
     * stops and clears the one held at that time.
     */
    protected AMapLocationClient mLocationClient = null;

    /**
     * Loaded in initData from a resource array; the index of the first entry found inside
     * weatherStr becomes the weather icon's file number.
     */
    protected String[] weathers;

    protected CellGroup fullWatermarksvg = null;

    /**
     * Stays true until a weather reply brings both a non-empty weather and a non-empty
     * temperature; while true, each handled fix requests weather again and the client is not
     * stopped.
     */
    private boolean isFirstGet = true;

    /**
     * Temperature text from the weather reply; cells show it with a °C suffix.
     */
    protected String temp;

    @Override
    protected void initData() {
        //时间的格式
        currentDate = Calendar.getInstance();
        // getWeek reads currentDate, so it must be assigned on the line before.
        weekdayStr = getWeek();
        weathers = getResources().getStringArray(R.array.weather_list);
    }

    /**
     * Starts location with the callback only when permission is granted; on denial nothing runs,
     * so callBack never fires.
     */
    protected void checkLocationPermission(LocationWeatherCallBack callBack) {
        PermissionMgr.permission("LOCATION")
                .setDesc("定位权限：用于获取当前所在的位置，并根据位置信息获取天气信息,显示在水印上。")
                .callback(new PermissionMgr.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startLocation(callBack);
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }

    protected boolean isFirstRefresh = true;

    /**
     * Variant without a callback: it returns at once when place, weather and temperature are all
     * known, and otherwise locates exactly like the callback variant but notifies no one.
     */
    protected void startLocation() {
        if (!TextUtils.isEmpty(locationStr) && !TextUtils.isEmpty(weatherStr) && !TextUtils.isEmpty(temp)){
            return;
        }
        try {
            // Building the client can throw; the catch below then only logs, and every cached
            // value stays as it was.
            mLocationClient = new AMapLocationClient(mContext);
            mLocationClient.setLocationListener(aMapLocation -> {
                // Error code 0 marks a successful fix; null or failed fixes are ignored while the
                // client keeps polling.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    // Once locationStr holds text, later fixes skip this whole block, so the first
                    // usable fix wins.
                    if (TextUtils.isEmpty(locationStr)) {
                        // Fallback order: area-of-interest name, then point-of-interest name, then
                        // street plus number, then district, and finally the full address.
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            locationStr = aMapLocation.getAoiName();
                        } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                            locationStr = aMapLocation.getPoiName();
                        } else if (!TextUtils.isEmpty(aMapLocation.getStreet() + aMapLocation.getStreetNum())) {
                            locationStr = aMapLocation.getStreet() + aMapLocation.getStreetNum();
                        } else if (!TextUtils.isEmpty(aMapLocation.getDistrict())) {
                            locationStr = aMapLocation.getDistrict();
                        } else {
                            locationStr = aMapLocation.getAddress();
                        }

                        if (isFirstGet) {
                            // Passes no callback, so the reply only updates weatherStr and temp
                            // for later reads.
                            getWeather(aMapLocation.getAdCode(), null);
                        }

                        if (!TextUtils.isEmpty(locationStr)) {
                            // Stopping needs a completed weather reply; on the fix that first
                            // fills locationStr, isFirstGet is still true unless that reply has
                            // already come, so the client keeps running.
                            if (!isFirstGet) {
                                mLocationClient.stopLocation();
                            }
                        }
                    }
                }
            });
            //设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A one-second interval with repeated fixes keeps the listener firing until
            // stopLocation is reached here or in onDestroy.
            option.setInterval(1000);//可选，设置定位间隔
            option.setOnceLocation(false);//可选，设置是否单次定位
            option.setSensorEnable(true);//可选，设置是否使用传感器
            option.setGpsFirst(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        } catch (Exception e) {
            // A setup failure is only logged; nothing is retried.
            e.printStackTrace();
            Log.e("BaseLocationActivity", "setLocation(), error : " + e.getMessage());
        }
    }

    protected void startLocation(LocationWeatherCallBack callBack) {
        // With all three values already cached, onUpdate runs synchronously and no client is
        // built.
        if (!TextUtils.isEmpty(locationStr) && !TextUtils.isEmpty(weatherStr) && !TextUtils.isEmpty(temp)){
            callBack.onUpdate();
            return;
        }
        try {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationClient.setLocationListener(aMapLocation -> {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    if (TextUtils.isEmpty(locationStr)) {
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            locationStr = aMapLocation.getAoiName();
                        } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                            locationStr = aMapLocation.getPoiName();
                        } else if (!TextUtils.isEmpty(aMapLocation.getStreet() + aMapLocation.getStreetNum())) {
                            locationStr = aMapLocation.getStreet() + aMapLocation.getStreetNum();
                        } else if (!TextUtils.isEmpty(aMapLocation.getDistrict())) {
                            locationStr = aMapLocation.getDistrict();
                        } else {
                            locationStr = aMapLocation.getAddress();
                        }

                        // While the weather is still missing, onUpdate runs once its reply (or
                        // failure) has come in, so the cells show it.
                        if (isFirstGet) {
                            // The reply handler calls onUpdate on success, on error and on an
                            // empty list alike.
                            getWeather(aMapLocation.getAdCode(), callBack);
                        }

                        // Same stop rule as in the variant without a callback.
                        if (!TextUtils.isEmpty(locationStr)) {
                            if (!isFirstGet) {
                                mLocationClient.stopLocation();
                            }
                        }
                        // Runs after every fix handled while locationStr was empty, even if the
                        // fallbacks left it empty.
                        if (!isFirstGet) {
                            callBack.onUpdate();
                        }
                    }
                }
            });
            //设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(1000);//可选，设置定位间隔
            option.setOnceLocation(false);//可选，设置是否单次定位
            option.setSensorEnable(true);//可选，设置是否使用传感器
            option.setGpsFirst(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // If setup throws, this path never calls onUpdate.
            Log.e("BaseLocationActivity", "setLocation(), error : " + e.getMessage());
        }
    }

    /**
     * Maps currentDate's DAY_OF_WEEK to a Chinese weekday name; for example Calendar.MONDAY, which
     * is 2, gives 星期一. It needs initData to have set currentDate, and a standard Calendar only
     * yields 1 to 7, so the empty-string fallback is not reached.
     */
    public String getWeek() {
        switch (currentDate.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期日";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
        }
        return "";
    }


    /**
     * The request is asynchronous, so weatherStr and temp change later on the observer's callbacks
     * and not before this method returns.
     */
    private void getWeather(String adCode, LocationWeatherCallBack callBack) {
        Lg.d("BaseWaterMarkerActivity", "run here");
        //请求
        FhAmapApiServiceHelper.getInstance().weatherBaseInfo(adCode, new AmapBaseObserver<WeatherModel>() {
            @Override
            public void onNext(WeatherModel deliveryFreightModel) {
                // A null or empty lives list leaves weatherStr, temp and isFirstGet unchanged, but
                // the callback below still fires.
                List<WbaseModel> list = deliveryFreightModel.getLives();
                if (list != null && list.size() > 0){
                    // Only the first entry is read; both fields are overwritten even when one of
                    // them comes back empty, and isFirstGet clears only when both hold text.
                    weatherStr = list.get(0).getWeather();
                    temp = list.get(0).getTemperature();
                    if (!TextUtils.isEmpty(weatherStr) && !TextUtils.isEmpty(temp)){
                        isFirstGet = false;
                    }

                }
                if (callBack != null) callBack.onUpdate();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the callback still runs, so the caller can render its fallback texts.
                super.onError(e);
                if (callBack != null) callBack.onUpdate();
            }
        });
    }

    /**
     * Creates the editor on the given layout and wires its edit action to an editor dialog; it
     * must run before any method that adds or removes watermarks.
     */
    protected void usePhotoEditor(RelativeLayout wv) {
        mPhotoEditor = new PhotoEditor(this, wv);
        mPhotoEditor.setPhotoEditorListener(new OnPhotoEditorListener() {

            @Override
            public void onEditWater(View view, CellGroup cellGroup) {
                WaterMarkEditorDialog editorDialog = new WaterMarkEditorDialog(mActivity, R.style.fullDialog, cellGroup);
                editorDialog.setOnWaterMarkEditListener(watermark -> {
                    // The old group is deleted before the edited one is added, so the result takes
                    // its place instead of sitting beside it.
                    mPhotoEditor.deleteWater(cellGroup);
                    mPhotoEditor.addWater(watermark);
                });
                editorDialog.show();
                WindowManager.LayoutParams layoutParams = editorDialog.getWindow().getAttributes();
                DisplayMetrics metrics = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                Rect frame = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // The dialog fills the real screen below the visible frame's top; for example, a
                // 2400-pixel-high screen with frame.top at 80 gives a 2320-pixel height, with the
                // full real width.
                layoutParams.height = metrics.heightPixels - frame.top;
                layoutParams.width = metrics.widthPixels;
                editorDialog.getWindow().setAttributes(layoutParams);
            }

            @Override
            public void onAlphaSeek(float alphaValue) {

            }

            @Override
            public void onCheckedWater(boolean isChecked) {

            }

        });
    }


    /**
     * Fills each child cell by its kind from the cached values, then adds the whole group to the
     * editor. Text types map as follows: 1 place, 2 time, 3 date, 4 weekday, 5 weather, 6
     * temperature, and 7 to 10 entries of the CellWXB_Info property.
     */
    protected void updateCellGroup(CellGroup cellGroup) {
        List<MarkCell> cells = cellGroup.getChildrenCell();
        for (MarkCell cell : cells) {
            if (cell instanceof CellText) {
                CellText textCell = (CellText) cell;
                // Clears every text cell's font style, whereas updateFullViewEdit keeps it.
                textCell.setFontStyle("");
                if (textCell instanceof CellCircleText) {
                    // Circle text cells take the configured text whatever their type.
                    textCell.setContent(PropertyConfig.getAppConfig(this).getProperty("CellCircleText_Info"));
                } else {
                    switch (textCell.getType()) {
                        case 1:
                            if (TextUtils.isEmpty(locationStr)) {
                                textCell.setContent("获取位置失败\n请检查是否打开gps,或者重新添加");
                            } else {
                                textCell.setContent(locationStr);
                            }
                            break;
                        case 2:
                            // Time and date both come from the initData snapshot, not from the
                            // current clock.
                            textCell.setContent(StringFormatUtils.getTimeFromMS(currentDate.getTimeInMillis(), StringFormatUtils.timeFormat));
                            break;
                        case 3:
                            textCell.setContent(StringFormatUtils.getTimeFromMS(currentDate.getTimeInMillis(), StringFormatUtils.dateFormat));
                            break;
                        case 4:
                            textCell.setContent(weekdayStr);
                            break;
                        case 5:
                            if (TextUtils.isEmpty(weatherStr)) {
                                textCell.setContent("天气错误");
                            } else {
                                textCell.setContent(weatherStr);
                            }
                            break;
                        case 6:
                            if (TextUtils.isEmpty(temp)) {
                                // A missing temperature leaves the cell blank here, while the
                                // full-view path shows an error message instead.
                                textCell.setContent("");
                            } else {
                                textCell.setContent(temp + "°C");
                            }
                            break;
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            String info = PropertyConfig.getAppConfig(this).getProperty("CellWXB_Info");
                            if (!TextUtils.isEmpty(info)) {
                                String[] infoArr = info.split(",");
                                for (int i = 0; i < infoArr.length; i++) {
                                    // type7对应索引1
                                    textCell.setContent(infoArr[textCell.getType() - 6]);
                                }
                            }
                            break;
                    }
                }
            } else if (cell instanceof CellWeather) {
                CellWeather weather = (CellWeather) cell;
                if (TextUtils.isEmpty(weather.getStyle())) {
                    // A weather cell with no style uses the default icon folder.
                    weather.setStyle("weather/w1/");
                }
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(weatherStr)) {
                    // Array order decides the icon: the first entry contained in weatherStr wins,
                    // and its index becomes the file name, so a match at index 3 with the default
                    // style loads weather/w1/3.png.
                    for (int i = 0; i < weathers.length; i++) {
                        if (weatherStr.contains(weathers[i])) {
                            bitmap = BitmapUtil.getBitmapFromAsset(this, weather.getStyle() + i + ".png");
                            break;
                        }
                    }
                }
                if (bitmap == null) {
                    // With no weather text, no match, or a null bitmap from the lookup, the icon
                    // falls back to file 0 of the same style.
                    bitmap = BitmapUtil.getBitmapFromAsset(this, weather.getStyle() + 0 + ".png");
                }
                weather.setPngBitmap(bitmap);
            } else if (cell instanceof CellWXB) {
                CellWXB wxb = (CellWXB) cell;
                // Forces the cell to be square by copying its height into its width.
                wxb.setWidth(wxb.getHeight());
                String info = PropertyConfig.getAppConfig(this).getProperty("CellWXB_Info");
                String isHide = PropertyConfig.getAppConfig(this).getProperty("CellWXB_Hide");
                // Both properties must be present. Flag i applies to info cell i, and only "0"
                // shows that cell; for example "0,1" shows the first cell and hides the second.
                // Flags beyond the number of info cells are ignored, and content is set only where
                // the info list has an entry at that index.
                if (!TextUtils.isEmpty(isHide) && !TextUtils.isEmpty(info)) {
                    String[] infoArr = info.split(",");
                    String[] isHideArr = isHide.split(",");
                    List<CellText> cellTexts = wxb.getInfoCells();
                    for (int i = 0; i < isHideArr.length; i++) {
                        if (i < cellTexts.size()) {
                            CellText cellText = wxb.getInfoCells().get(i);
                            cellText.setShow(isHideArr[i].equals("0"));
                            if (i < infoArr.length) {
                                cellText.setContent(infoArr[i]);
                            }
                        }
                    }
                }
            }
        }
        // The group is added even when no child cell matched any branch.
        mPhotoEditor.addWater(cellGroup);
    }


    //全屏水印替换
    protected void updateFullViewEdit(CellGroup cellGroup) {
        List<MarkCell> cells = cellGroup.getChildrenCell();
        for (MarkCell cell : cells) {
            if (cell instanceof CellText) {
                CellText textCell = (CellText) cell;
                // Re-applies the cell's current style instead of clearing it.
                textCell.setFontStyle(textCell.getFontStyle());
                if (textCell instanceof CellCircleText) {
                    textCell.setContent(PropertyConfig.getAppConfig(this).getProperty("CellCircleText_Info"));
                } else {
                    switch (textCell.getType()) {
                        case 1:
                            if (TextUtils.isEmpty(locationStr)) {
                                textCell.setContent("获取位置失败\n请检查是否打开gps,或者重新添加");
                            } else {
                                textCell.setContent(locationStr);
                            }
                            break;
                        case 2:
                            textCell.setContent(StringFormatUtils.getTimeFromMS(currentDate.getTimeInMillis(), StringFormatUtils.timeFormat));
                            break;
                        case 3:
                            textCell.setContent(StringFormatUtils.getTimeFromMS(currentDate.getTimeInMillis(), StringFormatUtils.dateFormat));
                            break;
                        case 4:
                            textCell.setContent(weekdayStr);
                            break;
                        case 5:
                            if (TextUtils.isEmpty(weatherStr)) {
                                textCell.setContent("天气错误");
                            } else {
                                textCell.setContent(weatherStr);
                            }
                            break;
                        case 6:
                            if (TextUtils.isEmpty(temp)) {
                                textCell.setContent("获取温度失败，请检查网络");
                            } else {
                                textCell.setContent(temp + "°C");
                            }
                            break;
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            String info = PropertyConfig.getAppConfig(this).getProperty("CellWXB_Info");
                            if (!TextUtils.isEmpty(info)) {
                                String[] infoArr = info.split(",");
                                for (int i = 0; i < infoArr.length; i++) {
                                    // type7对应索引1
                                    textCell.setContent(infoArr[textCell.getType() - 6]);
                                }
                            }
                            break;
                    }
                }
            }
        }
        // Goes to the full-view slot rather than the ordinary watermark list used by
        // updateCellGroup.
        mPhotoEditor.addFullViewEdit(cellGroup);
    }

    protected void removeFUllView() {
        // Needs usePhotoEditor to have run, since it dereferences mPhotoEditor.
        mPhotoEditor.removeFullView();
    }


    @Override
    protected void onDestroy() {
        //释放
        if (mLocationClient != null) {
            // Stopping and clearing the client before super.onDestroy keeps further fixes from
            // reaching a listener whose activity is being destroyed.
            mLocationClient.stopLocation();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Carries no data; the receiver reads locationStr, weatherStr and temp itself after onUpdate.
     */
    public interface LocationWeatherCallBack {
        public void onUpdate();
    }
}
