/*
 * Renders a home watermark of theme, project name, content, company, time, date and place, binding
 * seven text views in initView. initSyData fills them from the bean and the current clock in the
 * mark-config formats. tryUpdateSyData copies edited data after the superclass update.
 * setLocationStr and setAddressDataByFake refresh the place line only. No weather views are bound
 * and there is no updateWeather override.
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

public class Home_05 extends BaseLocationWatermarkView {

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

	public Home_05(Context context, WaterMarkData data) {
		super(context, data);
	}

	public Home_05(Context context, AttributeSet attrs, WaterMarkData data) {
		super(context, attrs, data);
	}

	public Home_05(Context context, AttributeSet attrs, int defStyleAttr,
			WaterMarkData data) {
		super(context, attrs, defStyleAttr, data);
	}

	@Override
	protected void initView(View view) {
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvTheme = (TextView) view.findViewById(R.id.tv_theme);
		// These ids must exist in the watermark_home_05 layout, or findViewById returns null and
		// the later setText calls throw.
		tvTitle = (TextView) view.findViewById(R.id.tv_type);
		tvContent = (TextView) view.findViewById(R.id.tv_content);
		tvWorker = (TextView) view.findViewById(R.id.tv_dw);
		tvLoc = (TextView) view.findViewById(R.id.tv_location);
	}

	@Override
	public void tryUpdateSyData(WaterMarkData data) {
		// Super runs before the views are written, and no updateLatAndLangByEditor call is made,
		// unlike CheckWork_06 and Home_02.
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
	protected void setAddressDataByFake(AddressData addressData) {
		super.setAddressDataByFake(addressData);
		setLocByFakeddressData(tvLoc, bean.getLocation());
	}

	@Override
	public void setLocationStr(AMapLocation MapLocation) {
		super.setLocationStr(MapLocation);
		// This reads the inherited mapLocation member, not the parameter.
		setLoc(tvLoc, bean.getLocation(), mapLocation);

	}

	@Override
	protected void initSyData() {
		tvTheme.setText(bean.getPro_theme().getContent());
		tvTitle.setText(bean.getPro_name().getContent());
		tvContent.setText(bean.getPro_content().getContent());
		tvWorker.setText(bean.getCompany_name().getContent());
		tvLoc.setText(bean.getLocation().getContent());
		// The timestamp is taken after the bean text is written; one reading serves both time and
		// date.
		long time = System.currentTimeMillis();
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
		return R.layout.watermark_home_05;
	}

}
