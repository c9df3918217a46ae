/*
 * Renders a home-project watermark with theme, project name, content, company, time, date,
 * weekday, place, weather and temperature. initView binds ten text views, and every update method
 * writes only those. initSyData fills them from the bean and the current clock, using the time and
 * date patterns held in the bean's mark config. tryUpdateSyData copies edited data onto the views.
 * setLocationStr refreshes place, weather and temperature after the superclass has run, while
 * setAddressDataByFake refreshes only the place.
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

public class Home_01 extends BaseLocationWatermarkView {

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
	private TextView tvWeather;
	private TextView tvTemp;
	private TextView tv_week;

	public Home_01(Context context, WaterMarkData data) {
		super(context, data);
	}

	public Home_01(Context context, AttributeSet attrs, WaterMarkData data) {
		super(context, attrs, data);
	}

	public Home_01(Context context, AttributeSet attrs, int defStyleAttr,
			WaterMarkData data) {
		super(context, attrs, defStyleAttr, data);
	}

	@Override
	protected void initView(View view) {
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvTheme = (TextView) view.findViewById(R.id.tv_theme);
		// tvTitle is tied to the tv_type id and tvWorker to tv_dw, so field names and ids differ
		// here.
		tvTitle = (TextView) view.findViewById(R.id.tv_type);
		tvContent = (TextView) view.findViewById(R.id.tv_content);
		tvWorker = (TextView) view.findViewById(R.id.tv_dw);
		tvLoc = (TextView) view.findViewById(R.id.tv_location);
		tvWeather = (TextView) view.findViewById(R.id.tv_weather);
		tvTemp = (TextView) view.findViewById(R.id.tv_temp);
		tv_week = (TextView) view.findViewById(R.id.tv_week);
	}

	/**
	 * All edited fields are copied after the base update, the weekday too, so it follows the
	 * edited date.
	 */
	@Override
	public void tryUpdateSyData(WaterMarkData data) {
		// No updateLatAndLangByEditor call precedes super here, and no latitude/longitude view is
		// written.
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
		// Concatenating with an empty string turns the week value into text; a null value would
		// appear as the word null.
		tv_week.setText(data.getWeek().getContent() + "");
	}

	@Override
	protected void setAddressDataByFake(AddressData addressData) {
		super.setAddressDataByFake(addressData);
		setLocByFakeddressData(tvLoc, bean.getLocation());
	}

	@Override
	public void setLocationStr(AMapLocation MapLocation) {
		super.setLocationStr(MapLocation);
		setLoc(tvLoc, bean.getLocation(), mapLocation);
		setWeather(tvWeather, bean.getWeather(), mapLocation);
		setTemp(tvTemp, bean.getTemp(), mapLocation);

	}

	@Override
	protected void updateWeather() {
		// This reads through getWeather and getTemp instead of the bean items, the same getters
		// initSyData uses.
		tvWeather.setText(getWeather());
		tvTemp.setText(getTemp());
	}

	@Override
	protected void initSyData() {
		long time = System.currentTimeMillis();
		// Time and date patterns come from the bean's mark config rather than fixed constants.
		// Both the bean and its config are dereferenced, so neither may be null here.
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
		tv_week.setText(getWeek() + "");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.watermark_normal_04;
	}

}
