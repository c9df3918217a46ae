/*
 * Lists drawing textures in a RecyclerView with an eraser entry in front. Position 0 shows the
 * eraser icon and reports onItemEraser when tapped. Each later position shows the preview of
 * waterModelList[position - 1], loaded with Glide, and reports that model when tapped.
 * setWaterModelList swaps the list and redraws all rows.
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

public class PuzzleTuyaAdapter extends RecyclerView.Adapter<PuzzleTuyaAdapter.ViewHolder> {
    private static final String TAG = "PuzzleTuyaAdapter";
    private List<WaterModel> waterModelList;
    private int checked = 0;
    private Context mCtx;
    private OnItemClickListener mOnItemClickListener;

    public PuzzleTuyaAdapter(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
    }

    public List<WaterModel> getWaterModelList() {
        return waterModelList;
    }

    public PuzzleTuyaAdapter setWaterModelList(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public PuzzleTuyaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder uses mCtx, which is set here once a holder has been created.
        mCtx = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_watermark_small, parent, false);
        return new PuzzleTuyaAdapter.ViewHolder(itemView);
    }

    public PuzzleTuyaAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onBindViewHolder(PuzzleTuyaAdapter.ViewHolder holder, int position) {
        // position 0 is the eraser, the models follow
        if (position == 0) {
            holder.iwmIvWatermark.setImageDrawable(mCtx.getResources().getDrawable(com.syvilor.library.R.drawable.ic_eraser));
            // Listeners are set again on each bind because holders are reused for different
            // positions.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemEraser();
            });
        } else {
            // Shifted by one for the eraser slot: position 1 shows element 0, and the last
            // position, equal to the list size, shows the last element.
            WaterModel waterModel = waterModelList.get(position - 1);
            Lg.d(TAG, "waterModel:" + new Gson().toJson(waterModel));
            // The request URL is a fixed host prefix followed by the model's demo file path,
            // unchanged.
            String imgPath = "http://assets.example:8080" + waterModel.getF_DemoFileUrl();
            Lg.d("tuya_url", "adapter, model:" + imgPath);
            Glide.with(mCtx).load(imgPath).into(holder.iwmIvWatermark);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClickListener(waterModel);
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the eraser entry. An empty list still shows the eraser
        // alone, and a null list fails here with NullPointerException.
        return waterModelList.size() + 1;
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

    /**
     * Receives either the model of a tapped texture row or the eraser tap.
     */
    public interface OnItemClickListener {
        void onItemClickListener(WaterModel waterModel);

        void onItemEraser();
    }
}
