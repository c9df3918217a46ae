/*
 * Renders a project watermark with theme, a title line, content, a company line, time and date.
 * Location and address callbacks only pass through to the base class. The base class inflates the
 * layout from getLayoutId, and initView binds six views. initSyData first formats the current
 * clock into time and date with the bean's patterns, then fills the text items, putting the
 * project location item into the title view. tryUpdateSyData runs the base update and then copies
 * each stored item's content, including the saved time and date strings.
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

public class Project_04 extends BaseLocationWatermarkView {

    private TextView tvTime;
    private TextView tvDate;
    private TextView tvTheme;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvWorker;
    private TextView tvWeek;

    public Project_04(Context context, WaterMarkData data) {
        super(context, data);
    }

    public Project_04(Context context, AttributeSet attrs, WaterMarkData data) {
        super(context, attrs, data);
    }

    public Project_04(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData data) {
        super(context, attrs, defStyleAttr, data);
    }

    @Override
    protected void initView(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvTheme = view.findViewById(R.id.tv_theme);
        tvDate = view.findViewById(R.id.tv_date);
        // The tv_type view carries the project location item in both fill methods.
        tvTitle = view.findViewById(R.id.tv_type);
        tvContent = view.findViewById(R.id.tv_content);
        tvWorker = view.findViewById(R.id.tv_dw);
    }

    @Override
    public void tryUpdateSyData(WaterMarkData data) {
        // The base update comes first, so the view texts set below are the final values after an
        // edit.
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
        // No address-driven view exists in this layout, so only the base handling applies.
        super.setAddressDataByFake(addressData);
    }

    @Override
    public void setLocationStr(AMapLocation location) {
        // No view here follows the fix, so only the base class records it.
        super.setLocationStr(location);
    }

    @Override
    protected void initSyData() {
        // Time and date are written first, from a single clock reading, so the pair agrees. The
        // order of the following text items does not matter because each view is written once.
        long mills = System.currentTimeMillis();
        String time;
        String date;
        DataFormat format = bean.getMarkConfigModel().getFormat();
        time = FormatUtils.getTimeFromMills(mills, format.getTimeFormat());
        date = FormatUtils.getTimeFromMills(mills, format.getDateFormat());
        tvTime.setText(time);
        tvDate.setText(date);

        tvTheme.setText(bean.getPro_theme().getContent());
        tvTitle.setText(bean.getPro_location().getContent());
        tvContent.setText(bean.getPro_content().getContent());
        tvWorker.setText(bean.getCompany_name().getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_project_04;
    }
}
