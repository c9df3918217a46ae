/*
 * Renders a work watermark with separate time, weekday and date lines, a labelled address and a
 * labelled line that merges weather and temperature. initView binds the views, and initSyData sets
 * only the clock-derived lines. The location and weather hooks fill the remaining lines as that
 * data arrives, while tryUpdateSyData refreshes every line from an edited config.
 */
package com.mineno.camera.watermark.work;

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

public class Work_02 extends BaseLocationWatermarkView {

    private TextView tvTime;
    private TextView tvWeek;
    private TextView tvDate;
    private TextView tvDay;
    private TextView tvWeather;
    private TextView tvLoc;
    private String logoPath = null;

    public Work_02(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData config) {
        super(context, attrs, defStyleAttr, config);
    }

    public Work_02(Context context, AttributeSet attrs, WaterMarkData config) {
        super(context, attrs, config);
    }

    public Work_02(Context context, WaterMarkData config) {
        super(context, config);
    }

    @Override
    protected void initView(View v) {
        tvTime = v.findViewById(R.id.tv_time);
        tvWeek = v.findViewById(R.id.tv_week);
        tvDate = v.findViewById(R.id.tv_date);
        tvWeather = v.findViewById(R.id.tv_weather);
        tvLoc = v.findViewById(R.id.tv_location);
        tvDay = v.findViewById(R.id.tv_day);
    }

    /**
     * getWeatherData merges weather and temperature into one string behind the weather label, the
     * same form updateWeather builds. The address carries the same label the location hooks pass
     * to their helpers.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData config) {
        super.tryUpdateSyData(config);
        tvTime.setText(config.getTime().getContent());
        tvWeek.setText(config.getWeek().getContent());
        tvDate.setText(config.getDate().getContent() + "");
        tvLoc.setText("地点：" + FormatUtils.getLocationData(config.getLocation().getContent()));
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(config.getWeather().getContent(), config.getTemp().getContent()));
    }

    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation(), "地点：");
    }

    /**
     * Once super has run, setLoc reads the inherited mapLocation field rather than the argument.
     */
    @Override
    public void setLocationStr(AMapLocation location) {
        super.setLocationStr(location);
        setLoc(tvLoc, bean.getLocation(), mapLocation, "地点：");
    }

    /**
     * Rebuilds the merged line from the bean's current weather and temperature fields, so it
     * matches what tryUpdateSyData would show.
     */
    @Override
    protected void updateWeather() {
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));
    }

    /**
     * Address and weather are not touched here; they keep their layout text until a location or
     * weather hook runs.
     */
    @Override
    protected void initSyData() {
        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }

    /**
     * A single clock reading feeds both patterns from the bean's format config, so time and date
     * describe the same instant; the weekday comes from the inherited getWeek.
     */
    private void initDateAndTimeFormat(long mills,  WaterMarkConfigModel markConfigModel) {
        DataFormat dataFormat = markConfigModel.getFormat();
        String time = FormatUtils.getTimeFromMills(mills, dataFormat.getTimeFormat());
        String date = FormatUtils.getTimeFromMills(mills, dataFormat.getDateFormat());
         String week = getWeek();
        tvWeek.setText(week);
        tvTime.setText(time);
        tvDate.setText(date + "");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_work_02;
    }
}
