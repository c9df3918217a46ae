/*
 * Lists font choices, each shown as a text row rendered in its own typeface, and reports the
 * chosen entry through an optional callback. fontList holds asset paths. onBindViewHolder builds a
 * Typeface for each row from the assets, or uses the platform default for an empty or null entry.
 * A tap hands the row's position and its path as stored to the callback set with
 * setOnAdapterClickCallback.
 */
package com.syvilor.library.photoEdit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilor.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体选择适配器
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private List<String> fontList;
    protected Context mContext;
    private OnAdapterClickCallback<String> onAdapterClickCallback;

    public FontAdapter(Context mContext) {
        this.mContext = mContext;
        fontList = new ArrayList<>();
        // A null entry stands for the default font; the list starts with only this one row, so
        // getItemCount returns 1.
        fontList.add(null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent,
                false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String font = fontList.get(position);
        Typeface typeface;
        // TextUtils.isEmpty treats both null and "" as empty, so either value selects the normal
        // default typeface instead of an asset lookup.
        if (TextUtils.isEmpty(font)) {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        } else {
            // createFromAsset resolves the path inside the app's assets and throws a
            // RuntimeException if the font cannot be loaded.
            typeface = Typeface.createFromAsset(mContext.getAssets(), font);
        }
        holder.ifTvText.setTypeface(typeface);
        holder.itemView.setOnClickListener((e) -> {
            if (onAdapterClickCallback != null) {
                // font is passed as stored, so choosing the default row delivers null to the
                // callback.
                onAdapterClickCallback.onClick(position, font);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ifTvText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ifTvText = itemView.findViewById(R.id.if_tv_text);
        }

    }

    /**
     * Returns this for chaining; passing null makes taps do nothing.
     */
    public FontAdapter setOnAdapterClickCallback(OnAdapterClickCallback<String> onAdapterClickCallback) {
        this.onAdapterClickCallback = onAdapterClickCallback;
        return this;
    }

}
