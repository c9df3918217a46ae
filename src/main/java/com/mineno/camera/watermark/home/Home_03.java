/*
 * Renders a home watermark showing theme, title, company, time, date and place, binding six text
 * views in initView. initSyData fills them from the bean plus the current clock, formatted with
 * the bean's mark-config patterns. tryUpdateSyData copies edited values after the superclass
 * update. setLocationStr and setAddressDataByFake refresh only the place, and the class has no
 * updateWeather override.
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

public class Home_03 extends BaseLocationWatermarkView {

	private TextView tvTime;
	private TextView tvDate;
	private TextView tvTheme;
	private TextView tvTitle;
	private TextView tvWorker;
	private TextView tvLoc;
	private String logoPath = null;
	private TextView tvWeek;
	private TextView tvContent;
	private TextView tvLat;
	private TextView tvLang;
	private TextView tvAltitude;
	private TextView tvWeather;
	private TextView tvTemp;

	public Home_03(Context context, AttributeSet attrs, int defStyleAttr,
			WaterMarkData data) {
		super(context, attrs, defStyleAttr, data);
	}

	public Home_03(Context context, AttributeSet attrs, WaterMarkData data) {
		super(context, attrs, data);
	}

	public Home_03(Context context, WaterMarkData data) {
		super(context, data);
	}

	@Override
	protected void initView(View view) {

		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvTheme = (TextView) view.findViewById(R.id.tv_theme);
		// Here tvTitle binds to tv_title, whereas Home_01, Home_04 and Home_05 bind it to tv_type.
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvWorker = (TextView) view.findViewById(R.id.tv_dw);
		tvLoc = (TextView) view.findViewById(R.id.tv_location);
	}

	@Override
	public void tryUpdateSyData(WaterMarkData data) {
		// Super runs first, and the six views are overwritten afterwards from data; no
		// latitude/longitude update is made.
		super.tryUpdateSyData(data);
		tvTheme.setText(data.getPro_theme().getContent());
		tvTitle.setText(data.getPro_name().getContent());
		tvWorker.setText(data.getCompany_name().getContent());
		tvTime.setText(data.getTime().getContent());
		tvDate.setText(data.getDate().getContent());
		tvLoc.setText(data.getLocation().getContent());
	}

	@Override
	protected void setAddressDataByFake(AddressData addressData) {
		super.setAddressDataByFake(addressData);
		setLocByFakeddressData(tvLoc, bean.getLocation());
	}

	@Override
	public void setLocationStr(AMapLocation MapLocation) {
		super.setLocationStr(MapLocation);
		// Only the place follows a map fix; time and date keep their last values.
		setLoc(tvLoc, bean.getLocation(), mapLocation);
	}

	@Override
	protected void initSyData() {
		tvTheme.setText(bean.getPro_theme().getContent());
		tvTitle.setText(bean.getPro_name().getContent());
		tvWorker.setText(bean.getCompany_name().getContent());
		tvLoc.setText(bean.getLocation().getContent());
		long time = System.currentTimeMillis();
		// The patterns come from the bean's mark config; the bean, the config and its format must
		// all be non-null, or this throws.
		DataFormat format = bean.getMarkConfigModel().getFormat();
		String timeStr = FormatUtils.getTimeFromMills(time,
				format.getTimeFormat());
		String dateStr = FormatUtils.getTimeFromMills(time,
				format.getDateFormat());
		tvTime.setText(timeStr);
		tvDate.setText(dateStr);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.watermark_home_03;
	}
}
