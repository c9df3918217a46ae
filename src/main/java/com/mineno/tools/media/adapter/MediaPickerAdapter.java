/*
 * Displays a grid of MediaFile thumbnails for choosing media and tracks which of them are chosen.
 * Two lists are kept: mDataSource, a private copy of the items shown, and selectedMedia, the
 * chosen files in the order they were picked. Single-choice mode limits selectedMedia to one
 * entry. Tapping a cell runs updateSelectedItemStatus and updatePickedMedias, which go on to
 * addSelectedMediaFile or removeSelectedMediaFile and notify the OnChosenItemListener, and the
 * grid is then redrawn so each cell's overlay matches the selection. Cell size comes from
 * OnGetContainerViewOrientSizeListener at bind time, split into KColumnCount columns with
 * KItemSpace gaps.
 */
package com.mineno.tools.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.vellavex.util.Lg;

import com.bumptech.glide.Glide;
import com.mineno.mndy.R;
import com.mineno.tools.media.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Media picker adapter.
 */
public class MediaPickerAdapter extends RecyclerView.Adapter<MediaPickerAdapter.MediaItemViewHolder> {


    /**
     * When true, addSelectedMediaFile keeps only the latest chosen file and addMediaFile replaces
     * the shown list.
     */
    private boolean mIsSingleChoose;
    private OnChosenItemListener mOnChosenItemRemoveListener;
    private OnGetContainerViewOrientSizeListener mOnGetContainerViewOrientSizeListener;
    private onItemClickListener mOnItemClickListener;

    public boolean isIsSingleChoose() {
        return mIsSingleChoose;
    }

    public void setOnGetContainerViewOrientSizeListener(OnGetContainerViewOrientSizeListener onGetContainerViewOrientSizeListener) {
        mOnGetContainerViewOrientSizeListener = onGetContainerViewOrientSizeListener;
    }

    public void setOnChosenItemRemoveListener(OnChosenItemListener listener) {
        this.mOnChosenItemRemoveListener = listener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static interface onItemClickListener {
        void onItemClicked(MediaFile mediaFile);
    }

    public static interface OnGetContainerViewOrientSizeListener {
        int onGetContainerViewOrientSize();
    }

    public static interface OnChosenItemListener {
        void onMediaItemAdd(MediaFile file);

        void onMediaItemRemoved(MediaFile file);
    }

    /**
     * Gap and column count used to split the container width into square cells.
     */
    public static final int KItemSpace = 2;
    public static final int KColumnCount = 3;
    private int mCurrentSelectedPosition = -1;
    private Context mContext;
    private Activity mActivity;
    private ArrayList<MediaFile> mDataSource;
    private ArrayList<MediaFile> selectedMedia;

    public void setIsSingleChoose(boolean isSingleChoose) {
        mIsSingleChoose = isSingleChoose;
    }

    /**
     * data is copied into a new list, so later changes to the caller's list are not seen; null
     * gives an empty grid.
     */
    public MediaPickerAdapter(Context context, Activity activity, List<MediaFile> data) {
        this.mContext = context;
        this.mActivity = activity;
        mDataSource = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        if (data != null) {
            mDataSource.addAll(data);
        }
    }

    public MediaPickerAdapter(Context context, Activity activity) {
        this(context, activity, null);
    }

    /**
     * In single-choice mode the previous choice is dropped first; in multi-choice a file already
     * chosen is not added twice, yet onMediaItemAdd is called in either case.
     */
    public void addSelectedMediaFile(MediaFile mediaFile) {
        if (mIsSingleChoose) {
            if (selectedMedia != null) {
                selectedMedia.clear();
            } else {
                selectedMedia = new ArrayList<>();
            }
            selectedMedia.add(mediaFile);
        } else {
            if (selectedMedia != null && !selectedMedia.contains(mediaFile)) {
                selectedMedia.add(mediaFile);
            }
        }
        if (null != mOnChosenItemRemoveListener) {
            mOnChosenItemRemoveListener.onMediaItemAdd(mediaFile);
        }
    }

    /**
     * Unlike removePickedMedia, this does not refresh the grid itself; the listener is told of the
     * removal even if the file was not chosen.
     */
    public void removeSelectedMediaFile(MediaFile mediaFile) {
        if (selectedMedia != null && selectedMedia.contains(mediaFile)) {
            selectedMedia.remove(mediaFile);
        }
        if (null != mOnChosenItemRemoveListener) {
            mOnChosenItemRemoveListener.onMediaItemRemoved(mediaFile);
        }
    }

    /**
     * Refreshes all cells so the removed file's overlay disappears, then notifies the listener of
     * the removal.
     */
    public void removePickedMedia(MediaFile mediaFile) {
        if (selectedMedia != null && selectedMedia.contains(mediaFile)) {
            selectedMedia.remove(mediaFile);
        }
        notifyDataSetChanged();
        if (null != mOnChosenItemRemoveListener) {
            mOnChosenItemRemoveListener.onMediaItemRemoved(mediaFile);
        }
    }

    public boolean isMediaFileSelected(MediaFile mediaFile) {
        if (selectedMedia != null) {
            return selectedMedia.contains(mediaFile);
        }
        return false;
    }

    /**
     * Returns the 1-based pick order as text, e.g. "2" for the second chosen file, or an empty
     * string when the file is not chosen.
     */
    public String getSecletedMediaFileIndex(MediaFile mediaFile) {
        if (selectedMedia != null && selectedMedia.contains(mediaFile)) {
            return (selectedMedia.indexOf(mediaFile) + 1) + "";
        }
        return "";
    }

    /**
     * In single-choice mode the shown list is replaced by this file alone; otherwise a new file is
     * appended and only the row at the old size is announced as inserted.
     */
    public void addMediaFile(MediaFile mediaFile) {
        if (mDataSource != null) {
            int size = mDataSource.size();
            if (mIsSingleChoose) {
                mDataSource.clear();
                mDataSource.add(mediaFile);
                notifyDataSetChanged();
            } else {
                if (!mDataSource.contains(mediaFile)) {
                    mDataSource.add(mediaFile);
                    notifyItemInserted(size);
                }
            }
        }
    }

    /**
     * Same de-duplicating append as the multi-choice branch of addMediaFile, but the whole grid is
     * refreshed after each added file; a null argument throws NullPointerException.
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

    /**
     * 获取被选中的文件
     */
    public ArrayList<MediaFile> getCheckedMediaFiles() {
        // Returns the live list, so callers that modify it change the selection without any
        // listener call.
        return selectedMedia;
    }

    /**
     * 获取媒体信息集合
     */
    public ArrayList<MediaFile> getMediaFiles() {
        return mDataSource;
    }

    /**
     * Removes by position in pick order; an index outside the list throws
     * IndexOutOfBoundsException, and no listener is notified.
     */
    public void removeSelectedItem(int index) {
        if (selectedMedia != null) {
            selectedMedia.remove(index);
        }
    }

    @Override
    public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media_picker, null, false);

        return new MediaItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MediaItemViewHolder holder, final int position) {
        final MediaFile mediaFile = mDataSource.get(position);
        Log.d("xxxxxxx", "onBindViewHolder(), mediaFile = " + mediaFile.getPath());

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        // Without the size listener the container width is taken as 0.
        int widthOfContainerView = mOnGetContainerViewOrientSizeListener != null ? mOnGetContainerViewOrientSizeListener.onGetContainerViewOrientSize() : 0;

        // For a 1080 px container: (1080 - 2*4) / 3 = 357 px per cell; with width 0 the result is
        // (0 - 8) / 3 = -2, the value of LayoutParams.WRAP_CONTENT.
        int itemViewWidth = (widthOfContainerView - KItemSpace * (KColumnCount + 1)) / KColumnCount;

        // The item is inflated without a parent, so the first bind may find no layout params and
        // must create them; existing params are edited in place.
        if (params == null) {
            params = new ViewGroup.LayoutParams(itemViewWidth, itemViewWidth);
            holder.itemView.setLayoutParams(params);
        } else {
            params.width = itemViewWidth;
            params.height = itemViewWidth;
        }
        Lg.d("xxxxxxx", "Holder.mediaFile = " + holder.mediaFile);
        String path = mediaFile.getPath();
        // The thumbnail is loaded only when the holder's recorded file differs from the one being
        // bound; a file missing on disk shows the launcher icon instead.
        if (holder.mediaFile != mediaFile) {
            if (!new File(path).exists()) {
                Lg.e("xxxxxxx", "path not exists ! origin thumbPath= " + path);
                Glide.with(mContext).load(R.mipmap.ic_launcher_icon).into(holder.mMediaThumbnailImageView);
            } else {
                Lg.d("xxxxxxx", "origin thumbPath= " + path);
                Glide.with(mContext).load(mediaFile.getPath()).into(holder.mMediaThumbnailImageView);
                path = mediaFile.getPath();
            }
        } else {
            Lg.e("xxxxxxx", "Holder.mediaFile = origin mediaFile");
        }

        if (mediaFile.getType() == 0) { // video
            holder.mDurationTextView.setVisibility(View.VISIBLE);
            holder.mDurationTextView.getPaint().setAntiAlias(true);//抗锯齿
            // Milliseconds are cut to whole seconds and clamped to at least 1 before formatting.
            int duration = (int) (mediaFile.getDuration() / 1000) >= 1 ? ((int) (mediaFile.getDuration() / 1000)) : 1;
            String durationStr = secToTime(duration);
            holder.mDurationTextView.setText(durationStr);
            holder.mDurationTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mDurationTextView.setVisibility(View.GONE);
        }

        // The overlay is set from the current selection on every bind of the row.
        setCheckedStatus(holder, mediaFile);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the bind-time position, then toggles this file's selection.
                mCurrentSelectedPosition = position;
                updateSelectedItemStatus(holder, mediaFile);
            }
        });

    }

    /**
     * Passes the current chosen state on, so a chosen file is removed and an unchosen one added.
     */
    private void updateSelectedItemStatus(MediaItemViewHolder holder, MediaFile mediaFile) {
        boolean isChecked = isMediaFileSelected(mediaFile);
        if (!isChecked) {// 没选
            updatePickedMedias(holder, mediaFile, isChecked);
        } else {// 取消选中
            updatePickedMedias(holder, mediaFile, isChecked);
        }
    }

    /**
     * The tapped cell's overlay is set right away, and the full refresh updates every other cell,
     * which matters in single-choice mode, where the previous choice loses its overlay.
     */
    private void updatePickedMedias(MediaItemViewHolder holder, MediaFile mediaFile, boolean isChecked) {
        if (isChecked) {
            removeSelectedMediaFile(mediaFile);
        } else {
            addSelectedMediaFile(mediaFile);
        }
        setCheckedStatus(holder, mediaFile);
        notifyDataSetChanged();
    }

    /**
     * Starts dClass from mActivity, so the result goes to that activity under requestCode.
     */
    private void readyGoForResult(Class<?> dClass, int requestCode) {
        Intent intent = new Intent(mContext, dClass);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * The selected_bg frame is shown for chosen files and set to GONE for the others.
     */
    private void setCheckedStatus(MediaItemViewHolder holder, MediaFile mediaFile) {
        boolean isChecked = isMediaFileSelected(mediaFile);
        Lg.d("xxxxxxx", "setCheckedStatus , isChecked = " + isChecked);
        if (isChecked) {
            holder.mChooseBgView.setVisibility(View.VISIBLE);
        } else {
            holder.mChooseBgView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    /**
     * 秒数转换为时间(分:秒)格式
     */
    private String secToTime(int time) {
        if (time <= 0)
            return "00:00";
        // Hours are folded into minutes, e.g. 3725 s gives 62:05.
        int minute = time / 3600 * 60 + time % 3600 / 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }


    private void showVipNotifyDialog() {

    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the row it was created for.
        return position;
    }

    class MediaItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * File recorded for this holder, compared in onBindViewHolder to decide whether to load a
         * thumbnail.
         */
        MediaFile mediaFile;
        ImageView mMediaThumbnailImageView;
        TextView mDurationTextView;
        FrameLayout mChooseBgView;

        public MediaItemViewHolder(View itemView) {
            super(itemView);
            mMediaThumbnailImageView = itemView.findViewById(R.id.video_thumbnail);
            mDurationTextView = itemView.findViewById(R.id.duration_text);
            mChooseBgView = itemView.findViewById(R.id.selected_bg);
        }


    }
}
