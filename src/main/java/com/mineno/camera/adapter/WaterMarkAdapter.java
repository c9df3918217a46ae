/*
 * Shows each watermark config as a cover image in a BaseQuickAdapter list built from
 * adapter_watermark, loading the item's drawable id into the cover view with Glide.
 */
package com.mineno.camera.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.R;

public class WaterMarkAdapter extends BaseQuickAdapter<WaterMarkConfigModel, BaseViewHolder> {

    private Context context;
    public WaterMarkAdapter(Context context) {
        // The null list starts the adapter empty; items are supplied later through the base
        // adapter's data methods.
        super(R.layout.adapter_watermark, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterMarkConfigModel item) {
        ImageView cover = helper.getView(com.syvilor.library.R.id.cover);
        Glide.with(context).load(item.getDrawableId()).into(cover);
    }

}
