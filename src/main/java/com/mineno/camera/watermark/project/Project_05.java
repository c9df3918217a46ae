/*
 * Renders a project watermark with theme, a title line, content, a company line, time, date,
 * location, weather and temperature. The base class inflates the layout from getLayoutId, and
 * initView binds nine views. initSyData formats the current clock with the bean's patterns and
 * fills the text items, but leaves weather and temperature for later updates. setLocationStr
 * refreshes location, weather and temperature from the stored mapLocation. updateWeather refreshes
 * weather and temperature from the base getters, and setAddressDataByFake refreshes only the
 * location line. tryUpdateSyData runs the base update and then copies every item's stored content,
 * including weather and temperature.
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

public class Project_05 extends BaseLocationWatermarkView {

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

    public Project_05(Context context, WaterMarkData data) {
        super(context, data);
    }

    public Project_05(Context context, AttributeSet attrs, WaterMarkData data) {
        super(context, attrs, data);
    }

    public Project_05(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData data) {
        super(context, attrs, defStyleAttr, data);
    }

    @Override
    protected void initView(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.tv_date);
        tvTheme = view.findViewById(R.id.tv_theme);
        tvTitle = view.findViewById(R.id.tv_type);
        tvContent = view.findViewById(R.id.tv_content);
        tvWorker = view.findViewById(R.id.tv_dw);
        tvLoc = view.findViewById(R.id.tv_location);

        tvWeather = view.findViewById(R.id.tv_weather);
        // Of the environmental views, only weather and temperature are bound. The location line
        // comes from tv_location above.
        tvTemp = view.findViewById(R.id.tv_temp);
    }

    @Override
    public void tryUpdateSyData(WaterMarkData data) {
        // The base update runs before the views are overwritten with the edited items. The title
        // view receives the project location item.
        super.tryUpdateSyData(data);

        tvTheme.setText(data.getPro_theme().getContent());
        tvTitle.setText(data.getPro_location().getContent());
        tvContent.setText(data.getPro_content().getContent());
        tvWorker.setText(data.getCompany_name().getContent());
        tvTime.setText(data.getTime().getContent());
        tvDate.setText(data.getDate().getContent());
        tvLoc.setText(data.getLocation().getContent());
        tvWeather.setText(data.getWeather().getContent());
        tvTemp.setText(data.getTemp().getContent());
    }

    @Override
    public void setLocationStr(AMapLocation location) {
        super.setLocationStr(location);
        // Location, weather and temperature all read mapLocation after the base call handles this
        // fix. Each one also takes its own bean item.
        setLoc(tvLoc, bean.getLocation(),mapLocation);

        setWeather(tvWeather, bean.getWeather(), mapLocation);
        setTemp(tvTemp, bean.getTemp(), mapLocation);
    }

    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        // The location line is replaced from the bean's location item after the base call has
        // processed addressData.
        setLocByFakeddressData(tvLoc,bean.getLocation());
    }

    @Override
    protected void updateWeather() {
        // Weather and temperature refresh together from the base getters. Location text is
        // untouched by this hook.
        tvWeather.setText(getWeather());
        tvTemp.setText(getTemp());
    }

    @Override
    protected void initSyData() {
        // One clock reading supplies both time and date so they agree. Weather and temperature are
        // not set here and wait for a location or weather update.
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
        tvLoc.setText(bean.getLocation().getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_project_05;
    }
}
