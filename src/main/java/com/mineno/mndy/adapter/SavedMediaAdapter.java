/*
 * Shows saved media items as a grid or list of thumbnails, loading each item's thumbnail path into
 * a rounded image view with Glide.
 */
package com.mineno.mndy.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mineno.mndy.R;
import com.mineno.mndy.db.MediaModel;
import com.mineno.ui.widget.RoundImgView;

public class SavedMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public SavedMediaAdapter() {
        super(R.layout.adapter_saved_media);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        RoundImgView imgView = holder.getView(R.id.img_url);
        // Skips loading when the layout has no img_url view.
        if (imgView != null) {
            Glide.with(imgView).load(item.getThumbPath()).into(imgView);
        }
    }
}
