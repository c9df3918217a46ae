/*
 * Fills a watermark layout with time, a date joined to its weekday, location, weather and remark
 * text from the WaterMarkData bean kept by BaseLocationWatermarkView. initView binds the five
 * TextViews by id in the layout from getLayoutId, and every other method writes through them, so
 * it must run first. initSyData fills the views from the bean and the current clock, and
 * tryUpdateSyData rewrites them from edited bean content. setLocationStr and setAddressDataByFake
 * redraw the location line through base helpers, and updateWeather redraws the weather line.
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

public class CheckWork_03 extends BaseLocationWatermarkView {

    private String logoPath = null;
    /**
     * tvDate carries both the date and the weekday here, joined by getDateAndWeek.
     */
    private TextView tvTime, tvDate, tvRemark, tvLoc, tvWeather;

    public CheckWork_03(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData bean) {
        super(context, attrs, defStyleAttr, bean);
    }

    public CheckWork_03(Context context, AttributeSet attrs, WaterMarkData bean) {
        super(context, attrs, bean);
    }

    public CheckWork_03(Context context, WaterMarkData bean) {
        super(context, bean);
    }

    @Override
    protected void initView(View ll) {
        tvTime = (TextView) ll.findViewById(R.id.tv_time);
        tvDate = (TextView) ll.findViewById(R.id.tv_date);
        tvRemark = (TextView) ll.findViewById(R.id.tv_pro_remark);
        tvLoc = (TextView) ll.findViewById(R.id.tv_location);
        tvWeather = (TextView) ll.findViewById(R.id.tv_weather);
    }

    /**
     * Runs the base update first, then rewrites all five views. The location and weather prefixes
     * match those in initSyData and updateWeather.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData bean) {
        super.tryUpdateSyData(bean);
        tvTime.setText(bean.getTime().getContent());
        // Uses getDateAndWeek just like initDateAndTimeFormat, so tvDate keeps the same shape
        // after an update. The weekday is the one stored with the edited date.
        tvDate.setText(FormatUtils.getDateAndWeek(bean.getDate().getContent(),bean.getWeek().getContent()));
        tvLoc.setText("地点：" + FormatUtils.getLocationData(bean.getLocation().getContent()));
        tvRemark.setText("备注：" + bean.getPro_remark().getContent());
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));
    }

    /**
     * The base handles the chosen address first, and then tvLoc is redrawn from the bean with the
     * "地点：" prefix.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation(), "地点：");
    }

    /**
     * Uses the field this.mapLocation set during the base call, not the parameter, when rebuilding
     * the location line.
     */
    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        super.setLocationStr(mapLocation);
        //地址回调
        setLoc(tvLoc, bean.getLocation(), this.mapLocation, "地点：");
    }

    /**
     * Rewrites only the weather line, so a weather refresh leaves the time, date and location text
     * untouched.
     */
    @Override
    protected void updateWeather() {
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));
    }

    /**
     * Remark, location and weather come from the bean, and the date and time come from the current
     * clock read once here.
     */
    @Override
    protected void initSyData() {
        tvRemark.setText("备注：" + bean.getPro_remark().getContent());
        tvLoc.setText("地点：" + FormatUtils.getLocationData(bean.getLocation().getContent()));
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));
        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }

    /**
     * One timestamp gives both the time and the date through the config's two patterns. The
     * weekday comes from getWeek() rather than from the timestamp passed in.
     */
    private void initDateAndTimeFormat(long dateTime, WaterMarkConfigModel markConfigModel) {
        DataFormat format = markConfigModel.getFormat();
        String timeTxt = FormatUtils.getTimeFromMills(dateTime, format.getTimeFormat());
        String dateTxt = FormatUtils.getTimeFromMills(dateTime, format.getDateFormat());
        String week = getWeek();

        tvTime.setText(timeTxt);
        tvDate.setText(FormatUtils.getDateAndWeek(dateTxt, week));
    }

    /**
     * This layout must contain the five ids that initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.watermark_normal_06;
    }

}
