/*
 * Shows a fixed palette of twelve color resources as a RecyclerView list of card swatches and
 * reports taps through an optional callback. The constructor fills colorList once with resource
 * IDs. onBindViewHolder resolves each ID to a color for the card background. A tap resolves the ID
 * again and passes the position and that color value to the callback registered with
 * setOnAdapterClickCallback.
 */
package com.syvilor.library.photoEdit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilor.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色选择适配器
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    /**
     * Holds color resource IDs, not color values; list order is the swatch order, so position 0 is
     * color_1 and position 11 is color_12.
     */
    private List<Integer> colorList;
    protected Context mContext;
    private OnAdapterClickCallback<Integer> onAdapterClickCallback;

    public ColorAdapter(Context mContext) {
        this.mContext = mContext;
        colorList = new ArrayList<>();
        colorList.add(R.color.color_1);
        colorList.add(R.color.color_2);
        colorList.add(R.color.color_3);
        colorList.add(R.color.color_4);
        colorList.add(R.color.color_5);
        colorList.add(R.color.color_6);
        colorList.add(R.color.color_7);
        colorList.add(R.color.color_8);
        colorList.add(R.color.color_9);
        colorList.add(R.color.color_10);
        colorList.add(R.color.color_11);
        colorList.add(R.color.color_12);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colors, parent,
                false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The resource ID is turned into an actual color int at bind time, and that int tints the
        // card.
        holder.icCivClothes.setCardBackgroundColor(mContext.getResources().getColor(colorList.get(position)));
        holder.itemView.setOnClickListener((e) -> {
            // With no callback set, taps do nothing; the callback receives the resolved color int,
            // so a listener never sees the resource ID.
            if (onAdapterClickCallback != null) {
                onAdapterClickCallback.onClick(position, mContext.getResources().getColor(colorList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CardView icCivClothes;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icCivClothes = itemView.findViewById(R.id.ic_civ_clothes);
        }

    }

    /**
     * Returns this so the call can be chained after construction; passing null turns tap reporting
     * off.
     */
    public ColorAdapter setOnAdapterClickCallback(OnAdapterClickCallback<Integer> onAdapterClickCallback) {
        this.onAdapterClickCallback = onAdapterClickCallback;
        return this;
    }

}
