/*
 * Renders a project-style watermark showing theme, project location, content, company, time, date,
 * address, weather and temperature. The view base calls these hooks: initView binds the text
 * views, initSyData fills them from the inherited bean and the clock, and tryUpdateSyData copies
 * an edited WaterMarkData into them. The location, substituted-address and weather hooks refresh
 * only the address, weather and temperature lines. Every hook writes to views bound in initView,
 * so initView must run first or setText meets a null field.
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

public class Project_06 extends BaseLocationWatermarkView {

    private TextView tvTheme;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvWorker;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvLoc;
    private TextView tvWeather;
    private TextView tvTemp;
    private TextView tvLang;
    private TextView tvLat;
    private TextView tvAltitude;
    private TextView tvWeek;

    public Project_06(Context context, WaterMarkData config) {
        super(context, config);
    }

    public Project_06(Context context, AttributeSet attrs, WaterMarkData config) {
        super(context, attrs, config);
    }

    public Project_06(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData config) {
        super(context, attrs, defStyleAttr, config);
    }

    /**
     * Field names and ids differ in places: tvTitle is bound to tv_type and tvWorker to tv_dw.
     */
    @Override
    protected void initView(View v) {
        tvTheme = v.findViewById(R.id.tv_theme);
        tvTitle = v.findViewById(R.id.tv_type);
        tvContent = v.findViewById(R.id.tv_content);
        tvWorker = v.findViewById(R.id.tv_dw);
        tvTime = v.findViewById(R.id.tv_time);
        tvDate =  v.findViewById(R.id.tv_date);
        tvLoc = v.findViewById(R.id.tv_location);
        tvWeather = v.findViewById(R.id.tv_weather);
        tvTemp = v.findViewById(R.id.tv_temp);
    }

    /**
     * After super handles the config, each line shows its field's getContent text verbatim with no
     * label or formatting, so tvTitle shows the project location and tvWorker the company name.
     */
    @Override
    public void tryUpdateSyData(WaterMarkData config) {
        super.tryUpdateSyData(config);
        tvTheme.setText(config.getPro_theme().getContent());
        tvTitle.setText(config.getPro_location().getContent());
        tvContent.setText(config.getPro_content().getContent());
        tvWorker.setText(config.getCompany_name().getContent());
        tvTime.setText(config.getTime().getContent());
        tvDate.setText(config.getDate().getContent());
        tvLoc.setText(config.getLocation().getContent());
        tvWeather.setText(config.getWeather().getContent());
        tvTemp.setText(config.getTemp().getContent());
    }

    /**
     * Once super has applied the substituted address, only the address line is redrawn from the
     * bean's location field.
     */
    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        setLocByFakeddressData(tvLoc, bean.getLocation());
    }

    /**
     * After super runs, the helpers read the inherited mapLocation field rather than the argument
     * to refresh address, weather and temperature together.
     */
    @Override
    public void setLocationStr(AMapLocation aMapLocation) {
        super.setLocationStr(aMapLocation);
        setLoc(tvLoc, bean.getLocation(), mapLocation);
        setWeather(tvWeather, bean.getWeather(), mapLocation);
        setTemp(tvTemp, bean.getTemp(), mapLocation);
    }

    /**
     * Uses the inherited getters rather than bean fields; every other line keeps its text.
     */
    @Override
    protected void updateWeather() {
        tvWeather.setText(getWeather());
        tvTemp.setText(getTemp());
    }

    /**
     * One clock reading feeds both patterns from the bean's format config, so time and date
     * describe the same instant; weather and temperature are left for the location and weather
     * hooks.
     */
    @Override
    protected void initSyData() {
        long mills = System.currentTimeMillis();
        DataFormat dataFormat = bean.getMarkConfigModel().getFormat();
        String time = FormatUtils.getTimeFromMills(mills, dataFormat.getTimeFormat());
        String date = FormatUtils.getTimeFromMills(mills, dataFormat.getDateFormat());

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
        return R.layout.watermark_project_06;
    }
}
