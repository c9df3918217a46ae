/*
 * Lets the user mark regions on a video frame and have them erased from a chosen time range,
 * writing a new MP4. A background ExtractVideoThread decodes frames through VideoRetriever, saves
 * each one as a file in a private cache folder, and hands it to the UI thread, which appends it to
 * mVideoFrameList for the thumbnail strip and shows the first frame in the erase preview. The
 * range seek bar sets start and end times in mVideoProcessData, and the strip highlights the
 * frames inside that range. Pressing the action button passes the source path, output path, range
 * and marked layers to the erase view, which does the processing. The result opens in
 * MediaShowPage, and its reply either closes this page or clears the cache and extracts the frames
 * again. Three atomic flags tell extraction that it has finished, tell extraction to stop, and
 * tell the compose step to stop.
 */
package com.mineno.mndy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageVideoRemoveBinding;
import com.mineno.tools.debug.Lg;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.ui.decotarion.HorizontalDecoration;
import com.mineno.ui.dialog.CustomProgressDialog;
import com.mineno.ui.dialog.VideoMarkEraseGuideDialog;
import com.mineno.ui.vb.VbBaseActivity;
import com.mineno.ui.widget.RangeSeekBar;
import com.vellatro.mediaeditbase.ImageManager;
import com.vellatro.mediaeditbase.util.BitmapUtil;
import com.xteam.mediaedit.tool.VideoRetriever;
import com.xteam.mediaedit.view.VideoMarkEraseLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoRemovePage extends VbBaseActivity<PageVideoRemoveBinding> {
    private static final String TAG = "VideoRemovePage";

    /**
     * Path of the video to process, read from the "picked_media_file" extra that start() puts in
     * the intent.
     */
    private String mSourceVideoPath;
    private boolean mIsCheckedFirstUse;
    private PreviewThumbAdapter mPreviewThumbAdapter;
    private LinearLayoutManager mPreviewThumbLinearLayoutManager;
    /**
     * Presentation time of the thumbnail last tapped, used to skip a reload when the same frame is
     * tapped again.
     */
    private long mCurrentSelectFramePresentationTimeUS;
    /**
     * Decode callback for the large erase preview; it is released in onDestroy and before each
     * reload of the preview.
     */
    private ImageManager.OnImageStateChangeListener mPreviewImageDecodeListener;

    /**
     * Frames extracted so far, in arrival order, which is also the adapter order; it is changed
     * only from runnables posted to the UI thread.
     */
    private ArrayList<VideoFrameData> mVideoFrameList = new ArrayList<>();
    private VideoProcessData mVideoProcessData;

    /**
     * Set by the extractor's onFinish; until then onProgressAfter does not refresh the thumbnail
     * highlights.
     */
    private AtomicBoolean mExtractFrameFinishAtomicFlag = new AtomicBoolean(false);
    /**
     * Passed into VideoRetriever.extractMedia and checked by each callback, so setting it stops
     * extraction and makes late callbacks return early.
     */
    private AtomicBoolean mExtractFrameExitAtomicFlag = new AtomicBoolean(false);
    /**
     * Handed to the erase view as its interrupt flag and set in onDestroy so processing can stop
     * with the page.
     */
    private AtomicBoolean mComposeInterruptAtomicFlag = new AtomicBoolean(false);

    private CustomProgressDialog mVideoComposeProgressDialog;
    private String targetFilePath;

    /**
     * Opens the page for one video; the path travels under the same key that getBundleExtras
     * reads.
     */
    public static void start(Activity activity, String file) {
        Intent intent = new Intent(activity, VideoRemovePage.class);
        intent.putExtra("picked_media_file", file);
        activity.startActivity(intent);
    }

    /**
     * Reset at the start of each extraction run so that FrameExtractRunnable loads the first frame
     * that arrives into the big preview exactly once.
     */
    boolean mIsFirstVideoFrameGot = false;

    /**
     * Runs frame extraction off the UI thread, because decoding and saving bitmaps would block the
     * interface.
     */
    private class ExtractVideoThread extends Thread {
        @Override
        public void run() {
            extractMedia();
        }

        private void extractMedia() {
            mIsFirstVideoFrameGot = false;
            // Clears any earlier stop request so that a restart after onActivityResult can run
            // again.
            mExtractFrameExitAtomicFlag.getAndSet(false);
            File cacheDir = getFilesDir();
            if (null == cacheDir || !cacheDir.exists()) {
                return;
            }

            // All frame files live in this one folder, which is emptied before each run so frames
            // from an earlier run do not pile up.
            String cacheDirPath = cacheDir.getPath() + "/erase_cache_video";
            File cacheDirFile = new File(cacheDirPath);
            if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
                if (!cacheDirFile.mkdirs()) {
                    return;
                }
            }

            // listFiles may return null, so the null check comes before the delete loop.
            File[] children = cacheDirFile.listFiles();
            if (null != children && children.length > 0) {
                for (File file : children) {
                    file.delete();
                }
            }
            try {
                VideoRetriever.extractMedia(mSourceVideoPath, false, mExtractFrameExitAtomicFlag, new VideoRetriever.OnExtractorStateListener() {
                    private long lastExtractPresentTimeUS;

                    @Override
                    public void onVideoInfoExtract(String mime, final long duration, int width, int height, int rotation) {
                        if (mExtractFrameExitAtomicFlag.get()) {
                            return;
                        }
                        if (null == mVideoProcessData) {
                            mVideoProcessData = new VideoProcessData();
                        }
                        mVideoProcessData.duration = duration;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                long totalSeconds = duration / 1000 / 1000;
                                long hour = totalSeconds / 3600;
                                long remain = totalSeconds % 3600;
                                long minute = remain / 60;
                                long second = remain % 60;
                                String text = String.format("总长%02d:%02d:%02d", hour, minute, second);
                                bind.tvTimeTotal.setText(text);
                            }
                        });
                    }

                    @Override
                    public void onFrameExtract(Bitmap bitmap, long presentationTimeUs, boolean isLastFrame) {
                        if (mExtractFrameExitAtomicFlag.get()) {
                            return;
                        }
                        final String filePath = cacheDirPath + "/" + mSourceVideoPath.hashCode() + "_" + presentationTimeUs;
                        BitmapUtil.saveBitmap(bitmap, filePath);

                        VideoFrameData data = new VideoFrameData();
                        data.presentationTimeUs = presentationTimeUs;
                        data.frameFilePath = filePath;
                        FrameExtractRunnable runnable = new FrameExtractRunnable();
                        runnable.videoFrameData = data;
                        runOnUiThread(runnable);
                    }

                    @Override
                    public void onFrameExtractFailed(String errorMessage) {
                    }

                    @Override
                    public void onFinish() {
                        mExtractFrameFinishAtomicFlag.getAndSet(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                long start = mVideoProcessData.startPresentationTimeUS;
                                long totalSeconds = start / 1000 / 1000;
                                long hour = totalSeconds / 3600;
                                long remain = totalSeconds % 3600;
                                long minute = remain / 60;
                                long second = remain % 60;
                                String text = String.format("%02d:%02d:%02d", hour, minute, second);
                                bind.tvTimeCurrent.setText(text);
                                // An end time of zero or less, including the -1 default, means the
                                // user has not moved the upper thumb yet, so the whole duration is
                                // used as the end.
                                if (mVideoProcessData.endPresentationTimeUS <= 0) {
                                    mVideoProcessData.endPresentationTimeUS = mVideoProcessData.duration;
                                }
                                long end = mVideoProcessData.endPresentationTimeUS;
                                totalSeconds = end / 1000 / 1000;
                                hour = totalSeconds / 3600;
                                remain = totalSeconds % 3600;
                                minute = remain / 60;
                                second = remain % 60;
                                text = String.format("总长%02d:%02d:%02d", hour, minute, second);
                                bind.tvTimeTotal.setText(text);

                                // Only the children attached to the RecyclerView are updated here.
                                // Adapter position i maps to child index i - first because
                                // children are laid out in order from the first visible one;
                                // off-screen items get their highlight in onBindViewHolder.
                                int first = mPreviewThumbLinearLayoutManager.findFirstVisibleItemPosition();
                                int last = mPreviewThumbLinearLayoutManager.findLastVisibleItemPosition();
                                for (int i = first; i <= last; i++) {
                                    View view = bind.rcvThumb.getChildAt(i - first);
                                    if (null == view) {
                                        continue;
                                    }
                                    PreviewThumbAdapter.PreviewThumbItemViewHolder holder = (PreviewThumbAdapter.PreviewThumbItemViewHolder) bind.rcvThumb.getChildViewHolder(view);
                                    if (null != holder && holder.data != null &&
                                            holder.data.presentationTimeUs >= mVideoProcessData.startPresentationTimeUS &&
                                            holder.data.presentationTimeUs <= mVideoProcessData.endPresentationTimeUS) {
                                        holder.backgroundView.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.backgroundView.setVisibility(View.INVISIBLE);
                                    }
                                }

                                // Scrolls the strip to the first frame whose time is at or after
                                // the range start; the list is in extraction order, so the first
                                // match is used and the loop stops.
                                for (int i = 0; i < mVideoFrameList.size(); i++) {
                                    VideoFrameData data = mVideoFrameList.get(i);
                                    if (null == data) {
                                        continue;
                                    }
                                    if (data.presentationTimeUs >= mVideoProcessData.startPresentationTimeUS) {
                                        bind.rcvThumb.smoothScrollToPosition(i);
                                        break;
                                    }
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mSourceVideoPath = extras.getString("picked_media_file");
        if (TextUtils.isEmpty(mSourceVideoPath)) {
            showToast("未发现照片资源文件");
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bitmap deleteTpIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.sy_ic_delete);
        Bitmap whiteIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.sy_ic_white);
        bind.erasePreview.setLayerButtonBitmap(whiteIcon, deleteTpIcon, whiteIcon, whiteIcon);

        Drawable backgroundDrawable = getDrawable(R.drawable.seekbar_background);
        Drawable progressDrawable = getDrawable(R.drawable.seekbar_progress);
        Drawable thumbDrawable = getDrawable(R.drawable.seekbar_thumb);
        bind.rsbSeek.setDrawable(backgroundDrawable, progressDrawable, thumbDrawable, thumbDrawable);

        bind.rsbSeek.setTrackThickness(dp2px(2));

        // The thumb is 2 dp wide and 68 dp tall, and the progress maximum is set to 100.
        bind.rsbSeek.setThumbSize(dp2px(2), dp2px(68));
        bind.rsbSeek.setProgressHigh(100);


        bind.rcvThumb.addItemDecoration(new HorizontalDecoration(1, 1));
        bind.rcvThumb.setHasFixedSize(true);
        bind.rcvThumb.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bind.rcvThumb.setVerticalScrollBarEnabled(true);
        if (null == mPreviewThumbAdapter) {
            mPreviewThumbAdapter = new PreviewThumbAdapter();
        }

        // A horizontal layout manager that catches exceptions thrown while laying out children and
        // returns no saved state, so a recreated strip does not restore its scroll position.
        mPreviewThumbLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public Parcelable onSaveInstanceState() {
                return null;
            }
        };
        // With prefetching off and a view cache of size 0, every item that comes on screen goes
        // through onBindViewHolder, which reloads its image and recomputes its highlight.
        mPreviewThumbLinearLayoutManager.setInitialPrefetchItemCount(0);
        mPreviewThumbLinearLayoutManager.setItemPrefetchEnabled(false);
        bind.rcvThumb.setLayoutManager(mPreviewThumbLinearLayoutManager);
        bind.rcvThumb.setAdapter(mPreviewThumbAdapter);
        bind.rcvThumb.setItemViewCacheSize(0);

    }

    @Override
    protected void initData() {
        new ExtractVideoThread().start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsCheckedFirstUse) {
            mIsCheckedFirstUse = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExtractFrameExitAtomicFlag.getAndSet(true);
        mComposeInterruptAtomicFlag.getAndSet(true);
        ImageManager.getInstance().releaseImage(null, mPreviewImageDecodeListener);
    }


    @Override
    protected void initListener() {
        bind.close.setOnClickListener(v -> tryBack());
        bind.goDo.setOnClickListener(v -> tryMake());
        bind.descBtn.setOnClickListener(v -> showDescDialog());
        bind.erasePreview.setOnLayerButtonClickListener(new VideoMarkEraseLayout.OnLayerButtonClickListener() {
            @Override
            public void onBlankClicked(float x, float y) {
                bind.erasePreview.addEraseLayer(x, y);
            }

            @Override
            public void onLayerButtonClicked(int layerIndex, VideoMarkEraseLayout.EMarkClickType buttonIndex) {
                if (buttonIndex == VideoMarkEraseLayout.EMarkClickType.EClickButtonTopRight) {
                    bind.erasePreview.removeEraseLayer(layerIndex);
                } else if (buttonIndex == VideoMarkEraseLayout.EMarkClickType.EClickBlank) {
                    bind.erasePreview.addEraseLayer();
                }
            }
        });

        // Must exist before the first frame is posted, because FrameExtractRunnable passes it to
        // ImageManager; initListener sets it up before initData starts the thread.
        mPreviewImageDecodeListener = new ImageManager.OnImageStateChangeListener() {
            @Override
            public void onDecodeSuccess(String filePath, Bitmap bitmap, Bitmap previewBitmap, Object obj) {
                bind.erasePreview.setPreviewImageSource(bitmap);
            }

            @Override
            public void onDecodeFail(String filePath, String errorMessage, Object obj) {
            }
        };

        bind.rsbSeek.setOnSeekBarChangeListener(new RangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(RangeSeekBar seekBar, double minProgress, double maxProgress) {
                if (null == mVideoProcessData) {
                    return;
                }
                mVideoProcessData.startPresentationTimeUS = (long) (mVideoProcessData.duration * minProgress);
                mVideoProcessData.endPresentationTimeUS = (long) (mVideoProcessData.duration * maxProgress);
                long time = mVideoProcessData.startPresentationTimeUS;
                long totalSeconds = time / 1000 / 1000;
                long hour = totalSeconds / 3600;
                long remain = totalSeconds % 3600;
                long minute = remain / 60;
                long second = remain % 60;
                String text = String.format("%02d:%02d:%02d", hour, minute, second);
                bind.tvTimeCurrent.setText(text);
                time = mVideoProcessData.endPresentationTimeUS;
                totalSeconds = time / 1000 / 1000;
                hour = totalSeconds / 3600;
                remain = totalSeconds % 3600;
                minute = remain / 60;
                second = remain % 60;
                text = String.format("总长%02d:%02d:%02d", hour, minute, second);
                bind.tvTimeTotal.setText(text);
            }

            @Override
            public void onProgressAfter() {
                if (!mExtractFrameFinishAtomicFlag.get()) {
                    return;
                }
                int first = mPreviewThumbLinearLayoutManager.findFirstVisibleItemPosition();
                int last = mPreviewThumbLinearLayoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    View view = bind.rcvThumb.getChildAt(i - first);
                    if (null == view) {
                        continue;
                    }
                    PreviewThumbAdapter.PreviewThumbItemViewHolder holder = (PreviewThumbAdapter.PreviewThumbItemViewHolder) bind.rcvThumb.getChildViewHolder(view);
                    if (null != holder && holder.data != null &&
                            holder.data.presentationTimeUs >= mVideoProcessData.startPresentationTimeUS &&
                            holder.data.presentationTimeUs <= mVideoProcessData.endPresentationTimeUS) {
                        holder.backgroundView.setVisibility(View.VISIBLE);
                    } else {
                        holder.backgroundView.setVisibility(View.INVISIBLE);
                    }
                }

                for (int i = 0; i < mVideoFrameList.size(); i++) {
                    VideoFrameData data = mVideoFrameList.get(i);
                    if (null == data) {
                        continue;
                    }
                    if (data.presentationTimeUs >= mVideoProcessData.startPresentationTimeUS) {
                        bind.rcvThumb.smoothScrollToPosition(i);
                        break;
                    }
                }
            }

            @Override
            public void onProgressBefore() {
            }
        });
    }

    private void tryMake() {
        // Erasing needs both the video info, since mVideoProcessData exists only after
        // onVideoInfoExtract, and at least one marked layer; otherwise a toast is shown.
        if (null != mVideoProcessData && bind.erasePreview.getMarkLayerCount() > 0) {
            doMarkErase();
        } else {
            showToast("尚未选取任何水印区域！");
        }
    }

    private void doMarkErase() {
        // Builds an output path named by the current time in milliseconds inside the app's
        // external "temp" folder, clears the files in that folder, stops extraction, then
        // configures and starts the erase view.
        File sourceFile = new File(mSourceVideoPath);

        targetFilePath = VideoRemovePage.this.getExternalFilesDir("temp").getPath() + File.separator + System.currentTimeMillis() + ".mp4";
        File targetFile = new File(targetFilePath);
        File targetFileDir = targetFile.getParentFile();
        // Earlier outputs in the temp folder are deleted; the new target file does not exist yet,
        // so only old files are removed.
        if(targetFileDir.exists() && targetFileDir.isDirectory()){
            File[] files =  targetFileDir.listFiles();
            if (null != files) {
                for (File file: files) {
                    file.delete();
                }
            }
        }

        // Extraction is stopped before processing starts.
        mExtractFrameExitAtomicFlag.getAndSet(true);

        bind.erasePreview.setInputVideoPath(mSourceVideoPath);
        bind.erasePreview.setOutputVideoPath(targetFilePath);
        // The erase view gets the chosen range in microseconds; if the user never moved the seek
        // bar, the end is the value onFinish filled in.
        bind.erasePreview.setMarkFrameStartFrame(mVideoProcessData.startPresentationTimeUS, mVideoProcessData.endPresentationTimeUS);
        bind.erasePreview.setOnProcessStateListener(new VideoMarkEraseLayout.OnProcessStateListener() {
            @Override
            public void onProgress(String inputFile, String outputFile, int progress) {
                // Progress text goes into the dialog only if the dialog exists; %2d pads values
                // below 10 to two characters.
                if (null != mVideoComposeProgressDialog) {
                    String desc = String.format("正在处理，请耐心等待~\n进度：%2d/100\n", progress);
                    mVideoComposeProgressDialog.setContent(desc);
                }
            }

            @Override
            public void onProcessFailed(String inputFile, String outputFile, String message) {
                hideProgress();
                showToast("去水印失败！");
            }

            @Override
            public void onProcessFinished(String inputFile, String outputFile) {
                hideProgress();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        MediaShowPage.startCallback(mActivity, targetFilePath, true, 6, 36868);
                    }
                });
            }
        });
        bind.erasePreview.setInterruptFlag(mComposeInterruptAtomicFlag);
        // The dialog is shown only when startProcess reports that processing started; otherwise
        // the failure toast appears at once.
        if (bind.erasePreview.startProcess()) {
            showProgress();
        } else {
            showToast("去水印失败！");
        }
    }

    private void showProgress() {
        // Stops extraction again and reuses one dialog, dismissing it before showing it again, so
        // only one progress dialog is on screen.
        mExtractFrameExitAtomicFlag.getAndSet(true);
        if (null == mVideoComposeProgressDialog) {
            mVideoComposeProgressDialog = new CustomProgressDialog(VideoRemovePage.this);
        } else {
            mVideoComposeProgressDialog.dismiss();
        }
        mVideoComposeProgressDialog.show();
        mVideoComposeProgressDialog.setContent("正在处理,请耐心等待~");
    }

    private void hideProgress() {
        if (null != mVideoComposeProgressDialog) {
            mVideoComposeProgressDialog.dismiss();
        }
    }

    private void showDescDialog(){
        new VideoMarkEraseGuideDialog(this).show();
    }

    /**
     * Stops extraction before closing the page so the background thread's callbacks return early.
     */
    private void tryBack() {
        mExtractFrameExitAtomicFlag.getAndSet(true);
        finish();
    }

    /**
     * Carries one saved frame from the extractor thread to the UI thread, so only the UI thread
     * changes mVideoFrameList and the adapter.
     */
    private class FrameExtractRunnable implements Runnable {

        public VideoFrameData videoFrameData;

        @Override
        public void run() {
            if (null == videoFrameData) {
                return;
            }
            mVideoFrameList.add(videoFrameData);
            // The first insert does a full refresh; later frames are added at the end with
            // notifyItemInserted, so existing thumbnails are not rebound.
            if (mVideoFrameList.size() > 1) {
                mPreviewThumbAdapter.notifyItemInserted(mVideoFrameList.size() - 1);
            } else {
                mPreviewThumbAdapter.notifyDataSetChanged();
            }

            // The first frame of a run becomes the image in the erase preview so the user can
            // start marking before extraction ends.
            if (!mIsFirstVideoFrameGot && mVideoFrameList.size() > 0) {
                mIsFirstVideoFrameGot = true;
                VideoFrameData firstData = mVideoFrameList.get(0);
                ImageManager.getInstance().loadImage(firstData.frameFilePath, false, null, mPreviewImageDecodeListener);
            }
        }
    }


    /**
     * Shows each extracted frame as a fixed 48 dp square thumbnail, with a background view that is
     * visible when the frame's time is inside the selected range.
     */
    private class PreviewThumbAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_erase_thumb, parent, false);
            return new PreviewThumbItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PreviewThumbItemViewHolder itemViewHolder = (PreviewThumbItemViewHolder) holder;
            // The size is forced on each bind, reusing existing layout params when present and
            // creating them otherwise.
            ViewGroup.LayoutParams params = itemViewHolder.itemView.getLayoutParams();
            int width = dp2px(48);
            if (null == params) {
                params = new ViewGroup.LayoutParams(width, width);
                itemViewHolder.itemView.setLayoutParams(params);
            } else {
                params.width = width;
                params.height = width;
            }

            // The holder keeps its frame data so that tap handling and the highlight passes in
            // onFinish and onProgressAfter can read its time.
            VideoFrameData data = mVideoFrameList.get(position);
            itemViewHolder.data = data;
            if (data.presentationTimeUs >= mVideoProcessData.startPresentationTimeUS && data.presentationTimeUs <= mVideoProcessData.endPresentationTimeUS) {
                itemViewHolder.backgroundView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.backgroundView.setVisibility(View.INVISIBLE);
            }

            // Releases the holder's earlier load before starting a new one, so an image for a
            // frame that scrolled away does not land on a recycled view.
            ImageManager.getInstance().releaseImage(null, itemViewHolder.imageDecodeListener);
            ImageManager.getInstance().loadImage(data.frameFilePath, true, null, itemViewHolder.imageDecodeListener);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when there is no list, so the adapter shows nothing.
            return mVideoFrameList == null ? 0 : mVideoFrameList.size();
        }

        /**
         * Each holder owns one decode listener for its whole life, which lets bind release the
         * previous load by passing that same listener.
         */
        private class PreviewThumbItemViewHolder extends RecyclerView.ViewHolder {
            private View backgroundView;
            private ImageView contentImageView;
            private VideoFrameData data;
            private ImageManager.OnImageStateChangeListener imageDecodeListener;

            public PreviewThumbItemViewHolder(@NonNull View itemView) {
                super(itemView);
                backgroundView = itemView.findViewById(R.id.v_background);
                contentImageView = itemView.findViewById(R.id.iv_content);
                imageDecodeListener = new ImageManager.OnImageStateChangeListener() {
                    @Override
                    public void onDecodeSuccess(String filePath, Bitmap bitmap, Bitmap previewBitmap, Object obj) {
                        contentImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onDecodeFail(String filePath, String errorMessage, Object obj) {

                    }
                };

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps before data is bound and repeated taps on the selected
                        // frame; otherwise it shows the frame's time and reloads it into the erase
                        // preview.
                        if (null == data) {
                            return;
                        }
                        if (mCurrentSelectFramePresentationTimeUS == data.presentationTimeUs) {
                            return;
                        }
                        mCurrentSelectFramePresentationTimeUS = data.presentationTimeUs;
                        long time = data.presentationTimeUs;

                        long totalSeconds = time / 1000 / 1000;
                        long hour = totalSeconds / 3600;
                        long remain = totalSeconds % 3600;
                        long minute = remain / 60;
                        long second = remain % 60;
                        String text = String.format("%02d:%02d:%02d", hour, minute, second);
                        bind.tvTimeCurrent.setText(text);

                        ImageManager.getInstance().releaseImage(null, mPreviewImageDecodeListener);
                        ImageManager.getInstance().loadImage(data.frameFilePath, false, null, mPreviewImageDecodeListener);
                    }
                });
            }
        }
    }

    /**
     * One saved frame: its time in microseconds and the cache file that holds its bitmap.
     */
    private class VideoFrameData {
        private long presentationTimeUs;
        private String frameFilePath;
    }

    /**
     * Shared by the extractor, seek bar, adapter and erase setup, with all times in microseconds.
     * An end of -1 means the end has not been chosen yet, and onFinish replaces it with the
     * duration.
     */
    private class VideoProcessData {
        private long startPresentationTimeUS;
        private long endPresentationTimeUS = -1;
        private long duration;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (requestCode == 36868 && resultCode == RESULT_OK) {
            boolean shouldRedo = data.getBooleanExtra("preview_result", false);
            Lg.d(TAG, "onActivityResult() ,shouldRedo = " + shouldRedo);
            if (!shouldRedo) {
                finish();
            } else {
                String sResultPath = data.getStringExtra("preview_result_path");
                File cacheDir = getFilesDir();
                if (null == cacheDir || !cacheDir.exists()) {
                    return;
                }
                String cacheDirPath = cacheDir.getPath() + "/erase_cache_video";
                File cacheDirFile = new File(cacheDirPath);
                if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
                    if (!cacheDirFile.mkdirs()) {
                        return;
                    }
                }

                // Frame files from the earlier run are deleted before extraction restarts, because
                // new frames are written to the same folder.
                File[] children = cacheDirFile.listFiles();
                if (null != children && children.length > 0) {
                    for (File file : children) {
                        file.delete();
                    }
                }
                // The list and adapter are cleared before the new thread starts, so frames from
                // the new run are not mixed with old entries.
                if (null != mVideoFrameList) {
                    mVideoFrameList.clear();
                }
                if (null != mPreviewThumbAdapter) {
                    mPreviewThumbAdapter.notifyDataSetChanged();
                }
                // The new thread resets the stop flag and mIsFirstVideoFrameGot, so the first new
                // frame loads into the erase preview again.
                new ExtractVideoThread().start();

            }
            return;
        }
    }
}
