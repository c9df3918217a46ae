/*
 * Presents a finite image list as a practically endless pager. The item count is Integer.MAX_VALUE
 * whenever there are images, and both binding and clicks map the adapter position back with a
 * modulo. The listener receives the index into the image list, not the pager position.
 */
package com.mineno.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;

import java.util.List;

/**
 * Endless ViewPager2 adapter over drawable ids: page p shows image p % size, and a click reports
 * that real index.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    /**
     * The list is held by reference, so the caller's list is used as it is.
     */
    private final List<Integer> mImages;
    private OnBannerItemClickListener mListener;

    public BannerAdapter(List<Integer> images) {
        mImages = images;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    private int getRealPosition(int position) {
        // For example, with 3 images, position 7 maps to image 1.
        return position % mImages.size();
    }

    @Override
    public int getItemCount() {
        // The count is zero when there are no images, so the modulo never runs with a size of 0.
        return mImages == null || mImages.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        BannerHolder holder = new BannerHolder(view);
        view.setOnClickListener(v -> {
            // Read at click time because the holder is reused for other positions.
            int position = holder.getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onBannerItemClick(getRealPosition(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(mImages.get(getRealPosition(position)));
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        BannerHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
