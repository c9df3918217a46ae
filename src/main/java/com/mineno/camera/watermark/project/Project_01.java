/*
 * Renders a project watermark with a theme, content text, time, date, weather and a
 * latitude/longitude line. An altitude view is bound but hidden. After the base class inflates the
 * layout named by getLayoutId, initView binds the views and initSyData fills theme, content, time,
 * date and coordinates from the bean, using the bean's format settings for the current clock and
 * for the coordinates. Weather text arrives only through setLocationStr, updateWeather or
 * tryUpdateSyData. tryUpdateSyData applies editor coordinates, then the base update, then copies
 * every item's content into its view.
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

public class Project_01 extends BaseLocationWatermarkView {

    private TextView tvTime;
    private TextView tvContent;
    private TextView tvTheme;
    private TextView tvDate;
    private TextView tvWeather;
    private TextView tvLatLang;
    private TextView tvAltitude;


    public Project_01(Context context, WaterMarkData data) {
        super(context, data);
    }

    public Project_01(Context context, AttributeSet attrs, WaterMarkData data) {
        super(context, attrs, data);
    }

    public Project_01(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData data) {
        super(context, attrs, defStyleAttr, data);
    }

    @Override
    protected void initView(View view) {
        tvTime = view.findViewById(R.id.tv_time);
        tvContent = view.findViewById(R.id.tv_content);
        tvTheme = view.findViewById(R.id.tv_theme);
        tvDate = view.findViewById(R.id.tv_date);

        tvWeather = view.findViewById(R.id.tv_weather);
        tvAltitude = view.findViewById(R.id.tv_altitude);
        tvLatLang = view.findViewById(R.id.tv_latlang);

        // Altitude is hidden in this layout. setLocationStr still writes into this view, so its
        // text stays current without being shown.
        tvAltitude.setVisibility(GONE);
    }

    @Override
    public void tryUpdateSyData(WaterMarkData data) {
        // Runs before the base update, so whatever it changes in data is already in place when the
        // base method and the lat/long line below read it.
        updateLatAndLangByEditor(data);
        super.tryUpdateSyData(data);

        tvTheme.setText(data.getPro_theme().getContent());
        tvContent.setText(data.getPro_content().getContent());
        tvTime.setText(data.getTime().getContent());
        tvDate.setText(data.getDate().getContent());
        tvWeather.setText(data.getWeather().getContent());
        // This path formats coordinates through the base getLatLongFormat. initSyData instead uses
        // FormatUtils with the configured lat/long format.
        tvLatLang.setText(getLatLongFormat(data.getLatAndLong().getContent()));
    }

    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        // This layout has no address line, so only the base handling runs.
        super.setAddressDataByFake(addressData);

    }

    @Override
    public void setLocationStr(AMapLocation location) {
        super.setLocationStr(location);
        // After the base call handles the fix, the coordinate, altitude and weather lines are
        // rebuilt from mapLocation. Altitude and weather also receive their bean items.
        setLatLangNew(tvLatLang,mapLocation);
        setAltitude(tvAltitude,bean.getAltitude(),mapLocation);
        setWeather(tvWeather,bean.getWeather(),mapLocation);
    }

    @Override
    protected void updateWeather() {
        // Only the weather line exists here to refresh, so it takes the base getWeather result
        // directly.
        tvWeather.setText(getWeather());
    }


    @Override
    protected void initSyData() {
        tvTheme.setText(bean.getPro_theme().getContent());
        tvContent.setText(bean.getPro_content().getContent());

        // Time and date share one clock reading so they agree. Weather is not set here and waits
        // for a location or weather update.
        long mills = System.currentTimeMillis();
        String time;
        String date;
        DataFormat format = bean.getMarkConfigModel().getFormat();
        time = FormatUtils.getTimeFromMills(mills, format.getTimeFormat());
        date = FormatUtils.getTimeFromMills(mills, format.getDateFormat());
        String latLang = FormatUtils.getLatLongFormat(bean.getLatAndLong().getContent(), format.getLatLangFormat());
        tvTime.setText(time);
        tvDate.setText(date);
        tvLatLang.setText(latLang);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_project_01;
    }
}
