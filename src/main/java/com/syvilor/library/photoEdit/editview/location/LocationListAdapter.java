/*
 * Shows found places in a RecyclerView, one plain TextView per row built in code, with the title
 * above the snippet. A tap passes the title to the listener. setPoiItemList replaces the whole
 * list and rebinds every row.
 */
package com.syvilor.library.photoEdit.editview.location;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Places found for the location editor: title and address; a tap hands over the title.
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Read by getItemCount and onBindViewHolder, so it must not be null.
     */
    private List<PoiItem> poiItemList;
    private OnItemClickListener onItemClickListener;

    public LocationListAdapter(Context context, List<PoiItem> poiItemList) {
        this.context = context;
        this.poiItemList = poiItemList;
    }

    public void setPoiItemList(List<PoiItem> poiItemList) {
        this.poiItemList = poiItemList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12 dp turned into pixels with the display density, for example 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem item = poiItemList.get(position);
        ((TextView) holder.itemView).setText(item.getTitle() + "\n" + item.getSnippet());
        // The listener is read at click time, so one set after binding still gets the click; item
        // is the one captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiItemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives only the title, not the PoiItem.
     */
    public interface OnItemClickListener {
        void onItemClick(String text);
    }
}
