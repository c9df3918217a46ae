/*
 * Lists watermark configs in a RecyclerView, each row showing the config's image loaded with Glide
 * and its name, and reports the tapped row's model to one optional click listener. The context
 * Glide needs is taken from the parent when a holder is created, and RecyclerView creates a holder
 * before binding one. A checked index is stored and returned for callers, but binding does not
 * read it.
 */
package com.mineno.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.R;

import java.util.List;

public class WaterMarkListAdapter extends RecyclerView.Adapter<WaterMarkListAdapter.ViewHolder> {
    private Context mCtx;
    private List<WaterMarkConfigModel> waterModelList;
    /**
     * Index of the selected item, defaulting to the first; only the getter and setter touch it.
     */
    private int checked = 0;

    public WaterMarkListAdapter(List<WaterMarkConfigModel> waterModelList) {
        this.waterModelList = waterModelList;
    }


    @NonNull
    @Override
    public WaterMarkListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached here because onBindViewHolder has no parent to take a context from.
        mCtx = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_watermark, parent, false);
        return new WaterMarkListAdapter.ViewHolder(v);
    }
    public int getChecked() {
        return checked;
    }

    /**
     * Returns this so calls can be chained; it does not notify the adapter, so no row is redrawn.
     */
    public WaterMarkListAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WaterMarkConfigModel model = waterModelList.get(position);
        Glide.with(mCtx).load(model.getDrawableId()).into(holder.iwmIvWatermark);
        holder.iwmTvName.setText(model.getName());
        // The listener is read at click time, so one set after binding still receives clicks; the
        // lambda captures the model bound at this position.
        holder.itemView.setOnClickListener(v->{
            if(mOnItemClickListener!=null)
                mOnItemClickListener.onItemClickListener(model);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than throwing.
        if (waterModelList == null)
            return 0;
        return waterModelList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iwmIvWatermark;
        private TextView iwmTvName;
        ViewHolder(View view) {
            super(view);
            iwmIvWatermark = view.findViewById(R.id.iwm_iv_watermark);
            iwmTvName = view.findViewById(R.id.iwm_tv_name);
        }
    }
    public interface OnItemClickListener {
        void onItemClickListener(WaterMarkConfigModel model);
    }

    /**
     * At most one listener; setting another replaces it, and null turns click reporting off.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
