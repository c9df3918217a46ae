/*
 * Fills a watermark layout with theme, time, date, weekday, location and remark text from the
 * WaterMarkData bean kept by BaseLocationWatermarkView, with no prefixes and no weather line.
 * initView binds the six TextViews by id in the layout from getLayoutId, and every other method
 * writes through them, so it must run first. initSyData fills the views from the bean and the
 * current clock, and tryUpdateSyData rewrites them from edited bean content. Location follows
 * setLocationStr and setAddressDataByFake through the base helper overloads that take no prefix.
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

public class CheckWork_05 extends BaseLocationWatermarkView {

    private String remark;
    /**
     * The weekday has its own view here, separate from tvDate.
     */
    private TextView tvTheme, tvTime, tvLoc, tvDate, tvWeek, tvRemark;

    public CheckWork_05(Context context, WaterMarkData bean) {
        super(context, bean);
    }

    public CheckWork_05(Context context, AttributeSet attrs, WaterMarkData bean) {
        super(context, attrs, bean);
    }

    public CheckWork_05(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData bean) {
        super(context, attrs, defStyleAttr, bean);
    }

    @Override
    protected void initView(View ll) {
        tvTheme = (TextView) ll.findViewById(R.id.tv_theme);
        tvTime = (TextView) ll.findViewById(R.id.tv_time);
        tvLoc = (TextView) ll.findViewById(R.id.tv_location);
        tvDate = (TextView) ll.findViewById(R.id.tv_date);
        tvWeek = (TextView) ll.findViewById(R.id.tv_week);
        tvRemark = (TextView) ll.findViewById(R.id.tv_remark);
    }

    /**
     * Runs the base update first. tvLoc gets the raw location content, whereas initSyData passes
     * it through getLocationData.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData bean) {
        super.tryUpdateSyData(bean);
        tvLoc.setText(bean.getLocation().getContent());

        tvTime.setText(bean.getTime().getContent());
        // The weekday here is worked out from the edited date ("yyyy.MM.dd"), but in
        // initDateAndTimeFormat it comes from getWeek().
        tvWeek.setText(getWeekData(bean.getDate().getContent()));
        tvDate.setText(bean.getDate().getContent());

        tvTheme.setText(bean.getPro_theme().getContent());

        tvRemark.setText(bean.getPro_remark().getContent());
    }

    /**
     * Uses the helper overload without a prefix, matching the unprefixed text the rest of this
     * class writes.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation());
    }

    /**
     * Passes this.mapLocation as it stands after the base call, again without a prefix.
     */
    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        super.setLocationStr(mapLocation);
        //地址回调
        setLoc(tvLoc, bean.getLocation(), this.mapLocation);
    }


    /**
     * Theme and remark are written as stored; only the location goes through getLocationData.
     */
    @Override
    protected void initSyData() {
        tvLoc.setText(FormatUtils.getLocationData(bean.getLocation().getContent()));
        tvTheme.setText(bean.getPro_theme().getContent());
        tvRemark.setText(bean.getPro_remark().getContent());

        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }

    /**
     * Time and date come from one timestamp through the config's two patterns, and each of the
     * three values goes to its own view.
     */
    private void initDateAndTimeFormat(long dateTime, WaterMarkConfigModel markConfigModel) {
        DataFormat format = markConfigModel.getFormat();

        String timeTxt = FormatUtils.getTimeFromMills(dateTime, format.getTimeFormat());
        String dateTxt = FormatUtils.getTimeFromMills(dateTime, format.getDateFormat());
        String week = getWeek();

        tvWeek.setText(week);
        tvTime.setText(timeTxt);
        tvDate.setText(dateTxt);
    }

    /**
     * This layout must contain the six ids that initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.watermark_check_work_05;
    }

}
