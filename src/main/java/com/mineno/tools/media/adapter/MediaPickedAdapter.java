/*
 * Shows already picked MediaFile items as square thumbnails, each with a delete icon and, for type
 * 0 items, a duration label. The adapter holds the caller's list directly, so addMediaFiles
 * appends into that same list and getMediaFiles hands it back. Each click on an item body or on
 * its delete icon is forwarded, with the position captured at bind time, to the one
 * OnItemDeleteListener, which may be unset.
 */
package com.mineno.tools.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.vellavex.util.SizeTransUtil;

import com.bumptech.glide.Glide;
import com.mineno.mndy.R;
import com.mineno.tools.media.model.MediaFile;

import java.util.List;

public class MediaPickedAdapter extends RecyclerView.Adapter<MediaPickedAdapter.PicViewHolder> {
    private int mCurrentSelectedPosition = -1;
    private List<MediaFile> mDataSource;
    private Context mContext;
    private OnItemDeleteListener mOnItemDeleteListener;

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        this.mMax = max;
    }

    private int mMax = -1;

    /**
     * Keeps a reference to data rather than a copy; a null list makes getItemCount return 0 and
     * addMediaFiles do nothing.
     */
    public MediaPickedAdapter(Context context, List<MediaFile> data) {
        this.mContext = context;
        this.mDataSource = data;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mOnItemDeleteListener = listener;
    }

    /**
     * Appends each file not already present by MediaFile.equals, refreshing the whole list after
     * every append; a null mediaFiles argument throws NullPointerException from the for-each loop.
     */
    public void addMediaFiles(List<MediaFile> mediaFiles) {
        if (mDataSource != null) {
            for (MediaFile mediaFile : mediaFiles) {
                if (!mDataSource.contains(mediaFile)) {
                    mDataSource.add(mediaFile);
                    notifyDataSetChanged();
                }
            }
        }
    }

    public List<MediaFile> getMediaFiles() {
        return mDataSource;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent leaves the item root without layout params, which is why
        // onBindViewHolder creates them when absent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media_picked, null, false);

        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, final int position) {
        final MediaFile mediaFile = mDataSource.get(position);
        holder.setThumbNail(mContext, mediaFile.getPath());

        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) holder.itemView.getLayoutParams();

        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both sides get the same value, so each item is a square whatever size the layout file
        // declares.
        params.height = SizeTransUtil.dip2px(mContext, 68);
        params.width = SizeTransUtil.dip2px(mContext, 68);
        holder.itemView.setLayoutParams(params);

        // The position captured here is the one at bind time and is passed unchanged to the
        // listener.
        holder.itemView.setOnClickListener(v -> {
            if (null != mOnItemDeleteListener) {
                mOnItemDeleteListener.onItemClicked(position);
            }
        });
        holder.mDelImageView.setOnClickListener(v -> {
            if (null != mOnItemDeleteListener) {
                mOnItemDeleteListener.onItemDeleted(position);
            }
        });

        if (mediaFile.getType() == 0) { // video
            holder.mDurationTextView.setVisibility(View.VISIBLE);
            holder.mDurationTextView.getPaint().setAntiAlias(true);//抗锯齿
            // getDuration is divided by 1000 to whole seconds and clamped to at least 1, so a 500
            // ms clip shows 00:01 rather than 00:00.
            int duration = (int) (mediaFile.getDuration() / 1000) >= 1 ? ((int) (mediaFile.getDuration() / 1000)) : 1;
            String durationStr = secToTime(duration);
            holder.mDurationTextView.setText(durationStr);
            holder.mDurationTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mDurationTextView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mDataSource == null ? 0 : mDataSource.size();
    }

    /**
     * 秒数转换为时间(分:秒)格式
     */
    private String secToTime(int time) {
        if (time <= 0)
            return "00:00";
        // Hours are folded into minutes: 3725 s gives 1*60 + 125/60 = 62 minutes and 3725 % 60 = 5
        // seconds, formatted as 62:05.
        int minute = time / 3600 * 60 + time % 3600 / 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView mMediaThumbnailImageView;
        ImageView mDelImageView;
        TextView mDurationTextView;

        public PicViewHolder(View itemView) {
            super(itemView);
            mMediaThumbnailImageView = itemView.findViewById(R.id.video_thumbnail);
            mDelImageView = itemView.findViewById(R.id.iv_delete);
            mDurationTextView = itemView.findViewById(R.id.duration_text);
        }

        /**
         * Glide loads the path asynchronously into the thumbnail view, tied to the given context's
         * lifecycle.
         */
        public void setThumbNail(Context context, String path) {
            Glide.with(context).load(path).into(mMediaThumbnailImageView);
        }
    }


    /**
     * Receives the adapter position of the item whose delete icon or body was clicked.
     */
    public interface OnItemDeleteListener {
        void onItemDeleted(int index);

        void onItemClicked(int index);
    }
}
