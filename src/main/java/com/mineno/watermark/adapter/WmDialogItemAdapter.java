/*
 * Shows one row per WaterModel, with its demo image loaded by Glide from a fixed host prefix plus
 * the model's demo file path, and reports the row's model when it is tapped. Row positions map
 * directly onto list indices with no extra entries. setWaterModelList replaces the list and
 * redraws every row.
 */
package com.mineno.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mineno.mndy.R;
import com.mineno.tools.debug.Lg;
import com.mineno.watermark.resp.WaterModel;

import java.util.List;

public class WmDialogItemAdapter extends RecyclerView.Adapter<WmDialogItemAdapter.ViewHolder> {
    private List<WaterModel> waterModelList;
    private int checked = 0;
    private Context mCtx;
    private OnItemClickListener mOnItemClickListener;

    public WmDialogItemAdapter(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
    }


    public WmDialogItemAdapter setWaterModelList(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public WmDialogItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder loads images with mCtx, which is set here when a holder is created.
        mCtx = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_watermark_larger, parent, false);
        return new WmDialogItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WmDialogItemAdapter.ViewHolder holder, int position) {
        // Positions run from 0 to size - 1 because getItemCount returns the list size unchanged.
        WaterModel waterModel = waterModelList.get(position);

        String _json = new Gson().toJson(waterModel);
        Lg.d("waterclassfy", "adapter,WaterModel:" + _json);
        String imgPath = "http://assets.example:8080" + waterModel.getF_DemoFileUrl();
        Lg.d("waterclassfy", "adapter, imgPath:" + imgPath);
        Glide.with(mCtx).load(imgPath).into(holder.iwmIvWatermark);
        // The ij_rl_view part of the shared item layout is hidden for every row.
        holder.ijRlView.setVisibility(View.GONE);

        // Each bind replaces the click listener, so a reused holder reports the model of its
        // current position; a tap does nothing while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClickListener(waterModel);
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null list fails here with NullPointerException.
        return waterModelList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iwmIvWatermark;
        private RelativeLayout ijRlView;

        ViewHolder(View itemView) {
            super(itemView);
            iwmIvWatermark = itemView.findViewById(R.id.iwm_iv_watermark);
            ijRlView = itemView.findViewById(R.id.ij_rl_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(WaterModel waterModel);

        void onClickVip(WaterModel waterModel);
    }
}
