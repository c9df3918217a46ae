/*
 * Renders a project watermark with theme, content, time, date, weather, altitude, a
 * latitude/longitude line and a location line. The base class inflates the layout from
 * getLayoutId. initView then binds all eight views, and initSyData fills theme, content, time,
 * date and coordinates from the bean using its format settings. setLocationStr refreshes
 * coordinates, altitude and weather from the stored mapLocation, and updateWeather refreshes
 * weather alone. The location line is written only by setAddressDataByFake, which passes tvLoc and
 * the bean's location item to a base helper. tryUpdateSyData applies editor coordinates first,
 * then the base update, then every item's stored content.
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

public class Project_02 extends BaseLocationWatermarkView {

    private TextView tvTheme;
    private TextView tvContent;
    private TextView tvLoc;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvWeather;
    private TextView tvAltitude;
    private TextView tvLatLang;

    public Project_02(Context context, WaterMarkData data) {
        super(context, data);
    }

    public Project_02(Context context, AttributeSet attrs, WaterMarkData data) {
        super(context, attrs, data);
    }

    public Project_02(Context context, AttributeSet attrs, int defStyleAttr, WaterMarkData data) {
        super(context, attrs, defStyleAttr, data);
    }

    @Override
    protected void initView(View view) {
        tvTheme = view.findViewById(R.id.tv_theme);
        tvContent = view.findViewById(R.id.tv_content);
        tvLoc = view.findViewById(R.id.tv_location);
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.tv_date);
        tvWeather = view.findViewById(R.id.tv_weather);
        tvLatLang = view.findViewById(R.id.tv_latlang);
        // Altitude is left with its layout visibility here, so values that setLocationStr writes
        // to it are shown.
        tvAltitude = view.findViewById(R.id.tv_altitude);
    }

    @Override
    public void tryUpdateSyData(WaterMarkData data) {
        // Runs before the base update, so its changes to data are visible to the base method and
        // to the lat/long formatting below.
        updateLatAndLangByEditor(data);
        super.tryUpdateSyData(data);

        tvTheme.setText(data.getPro_theme().getContent());
        tvContent.setText(data.getPro_content().getContent());
        tvTime.setText(data.getTime().getContent());
        tvDate.setText(data.getDate().getContent());
        tvWeather.setText(data.getWeather().getContent());
        // The base getLatLongFormat formats this line. initSyData uses FormatUtils with the bean's
        // lat/long format instead.
        tvLatLang.setText(getLatLongFormat(data.getLatAndLong().getContent()));
    }

    @Override
    protected void setAddressDataByFake(AddressData addressData) {
        super.setAddressDataByFake(addressData);
        // The location view is filled here, after the base call has processed addressData. Neither
        // initSyData nor tryUpdateSyData writes to it.
        setLocByFakeddressData(tvLoc,bean.getLocation());
    }

    @Override
    public void setLocationStr(AMapLocation location) {
        super.setLocationStr(location);
        // These refreshes follow the base call, so they read mapLocation as the base has left it
        // for this fix.
        setLatLangNew(tvLatLang,mapLocation);
        setAltitude(tvAltitude,bean.getAltitude(),mapLocation);
        setWeather(tvWeather,bean.getWeather(),mapLocation);
    }

    @Override
    protected void updateWeather() {
        // The base class calls this hook, and it copies only the current getWeather result.
        tvWeather.setText(getWeather());
    }

    @Override
    protected void initSyData() {
        tvTheme.setText(bean.getPro_theme().getContent());
        tvContent.setText(bean.getPro_content().getContent());

        // One clock reading feeds both time and date, so the pair cannot disagree across a minute
        // or day boundary. Weather is left for later updates.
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
        return R.layout.watermark_project_02;
    }
}
