/*
 * Renders a work watermark with time, a combined date-and-weekday line, a formatted remark and a
 * labelled address. initView binds the views, initSyData fills them from the inherited bean and
 * the current clock, and tryUpdateSyData refills them from an edited config. The two fill paths
 * format the date differently: the first fill uses FormatUtils.dateFormat and the edit path uses
 * dateFormat1.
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

public class Work_01 extends BaseLocationWatermarkView {

    private TextView tvTime;
    private TextView tvDate;
    private TextView tvRemark;
    private TextView tvLoc;
    private String logoPath = null;

    public Work_01(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData config) {
        super(context, attrs, defStyleAttr, config);
    }

    public Work_01(Context context, AttributeSet attrs, WaterMarkData config) {
        super(context, attrs, config);
    }

    public Work_01(Context context, WaterMarkData config) {
        super(context, config);
    }

    @Override
    protected void initView(View v) {
        tvTime = v.findViewById(R.id.tv_time);
        tvDate = v.findViewById(R.id.tv_date);
        tvRemark = v.findViewById(R.id.tv_pro_remark);
        tvLoc = v.findViewById(R.id.tv_location);
    }

    /**
     * Date and week from the config are joined by getDateAndWeek and then formatted. Remark and
     * location pass through their own FormatUtils formatters. Appending an empty string turns the
     * location result into a String, so a null result would display as the text null.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData config) {
        super.tryUpdateSyData(config);
        tvTime.setText(config.getTime().getContent());

        final String date = config.getDate().getContent();
        final String week =  config.getWeek().getContent();
        tvDate.setText(FormatUtils.dateFormat1(FormatUtils.getDateAndWeek(date, week)));
        tvLoc.setText(FormatUtils.getLocationData(config.getLocation().getContent()) + "");
        tvRemark.setText(FormatUtils.remarkFormat(config.getPro_remark().getContent()));
    }

    /**
     * Both location hooks let super run first and pass the same location label prefix, so live and
     * substituted addresses read alike.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation(), "地点：");
    }

    @Override
    public void setLocationStr(AMapLocation location) {
        super.setLocationStr(location);
        setLoc(tvLoc, bean.getLocation(), mapLocation, "地点：");
    }



    /**
     * Weekday is not taken from the bean here; initDateAndTimeFormat asks the inherited getWeek
     * for it.
     */
    @Override
    protected void initSyData() {
        tvRemark.setText(FormatUtils.remarkFormat(bean.getPro_remark().getContent()));
        //地址
        tvLoc.setText(FormatUtils.getLocationData(bean.getLocation().getContent()) + "");


        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }


    /**
     * One millisecond reading is formatted with the bean's time and date patterns. The date and
     * the weekday from getWeek are joined into a single string before formatting, so both appear
     * on tvDate.
     */
    private void initDateAndTimeFormat(long mills,  WaterMarkConfigModel markConfigModel) {
        DataFormat dataFormat = markConfigModel.getFormat();
        String time = FormatUtils.getTimeFromMills(mills, dataFormat.getTimeFormat());
        String date = FormatUtils.getTimeFromMills(mills, dataFormat.getDateFormat());
         String week = getWeek();
        tvTime.setText(time);
        tvDate.setText(FormatUtils.dateFormat(FormatUtils.getDateAndWeek(date, week)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_nnormal_01;
    }
}
