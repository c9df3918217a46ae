/*
 * Shows saved media in a two-column grid, or an empty view when there is none, and opens
 * PicShowDetailPage for a tapped item.
 */
package com.mineno.mndy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mineno.mndy.adapter.SavedMediaAdapter;
import com.mineno.mndy.databinding.PagePicShowBinding;
import com.mineno.mndy.db.MediaModel;
import com.mineno.mndy.util.ListUtil;
import com.mineno.ui.decotarion.BaseDecoration;
import com.mineno.ui.vb.VbBaseActivity;

import java.util.List;

public class PicShowPage  extends VbBaseActivity<PagePicShowBinding> {

    private static final String TAG = "PicShowPage";
    SavedMediaAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        bind.rcvData.setLayoutManager(new GridLayoutManager(mContext,2));
        bind.rcvData.addItemDecoration(new BaseDecoration(8,8,8,8));
        adapter = new SavedMediaAdapter();
        bind.rcvData.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadMediaModels();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MediaModel mediaModel = (MediaModel) adapter.getItem(position);
            // Passes the thumbnail path; if that path is empty, PicShowDetailPage closes itself.
            PicShowDetailPage.start(mContext,mediaModel.getThumbPath());
        });
    }

    private void loadMediaModels() {
        // Called only from initData in this class, so the grid is not reloaded when the user
        // returns from the detail page.
        List<MediaModel> mediaModels =  MediaModel.getMediaModels();
        if(ListUtil.isEmpty(mediaModels)){
            bind.rcvData.setVisibility(View.GONE);
            bind.empty.setVisibility(View.VISIBLE);
        }else{
            bind.empty.setVisibility(View.GONE);
            bind.rcvData.setVisibility(View.VISIBLE);
            adapter.setNewInstance(mediaModels);
        }
    }
}
