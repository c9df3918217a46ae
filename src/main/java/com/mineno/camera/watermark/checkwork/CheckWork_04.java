/*
 * Fills a watermark layout with coordinates, a combined date-weekday-time line, a theme, location
 * and weather from the WaterMarkData bean kept by BaseLocationWatermarkView. initView binds the
 * five TextViews by id in the layout from getLayoutId, and every other method writes through them,
 * so it must run first. initSyData fills the theme, location, coordinates and the clock-based date
 * line. tryUpdateSyData rewrites every view from edited bean content. A chosen address redraws
 * both location and coordinates, while a map fix in setLocationStr redraws only the location line.
 */
package com.mineno.camera.watermark.checkwork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mineno.camera.base.BaseLocationWatermarkView;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.util.FormatUtils;
import com.mineno.mndy.R;
import com.mineno.mndy.data.AddressData;

public class CheckWork_04 extends BaseLocationWatermarkView {

    /**
     * tvDate shows date, weekday and time on one line through FormatUtils.getDateAndTime.
     */
    private TextView tvLatlong, tvDate, tvTheme, tvLoc, tvWeather;

    public CheckWork_04(Context context, WaterMarkData bean) {
        super(context, bean);
    }

    public CheckWork_04(Context context, AttributeSet attrs, WaterMarkData bean) {
        super(context, attrs, bean);
    }

    public CheckWork_04(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData bean) {
        super(context, attrs, defStyleAttr, bean);
    }

    @Override
    protected void initView(View ll) {
        tvLatlong = (TextView) ll.findViewById(R.id.tv_project_latlong);
        tvDate = (TextView) ll.findViewById(R.id.tv_date_time);
        tvTheme = (TextView) ll.findViewById(R.id.tv_pro_theme);
        tvLoc = (TextView) ll.findViewById(R.id.tv_location);
        tvWeather = (TextView) ll.findViewById(R.id.tv_weather);
    }

    /**
     * Runs the base update first. The coordinates are then formatted with the bean config's
     * lat/long pattern, and the date line is built in the same date, week, time order as
     * initDateAndTimeFormat.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData bean) {
        super.tryUpdateSyData(bean);

        DataFormat format = bean.getMarkConfigModel().getFormat();
        tvLatlong.setText(FormatUtils.getLatLongFormat(bean.getLatAndLong().getContent(), format.getLatLangFormat()));
        tvDate.setText(FormatUtils.getDateAndTime(bean.getDate().getContent(), bean.getWeek().getContent(), bean.getTime().getContent()));
        tvLoc.setText("地点：" + FormatUtils.getLocationData(bean.getLocation().getContent()));
        tvTheme.setText(FormatUtils.themeFormat(bean.getPro_theme().getContent()));
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));

    }


    /**
     * After the base call, both the location line and the coordinates line are redrawn from the
     * bean, so they reflect the same chosen address.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation(), "地点：");
        DataFormat format = bean.getMarkConfigModel().getFormat();
        tvLatlong.setText(FormatUtils.getLatLongFormat(bean.getLatAndLong().getContent(), format.getLatLangFormat()));
    }

    /**
     * Only tvLoc is redrawn here, using this.mapLocation as it stands after the base call;
     * tvLatlong is not touched.
     */
    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        super.setLocationStr(mapLocation);
        //地址回调
        setLoc(tvLoc, bean.getLocation(), this.mapLocation, "地点：");
    }

    /**
     * Rewrites only the weather line, joining weather and temperature through getWeatherData
     * behind "天气：".
     */
    @Override
    protected void updateWeather() {
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));
    }

    /**
     * The clock is read before anything else and passed on, so the date line shows that one
     * instant.
     */
    @Override
    protected void initSyData() {
        long currentTime = System.currentTimeMillis();
        WaterMarkConfigModel markConfigModel = bean.getMarkConfigModel();
        DataFormat format = markConfigModel.getFormat();
        tvTheme.setText(FormatUtils.themeFormat(bean.getPro_theme().getContent()));
        tvLoc.setText("地点：" + FormatUtils.getLocationData(bean.getLocation().getContent()));
        tvLatlong.setText(FormatUtils.getLatLongFormat(bean.getLatAndLong().getContent(), format.getLatLangFormat()));

        initDateAndTimeFormat(currentTime, markConfigModel);
    }

    /**
     * The timestamp is formatted once with the config's time pattern and once with its date
     * pattern, and getWeek() supplies the weekday. All three are merged into tvDate.
     */
    private void initDateAndTimeFormat(long dateTime, WaterMarkConfigModel markConfigModel) {
        DataFormat format = markConfigModel.getFormat();
        String timeTxt = FormatUtils.getTimeFromMills(dateTime, format.getTimeFormat());
        String dateTxt = FormatUtils.getTimeFromMills(dateTime, format.getDateFormat());
        String week = getWeek();
        tvDate.setText(FormatUtils.getDateAndTime(dateTxt, week, timeTxt));
    }

    /**
     * This layout must contain the five ids that initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.watermark_check_work_04;
    }
}
