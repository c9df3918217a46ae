/*
 * Shows a check-in watermark with seven text views: time, date, weekday, place, weather,
 * temperature and a formatted latitude/longitude line. Editor data arrives through
 * tryUpdateSyData, map fixes through setLocationStr, and address picks through
 * setAddressDataByFake. Each of these calls the superclass first and then copies values from the
 * data or from the shared bean onto the views. For editor data, updateLatAndLangByEditor runs
 * before the superclass call. initSyData stamps the current clock using the fixed
 * StringFormatUtils formats.
 */
package com.mineno.camera.watermark.checkwork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mineno.camera.base.BaseLocationWatermarkView;
import com.mineno.camera.data.WaterMarkData;
import com.mineno.camera.util.StringFormatUtils;
import com.mineno.mndy.R;
import com.mineno.mndy.data.AddressData;

public class CheckWork_06 extends BaseLocationWatermarkView {

	/**
	 * Every text view here is assigned in initView, and each update method writes to them, so
	 * initView must run before any of those methods or setText is called on null.
	 */
	private TextView tvTime;
	private TextView tvLoc;
	private TextView tvWeek;
	private TextView tvDate;
	private TextView tvWeather;
	private TextView tvTemp;
	private TextView tvLatLang;

	public CheckWork_06(Context context, WaterMarkData data) {
		super(context, data);
	}

	public CheckWork_06(Context context, AttributeSet attrs, WaterMarkData data) {
		super(context, attrs, data);
	}

	public CheckWork_06(Context context, AttributeSet attrs, int defStyleAttr,
			WaterMarkData data) {
		super(context, attrs, defStyleAttr, data);
	}

	@Override
	protected void initView(View view) {
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvLoc = (TextView) view.findViewById(R.id.tv_location);
		tvWeek = (TextView) view.findViewById(R.id.tv_week);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvWeather = (TextView) view.findViewById(R.id.tv_weather);
		tvTemp = (TextView) view.findViewById(R.id.tv_temp);
		tvLatLang = (TextView) view.findViewById(R.id.tv_latlang);
	}

	@Override
	public void tryUpdateSyData(WaterMarkData data) {
		// This runs ahead of super so the editor's latitude/longitude handling happens before the
		// base update. The lat/long label below is then rebuilt from data's lat/long content
		// through getLatLongFormat.
		updateLatAndLangByEditor(data);
		super.tryUpdateSyData(data);
		tvLoc.setText(data.getLocation().getContent());
		tvTime.setText(data.getTime().getContent());
		// The weekday is not read from data but derived from the date text, so it follows whatever
		// date was edited.
		tvWeek.setText(StringFormatUtils.getWeekData(data.getDate()
				.getContent()));
		tvDate.setText(data.getDate().getContent());
		tvWeather.setText(data.getWeather().getContent());
		tvTemp.setText(data.getTemp().getContent());
		tvLatLang.setText(getLatLongFormat(data.getLatAndLong().getContent()));
	}

	@Override
	protected void setAddressDataByFake(AddressData addressData) {
		super.setAddressDataByFake(addressData);
		setLocByFakeddressData(tvLoc, bean.getLocation());
		tvLatLang.setText(getLatLongFormat(bean.getLatAndLong().getContent()));
	}

	@Override
	public void setLocationStr(AMapLocation MapLocation) {
		super.setLocationStr(MapLocation);
		// These helpers read the inherited mapLocation member, not the MapLocation parameter.
		setLatLangNew(tvLatLang, mapLocation);
		setLoc(tvLoc, bean.getLocation(), mapLocation);
		setWeather(tvWeather, bean.getWeather(), mapLocation);
		setTemp(tvTemp, bean.getTemp(), mapLocation);
	}

	@Override
	protected void updateWeather() {
		tvWeather.setText(bean.getWeather().getContent());
		tvTemp.setText(bean.getTemp().getContent());
	}

	@Override
	protected void initSyData() {
		// One timestamp feeds both the time and the date, so the two strings cannot straddle a
		// minute or midnight boundary.
		long time = System.currentTimeMillis();
		String timeStr = StringFormatUtils.getTimeFromMS(time,
				StringFormatUtils.timeFormat);
		String dateStr = StringFormatUtils.getTimeFromMS(time,
				StringFormatUtils.dateFormat);
		tvTime.setText(timeStr);
		tvDate.setText(dateStr);
		tvWeek.setText(getWeek());

	}

	@Override
	protected int getLayoutId() {
		return R.layout.watermark_check_work_06;
	}

}
