/*
 * Renders a home watermark with theme, time, date and weekday, plus labelled content, remark and
 * place lines. Bean values reach seven text views through initSyData at start and through
 * tryUpdateSyData after editing, where updateLatAndLangByEditor runs before super. setLocationStr
 * and setAddressDataByFake change only the place view. At start, time and date use the bean's
 * mark-config formats; after editing they are shown as entered.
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

public class Home_02 extends BaseLocationWatermarkView {

	private TextView tvTheme;
	private TextView tvTime;
	private TextView tvDate;
	private TextView tvWeek;
	private TextView tvContent;
	private TextView tvLoc;
	private TextView tvRemark;

	public Home_02(Context context, WaterMarkData data) {
		super(context, data);
	}

	public Home_02(Context context, AttributeSet attrs, WaterMarkData data) {
		super(context, attrs, data);
	}

	public Home_02(Context context, AttributeSet attrs, int defStyleAttr,
			WaterMarkData data) {
		super(context, attrs, defStyleAttr, data);
	}

	@Override
	protected void initView(View view) {
		tvTheme = (TextView) view.findViewById(R.id.tv_theme);
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvWeek = (TextView) view.findViewById(R.id.tv_week);
		tvLoc = (TextView) view.findViewById(R.id.tv_location);
		tvContent = (TextView) view.findViewById(R.id.tv_content);
		tvRemark = (TextView) view.findViewById(R.id.tv_remark);
	}

	@Override
	public void tryUpdateSyData(WaterMarkData data) {
		updateLatAndLangByEditor(data);
		super.tryUpdateSyData(data);
		tvTheme.setText(data.getPro_theme().getContent());

		// Content, remark and place carry fixed Chinese labels before the value, both here and in
		// initSyData, so the two paths render the same layout of text.
		tvContent.setText("内容: " + data.getPro_content().getContent());
		tvRemark.setText("备注: " + data.getPro_remark().getContent());
		tvTime.setText(data.getTime().getContent());
		String dateStr = data.getDate().getContent();
		tvDate.setText(dateStr);
		// The weekday is parsed from the edited date text with this fixed year-month-day pattern,
		// not with the mark config's date format.
		tvWeek.setText(getWeekData(dateStr, "yyyy年MM月dd日"));
		tvLoc.setText("地点: " + data.getLocation().getContent());
	}

	@Override
	protected void setAddressDataByFake(AddressData addressData) {
		super.setAddressDataByFake(addressData);
		// Only the place line is refreshed here; the time, date, weekday, theme, content and
		// remark views keep their values.
		setLocByFakeddressData(tvLoc, bean.getLocation());

	}

	/**
	 * super runs first; then tvLoc is refreshed from the location bean item together with the
	 * mapLocation member.
	 */
	@Override
	public void setLocationStr(AMapLocation MapLocation) {
		super.setLocationStr(MapLocation);
		setLoc(tvLoc, bean.getLocation(), mapLocation);
	}

	@Override
	protected void initSyData() {
		tvTheme.setText(bean.getPro_theme().getContent());
		tvContent.setText("内容: " + bean.getPro_content().getContent());
		tvLoc.setText("地点: " + bean.getLocation().getContent());
		tvRemark.setText("备注: " + bean.getPro_remark().getContent());
		// A single clock reading yields both strings, keeping time and date consistent with each
		// other.
		long time = System.currentTimeMillis();
		DataFormat format = bean.getMarkConfigModel().getFormat();
		String timeStr = FormatUtils.getTimeFromMills(time,
				format.getTimeFormat());
		String dateStr = FormatUtils.getTimeFromMills(time,
				format.getDateFormat());
		tvTime.setText(timeStr);
		tvDate.setText(dateStr);
		tvWeek.setText(getWeek());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.watermark_home_02;
	}

}
