/*
 * Renders a project watermark with theme, a title line, content, a company line, time and date,
 * and no location-driven views. The base class inflates the layout from getLayoutId. initView
 * binds six views, and initSyData fills them, putting the bean's project location item into the
 * title view and formatting the current time and date with the bean's patterns. tryUpdateSyData
 * runs the base update and then copies each item's stored content into the same views. The
 * location and address overrides only delegate to the base class.
 */
package com.mineno.camera.watermark.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mineno.camera.base.BaseLocationWatermarkView;
import com.mineno.camera.data.DataFormat;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.util.FormatUtils;
import com.mineno.mndy.R;
import com.mineno.mndy.data.AddressData;

public class Project_03 extends BaseLocationWatermarkView {

    private TextView tvTime;
    private TextView tvDate;
    private TextView tvTheme;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvWorker;
    private TextView tvWeek;

    public Project_03(Context context, WaterMarkData data) {
        super(context, data);
    }

    public Project_03(Context context, AttributeSet attrs, WaterMarkData data) {
        super(context, attrs, data);
    }

    public Project_03(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData data) {
        super(context, attrs, defStyleAttr, data);
    }

    @Override
    protected void initView(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.tv_date);
        tvTheme = view.findViewById(R.id.tv_theme);
        // In both fill methods, this tv_type view shows the project location item, not the project
        // name.
        tvTitle = view.findViewById(R.id.tv_type);
        tvContent = view.findViewById(R.id.tv_content);
        tvWorker = view.findViewById(R.id.tv_dw);
    }

    @Override
    public void tryUpdateSyData(WaterMarkData data) {
        // The base update runs before the views are overwritten. Time and date show the edited
        // strings, not a new clock reading.
        super.tryUpdateSyData(data);

        tvTheme.setText(data.getPro_theme().getContent());
        tvTitle.setText(data.getPro_location().getContent());
        tvContent.setText(data.getPro_content().getContent());
        tvWorker.setText(data.getCompany_name().getContent());
        tvTime.setText(data.getTime().getContent());
        tvDate.setText(data.getDate().getContent());
    }

    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        // No view in this layout depends on address data, so only the base class reacts.
        super.setAddressDataByFake(addressData);
    }

    @Override
    public void setLocationStr(AMapLocation location) {
        // No view here shows location-derived text, so a new fix changes only base state.
        super.setLocationStr(location);
    }

    @Override
    protected void initSyData() {
        tvTheme.setText(bean.getPro_theme().getContent());
        tvTitle.setText(bean.getPro_location().getContent());
        tvContent.setText(bean.getPro_content().getContent());
        tvWorker.setText(bean.getCompany_name().getContent());

        // Time and date come from one clock reading so they match.
        long mills = System.currentTimeMillis();
        String time;
        String date;
        DataFormat format = bean.getMarkConfigModel().getFormat();
        time = FormatUtils.getTimeFromMills(mills, format.getTimeFormat());
        date = FormatUtils.getTimeFromMills(mills, format.getDateFormat());
        tvTime.setText(time);
        tvDate.setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_project_03;
    }
}
