/*
 * Renders one watermark layout that shows project theme, name and content text, a company line,
 * time, date and a location line, all read from a WaterMarkData bean. The base class drives the
 * lifecycle: getLayoutId names the layout, initView binds its text views, and initSyData fills
 * them, formatting the current clock with the bean's date and time patterns. Later,
 * tryUpdateSyData overwrites the bound views from an edited data object, and setLocationStr
 * refreshes only the location line when a new AMapLocation arrives.
 */
package com.mineno.camera.watermark.home;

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

public class Home_06 extends BaseLocationWatermarkView {

    private TextView tvTime;
    private TextView tvDate;
    private TextView tvTheme;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvWorker;
    private TextView tvLoc;
    private TextView tvLat;
    private TextView tvLang;
    private TextView tvWeather;
    private TextView tvWeek;
    private TextView tvAltitude;
    private TextView tvTemp;

    public Home_06(Context context, WaterMarkData data) {
        super(context, data);
    }

    public Home_06(Context context, AttributeSet attrs, WaterMarkData data) {
        super(context, attrs, data);
    }

    public Home_06(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData data) {
        super(context, attrs, defStyleAttr, data);
    }

    @Override
    protected void initView(View view) {
        // Seven views are bound here, and the other methods touch only these seven. The title sits
        // under the tv_type id and the company line under tv_dw.
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.tv_date);
        tvTheme = view.findViewById(R.id.tv_theme);
        tvTitle = view.findViewById(R.id.tv_type);
        tvContent = view.findViewById(R.id.tv_content);
        tvWorker = view.findViewById(R.id.tv_dw);
        tvLoc = view.findViewById(R.id.tv_location);
    }

    @Override
    public void tryUpdateSyData(WaterMarkData data) {
        // The base update runs first. Each view then takes its item's stored content, so time and
        // date show the saved strings rather than a freshly formatted clock.
        super.tryUpdateSyData(data);
        tvTheme.setText(data.getPro_theme().getContent());
        tvTitle.setText(data.getPro_name().getContent());
        tvContent.setText(data.getPro_content().getContent());
        tvWorker.setText(data.getCompany_name().getContent());
        tvTime.setText(data.getTime().getContent());
        tvDate.setText(data.getDate().getContent());
        tvLoc.setText(data.getLocation().getContent());
    }

    @Override
    public void setLocationStr(AMapLocation location) {
        // Only the location line follows a new fix. setLoc reads the mapLocation field after the
        // base call has handled the incoming location.
        super.setLocationStr(location);
        setLoc(tvLoc, bean.getLocation(),mapLocation);
    }

    @Override
    protected void initSyData() {
        tvTheme.setText(bean.getPro_theme().getContent());
        tvTitle.setText(bean.getPro_name().getContent());
        tvContent.setText(bean.getPro_content().getContent());
        tvWorker.setText(bean.getCompany_name().getContent());
        tvLoc.setText(bean.getLocation().getContent());

        // Both strings come from one clock reading so they always agree. With two separate reads
        // taken at 23:59:59.999, the date could already roll to the next day while the time still
        // showed 23:59.
        long mills = System.currentTimeMillis();
        DataFormat format = bean.getMarkConfigModel().getFormat();
        String time = FormatUtils.getTimeFromMills(mills, format.getTimeFormat());
        String date = FormatUtils.getTimeFromMills(mills, format.getDateFormat());
        tvTime.setText(time);
        tvDate.setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_home_06;
    }
}
