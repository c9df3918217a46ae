/*
 * Binds one VIP pricing option per row, showing title, struck-through original price, current
 * price, an optional recommend tag and a checked or normal background.
 */
package com.mineno.mndy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mineno.mndy.R;
import com.mineno.tools.http.model.resp.VipConfigResp;
import com.mineno.ui.adapter.AbsRecycleAdapter;

public class PayConfigAdapter extends AbsRecycleAdapter<VipConfigResp> {

    private Context mContext;

    public PayConfigAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.common_adapter_vip_config;
    }

    @Override
    public void convert(AbsRecycleAdapter.VH holder, VipConfigResp data, int position) {
        holder.setText(R.id.tv_type_name, data.getTitle());
        // Both prices are shown as given; only the original price gets the ¥ label and the
        // strike-through below.
        holder.setText(R.id.tv_price_original, "原价¥" + data.getOrgPrice());
        holder.setText(R.id.tv_price_current, data.getDisPrice() + "");

        holder.setTextStyle(R.id.tv_price_original);
        TextView tvOri = (TextView) holder.getView(R.id.tv_price_original);
        // 绘制删除线
        tvOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvFlag = (TextView) holder.getView(R.id.tv_flag);
        // A recommend value of 0 hides the tag; any other value shows it.
        tvFlag.setVisibility(data.getRecommend() == 0 ? View.GONE : View.VISIBLE);

        LinearLayout rootView = (LinearLayout) holder.getView(R.id.ll_content);
        // Selection is read from each item's isChecked, so the caller must update the items and
        // refresh the list to move the highlight.
        rootView.setBackgroundResource(data.isChecked() ? R.drawable.bg_vip_checked : R.drawable.bg_vip_normal);
    }
}
