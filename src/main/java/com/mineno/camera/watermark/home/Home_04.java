/*
 * Renders a home watermark with theme, project name, content, company, time, date, place, weather
 * and temperature across nine bound text views. initSyData fills all nine from the bean, the
 * weather getters and the current clock in the mark-config formats. tryUpdateSyData overwrites
 * them from edited data after the superclass update. setLocationStr refreshes place, weather and
 * temperature from the map fix, and setAddressDataByFake refreshes only the place. updateWeather
 * re-reads weather and temperature through getWeather and getTemp.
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
import com.mineno.mndy.data.AddressData;

public class Home_04 extends BaseLocationWatermarkView {

	private TextView tvTime;
	private TextView tvDate;
	private TextView tvTheme;
	private TextView tvTitle;
	private TextView tvContent;
	private TextView tvWorker;
	private TextView tvLoc;
	private TextView tvLat;
	private TextView tvLang;
	private TextView tvAltitude;
	private TextView tvWeek;
	private TextView tvWeather;
	private TextView tvTemp;

	public Home_04(Context context, WaterMarkData data) {
		super(context, data);
	}

	public Home_04(Context context, AttributeSet attrs, WaterMarkData data) {
		super(context, attrs, data);
	}

	public Home_04(Context context, AttributeSet attrs, int defStyleAttr,
			WaterMarkData data) {
		super(context, attrs, defStyleAttr, data);
	}

	@Override
	protected void initView(View view) {
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvTheme = (TextView) view.findViewById(R.id.tv_theme);
		// tvTitle uses the tv_type id and tvWorker the tv_dw id, the same mapping Home_01 uses.
		tvTitle = (TextView) view.findViewById(R.id.tv_type);
		tvContent = (TextView) view.findViewById(R.id.tv_content);
		tvWorker = (TextView) view.findViewById(R.id.tv_dw);
		tvLoc = (TextView) view.findViewById(R.id.tv_location);
		tvWeather = (TextView) view.findViewById(R.id.tv_weather);
		tvTemp = (TextView) view.findViewById(R.id.tv_temp);

	}

	@Override
	public void tryUpdateSyData(WaterMarkData data) {
		// Super runs first, then every bound view is overwritten with data's contents, including
		// weather and temperature as edited.
		super.tryUpdateSyData(data);

		tvTheme.setText(data.getPro_theme().getContent());
		tvTitle.setText(data.getPro_name().getContent());
		tvContent.setText(data.getPro_content().getContent());
		tvWorker.setText(data.getCompany_name().getContent());
		tvTime.setText(data.getTime().getContent());
		tvDate.setText(data.getDate().getContent());
		tvLoc.setText(data.getLocation().getContent());
		tvWeather.setText(data.getWeather().getContent());
		tvTemp.setText(data.getTemp().getContent());
	}

	@Override
	protected void setAddressDataByFake(AddressData addressData) {
		super.setAddressDataByFake(addressData);
		setLocByFakeddressData(tvLoc, bean.getLocation());
	}

	@Override
	public void setLocationStr(AMapLocation MapLocation) {
		super.setLocationStr(MapLocation);
		// Each helper gets the bean item and the mapLocation member rather than the MapLocation
		// parameter.
		setLoc(tvLoc, bean.getLocation(), mapLocation);
		setWeather(tvWeather, bean.getWeather(), mapLocation);
		setTemp(tvTemp, bean.getTemp(), mapLocation);

	}

	@Override
	protected void updateWeather() {
		// This uses the same getters as initSyData rather than the bean's weather and temperature
		// items.
		tvWeather.setText(getWeather());
		tvTemp.setText(getTemp());
	}

	@Override
	protected void initSyData() {
		// One clock reading supplies both time and date, so they agree even across midnight.
		long time = System.currentTimeMillis();
		DataFormat format = bean.getMarkConfigModel().getFormat();
		String timeStr = FormatUtils.getTimeFromMills(time,
				format.getTimeFormat());
		String dateStr = FormatUtils.getTimeFromMills(time,
				format.getDateFormat());
		tvTime.setText(timeStr);
		tvDate.setText(dateStr);
		tvTheme.setText(bean.getPro_theme().getContent());
		tvTitle.setText(bean.getPro_name().getContent());
		tvContent.setText(bean.getPro_content().getContent());
		tvWorker.setText(bean.getCompany_name().getContent());
		tvWeather.setText(getWeather());
		tvTemp.setText(getTemp());
		tvLoc.setText(bean.getLocation().getContent());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.watermark_home_04;
	}
}
