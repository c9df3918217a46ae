/*
 * Renders a work watermark with theme, time, date, weekday, address, temperature and weather, each
 * on its own line. initView binds the views, and initSyData sets theme, address and the
 * clock-derived lines. The location and weather hooks fill temperature and weather.
 * tryUpdateSyData first passes the edited config to updateLatAndLangByEditor, then copies every
 * field into the views.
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

public class Work_03 extends BaseLocationWatermarkView {


    private TextView tvTime;
    private TextView tvDate;
    private TextView tvWeek;
    private TextView tvTemp;
    private TextView tvWeather;
    private TextView tvLoc;
    private TextView tvTheme;
    private String logoPath = null;

    public Work_03(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData config) {
        super(context, attrs, defStyleAttr, config);
    }

    public Work_03(Context context, AttributeSet attrs, WaterMarkData config) {
        super(context, attrs, config);
    }

    public Work_03(Context context, WaterMarkData config) {
        super(context, config);
    }

    @Override
    protected void initView(View v) {
        tvTime = v.findViewById(R.id.tv_time);
        tvDate = v.findViewById(R.id.tv_date);
        tvWeek = v.findViewById(R.id.tv_week);
        tvTheme = v.findViewById(R.id.tv_theme);
        tvTemp = v.findViewById(R.id.tv_temp);
        tvWeather = v.findViewById(R.id.tv_weather);
        tvLoc = v.findViewById(R.id.tv_location);
    }

    /**
     * updateLatAndLangByEditor sees the edited config before super.tryUpdateSyData does; moving it
     * after super changes that order. The views then show each field's content verbatim, with no
     * labels or formatting.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData config) {
        updateLatAndLangByEditor(config);
        super.tryUpdateSyData(config);
        tvTheme.setText(config.getPro_theme().getContent());
        tvWeek.setText(config.getWeek().getContent());
        tvTime.setText(config.getTime().getContent());
        tvDate.setText(config.getDate().getContent());
        tvLoc.setText(config.getLocation().getContent());
        tvTemp.setText(config.getTemp().getContent());
        tvWeather.setText(config.getWeather().getContent());
    }

    /**
     * Only the address line is redrawn, using the bean's location field after super applies the
     * substituted address.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation());
    }

    /**
     * After super runs, the helpers read the inherited mapLocation field to refresh address,
     * temperature and weather in one pass.
     */
    @Override
    public void setLocationStr(AMapLocation aMapLocation) {
        super.setLocationStr(aMapLocation);
        setLoc(tvLoc, bean.getLocation(), mapLocation);
        setTemp(tvTemp, bean.getTemp(), mapLocation);
        setWeather(tvWeather, bean.getWeather(), mapLocation);
    }

    /**
     * Reads the stored bean fields rather than the inherited getters, so the text is whatever
     * those fields hold at the time of the call.
     */
    @Override
    protected void updateWeather() {
        tvTemp.setText(bean.getTemp().getContent());
        tvWeather.setText(bean.getWeather().getContent());
    }

    /**
     * Temperature and weather are not set on first fill; they wait for the location or weather
     * hooks.
     */
    @Override
    protected void initSyData() {
        tvTheme.setText(bean.getPro_theme().getContent());

        tvLoc.setText(bean.getLocation().getContent());

        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }

    /**
     * One millisecond reading drives both patterns, so time and date agree. The weekday comes from
     * getWeek, not from the bean's week field.
     */
    private void initDateAndTimeFormat(long mills,  WaterMarkConfigModel markConfigModel) {
        DataFormat dataFormat = markConfigModel.getFormat();
        String time = FormatUtils.getTimeFromMills(mills, dataFormat.getTimeFormat());
        String date = FormatUtils.getTimeFromMills(mills, dataFormat.getDateFormat());
        String week = getWeek();
        tvTime.setText(time);
        tvWeek.setText(week);
        tvDate.setText(date);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.watermark_work_03;
    }
}
