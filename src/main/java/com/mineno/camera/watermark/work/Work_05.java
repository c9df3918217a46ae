/*
 * Renders a work watermark with theme, project name, remark, address, time and date, inflated from
 * watermark_work_05. initView binds the views, and initSyData fills the text fields from the
 * inherited bean, with time and date from the clock. tryUpdateSyData copies the same fields from
 * an edited config. The location hooks touch only the address line.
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

public class Work_05 extends BaseLocationWatermarkView {

    private TextView tvTime;
    private TextView tvDate;
    private TextView tvTheme;
    private TextView tvTitle;
    private TextView tvLoc;
    private TextView tvRemark;
    private String logoPath = null;



    public Work_05(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData config) {
        super(context, attrs, defStyleAttr, config);
    }

    public Work_05(Context context, AttributeSet attrs, WaterMarkData config) {
        super(context, attrs, config);
    }

    public Work_05(Context context, WaterMarkData config) {
        super(context, config);
    }

    @Override
    protected void initView(View v) {
        tvTime = v.findViewById(R.id.tv_time);
        tvDate = v.findViewById(R.id.tv_date);
        tvTheme = v.findViewById(R.id.tv_theme);
        tvTitle = v.findViewById(R.id.tv_title);
        tvRemark = v.findViewById(R.id.tv_remark);
        tvLoc = v.findViewById(R.id.tv_location);
    }

    /**
     * Once super has handled the config, every line shows its field's content verbatim, with no
     * labels or formatting; tvTitle holds the project name.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData config) {
        super.tryUpdateSyData(config);
        tvTheme.setText(config.getPro_theme().getContent());
        tvTitle.setText(config.getPro_name().getContent());
        tvRemark.setText(config.getPro_remark().getContent());
        tvTime.setText(config.getTime().getContent());
        tvDate.setText(config.getDate().getContent());
        tvLoc.setText(config.getLocation().getContent());

    }



    /**
     * After super applies the substituted address, only the address line is redrawn from the
     * bean's location field.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation());
    }

    /**
     * The helper reads the inherited mapLocation field after super has run, not the argument.
     */
    @Override
    public void setLocationStr(AMapLocation aMapLocation) {
        super.setLocationStr(aMapLocation);
        setLoc(tvLoc, bean.getLocation(), mapLocation);
    }

    /**
     * No weather or weekday line is filled; only bean text fields and the two clock-derived lines
     * are set.
     */
    @Override
    protected void initSyData() {
        tvTheme.setText(bean.getPro_theme().getContent());
        tvTitle.setText(bean.getPro_name().getContent());
        tvRemark.setText(bean.getPro_remark().getContent());

        tvLoc.setText(bean.getLocation().getContent());
        initDateAndTimeFormat(System.currentTimeMillis(), bean.getMarkConfigModel());
    }

    /**
     * A single millisecond reading feeds both patterns from the bean's format config, so time and
     * date agree.
     */
    private void initDateAndTimeFormat(long mills,  WaterMarkConfigModel markConfigModel) {
        DataFormat dataFormat = markConfigModel.getFormat();
        String time = FormatUtils.getTimeFromMills(mills, dataFormat.getTimeFormat());
        String date = FormatUtils.getTimeFromMills(mills, dataFormat.getDateFormat());
        tvTime.setText(time);
        tvDate.setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_work_05;
    }
}
