/*
 * Fills one watermark layout with time, date, weekday, location, weather and remark text from the
 * WaterMarkData bean kept by BaseLocationWatermarkView. initView binds the TextViews by id in the
 * layout that getLayoutId names, and every other method writes through those fields, so it must
 * run first. initSyData fills the views from the bean and the current clock, and tryUpdateSyData
 * later rewrites them from the bean's edited content. Location is redrawn from a map fix in
 * setLocationStr or from a chosen address in setAddressDataByFake, and updateWeather rewrites only
 * the weather line.
 */
package com.mineno.camera.watermark.checkwork;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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

public class CheckWork_01 extends BaseLocationWatermarkView {

    private static final String TAG = "CheckWork_01";

    private String logoPath = null;
    /**
     * tvDate shows the date joined to the weekday, while weekTime and dateTimee show the weekday
     * and the date on their own.
     */
    private TextView tvTime, tvDate, tvRemark, tvLoc, tvWeather, weekTime, dateTimee;

    public CheckWork_01(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData bean) {
        super(context, attrs, defStyleAttr, bean);
    }

    public CheckWork_01(Context context, AttributeSet attrs, WaterMarkData bean) {
        super(context, attrs, bean);
    }

    public CheckWork_01(Context context, WaterMarkData bean) {
        super(context, bean);
    }

    @Override
    protected void initView(View ll) {
        tvTime = (TextView) ll.findViewById(R.id.tv_time);
        tvDate = (TextView) ll.findViewById(R.id.tv_date);
        tvRemark = (TextView) ll.findViewById(R.id.tv_pro_remark);
        tvLoc = (TextView) ll.findViewById(R.id.tv_location);
        tvWeather = (TextView) ll.findViewById(R.id.tv_weather);
        weekTime = (TextView) ll.findViewById(R.id.tv_date1);
        dateTimee = (TextView)ll.findViewById(R.id.tv_date2);
    }

    /**
     * Runs the base update first, then rewrites time, weekday, date, location and remark from the
     * bean, while tvDate and tvWeather keep their earlier text.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData bean) {
        Log.e(TAG, "tryUpdateSyData()");
        super.tryUpdateSyData(bean);
        tvTime.setText(bean.getTime().getContent());
        // The weekday is the one stored with the edited date, so it matches the date line beside it.
        weekTime.setText(""+ bean.getWeek().getContent());
        dateTimee.setText(""+ bean.getDate().getContent());
        // No "地点：" prefix is added here, though setLoc and setLocByFakeddressData add one to the
        // same view.
        tvLoc.setText(""+ FormatUtils.getLocationData(bean.getLocation().getContent()));
        tvRemark.setText("备注：" + bean.getPro_remark().getContent());
    }

    /**
     * The base call comes first, so the helper reads bean.getLocation() only after the base has
     * handled the chosen address.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation(), "地点：");
    }

    /**
     * Passes the field this.mapLocation rather than the parameter, so it uses whatever the base
     * call left in that field.
     */
    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        super.setLocationStr(mapLocation);
        //地址回调
        setLoc(tvLoc, bean.getLocation(), this.mapLocation, "地点：");
    }

    /**
     * The "天气：" prefix is added here, but initSyData writes the same weather text without it.
     */
    @Override
    protected void updateWeather() {
        Log.e(TAG, "updateWeather()");
        tvWeather.setText("天气：" + FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));
    }

    /**
     * The clock is read here, so the first date and time shown are the moment the view is filled.
     */
    @Override
    protected void initSyData() {
        Log.d(TAG, "initSyData()");
        tvRemark.setText("备注：" + bean.getPro_remark().getContent());
        tvLoc.setText(""+FormatUtils.getLocationData(bean.getLocation().getContent()));
        tvWeather.setText(""+ FormatUtils.getWeatherData(bean.getWeather().getContent(), bean.getTemp().getContent()));

        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }

    /**
     * One timestamp is formatted with both the config's time pattern and its date pattern, so both
     * lines show the same instant. The weekday from getWeek() appears twice: joined to the date in
     * tvDate and alone in weekTime.
     */
    private void initDateAndTimeFormat(long dateTime, WaterMarkConfigModel markConfigModel) {
        DataFormat format = markConfigModel.getFormat();
        String timeTxt = FormatUtils.getTimeFromMills(dateTime, format.getTimeFormat());
        String dateTxt = FormatUtils.getTimeFromMills(dateTime, format.getDateFormat());
        String week = getWeek();

        tvTime.setText(timeTxt);
        tvDate.setText("日期：" + FormatUtils.getDateAndWeek(dateTxt, week));
        weekTime.setText(""+week);
        dateTimee.setText(""+dateTxt);
    }

    /**
     * This layout must contain all seven ids that initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.watermark_normal_02;
    }

}
