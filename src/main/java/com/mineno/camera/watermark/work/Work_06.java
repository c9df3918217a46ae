/*
 * A watermark view that inflates its own layout, binds seven text views and fills them from the
 * WaterMarkData items: remark, weekday, time, date, place, temperature and weather. Whole-data
 * updates copy each item's content text into its view. The location hooks pass the matching items,
 * together with a fix or a substitute address, to inherited helpers that write the views. Every
 * update method dereferences the view fields, so initView must have bound them first.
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

public class Work_06 extends BaseLocationWatermarkView {
    public Work_06(Context context, AttributeSet attrs, int dstyle,
                   WaterMarkData bean) {
        super(context, attrs, dstyle, bean);
    }

    public Work_06(Context context, AttributeSet attrs, WaterMarkData bean) {
        super(context, attrs, bean);
    }

    public Work_06(Context context, WaterMarkData bean) {
        super(context, bean);
    }


    private TextView tvRemark;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvWeek;
    private TextView tvLoc;
    private TextView tvTemp;
    private TextView tvWeather;
    private String logoPath = null;


    @Override
    protected int getLayoutId() {
        return R.layout.watermark_work_06;
    }

    /**
     * Binds each field by view id; if the layout lacks one of these ids, findViewById returns null
     * and the later setters throw.
     */
    @Override
    protected void initView(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.tv_date);
        tvWeek = view.findViewById(R.id.tv_week);
        tvRemark = view.findViewById(R.id.tv_remark);
        tvTemp = view.findViewById(R.id.tv_temp);
        tvWeather = view.findViewById(R.id.tv_weather);
        tvLoc = view.findViewById(R.id.tv_location);

    }

    @Override
    public void tryUpdateSyData(WaterMarkData syData) {
        super.tryUpdateSyData(syData);
        tvRemark.setText(syData.getPro_remark().getContent());
        tvWeek.setText(syData.getWeek().getContent());
        tvTime.setText(syData.getTime().getContent());
        tvDate.setText(syData.getDate().getContent());
        tvLoc.setText(syData.getLocation().getContent());
        // 温度/天气更新
        tvTemp.setText(syData.getTemp().getContent());
        tvWeather.setText(syData.getWeather().getContent());

    }

    @Override
    protected void setAddressDataByFake(AddressData fakeAddressData) {
        super.setAddressDataByFake(fakeAddressData);
        setLocByFakeddressData(tvLoc, bean.getLocation());

    }

    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        super.setLocationStr(mapLocation);
        setLoc(tvLoc, bean.getLocation(), mapLocation);
        setTemp(tvTemp, bean.getTemp(), mapLocation);
        setWeather(tvWeather, this.bean.getWeather(), mapLocation);
    }

    @Override
    protected void updateWeather() {
        tvTemp.setText(bean.getTemp().getContent());
        tvWeather.setText(bean.getWeather().getContent());
    }

    @Override
    protected void initSyData() {
        tvRemark.setText(bean.getPro_remark().getContent());

        // Uses the current clock rather than any stored time, so the views show the moment of
        // initialisation.
        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }

    /**
     * Formats one timestamp with both the configured time pattern and the configured date pattern,
     * so the two views agree; the weekday comes from getWeek, not from this timestamp.
     */
    private void initDateAndTimeFormat(long tempTimestamp, WaterMarkConfigModel configModel) {
        DataFormat dataFormat = configModel.getFormat();
        String strTime = FormatUtils.getTimeFromMills(tempTimestamp, dataFormat.getTimeFormat());
        String strDate = FormatUtils.getTimeFromMills(tempTimestamp, dataFormat.getDateFormat());
        String week = getWeek();
        tvTime.setText(strTime);
        tvWeek.setText(week);

        tvDate.setText(strDate);

    }
}
