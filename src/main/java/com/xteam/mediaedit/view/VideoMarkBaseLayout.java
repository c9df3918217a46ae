/*
 * Drives both the on-screen preview and the offline compose of a marked video. The view keeps a
 * preview bitmap and a pair of matrices that fit it into the view, and subclasses draw marks in
 * preview-frame units on top of it. startCompose reads the duration, size and frame rate from the
 * input. It then gives TimeBaseMarkComposer a listener that pulls each output frame from a
 * MediaMetadataRetriever, runs processFrame and drawMarks on it, and releases the retriever once
 * the run ends. mProcessing blocks a second run until a finish or interrupt callback clears it on
 * the main looper.
 */
package com.xteam.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.vellatro.mediaeditbase.tool.TimeBaseMarkComposer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared part of the video mark views: shows a preview frame fitted into the view and composes
 * the output video with {@link TimeBaseMarkComposer}. Each output frame is the input frame at
 * the same time (MediaMetadataRetriever, closest frame), passed through {@link #processFrame},
 * scaled onto the encoder canvas, with {@link #drawMarks} drawn on top in preview-frame
 * coordinates. State callbacks arrive on the main thread.
 */
abstract class VideoMarkBaseLayout extends View {
    private static final int DEFAULT_FRAME_RATE = 25;

    protected Bitmap mPreview;
    /**
     * mMatrix maps preview-frame coordinates to view coordinates, and onDraw draws with it;
     * mInverse maps view points back to preview-frame points for subclasses that handle touches.
     */
    protected final Matrix mMatrix = new Matrix();
    protected final Matrix mInverse = new Matrix();
    protected final Handler mMain = new Handler(Looper.getMainLooper());
    protected String mInputPath;
    protected String mOutputPath;
    private AtomicBoolean mInterrupt = new AtomicBoolean(false);
    /**
     * True from a successful start until the finish or interrupt callback clears it on the main
     * looper; startCompose refuses to start while it is set.
     */
    private boolean mProcessing;

    VideoMarkBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewImageSource(Bitmap bitmap) {
        mPreview = bitmap;
        updateMatrix();
        invalidate();
    }

    public void setInputVideoPath(String path) {
        mInputPath = path;
    }

    public void setOutputVideoPath(String path) {
        mOutputPath = path;
    }

    /** A flag that stops the running compose when set (the output is then dropped). */
    public void setInterruptFlag(AtomicBoolean flag) {
        mInterrupt = flag;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on both the view size and the preview, so it is rebuilt whenever either
        // one changes.
        updateMatrix();
    }

    private void updateMatrix() {
        ImageMarkEraseLayout.fitCentre(mMatrix, mInverse, mPreview, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPreview == null) return;
        canvas.drawBitmap(mPreview, mMatrix, null);
        canvas.save();
        // Concatenating the fit matrix lets drawMarks work in preview-frame units, the same units
        // used when composing.
        canvas.concat(mMatrix);
        drawMarks(canvas, -1);
        canvas.restore();
    }

    /** Draws the marks in preview-frame coordinates; timeUs is -1 for the on-screen preview. */
    protected abstract void drawMarks(Canvas canvas, long timeUs);

    /** Changes an input frame (in its own pixel size) before it is drawn; default keeps it. */
    protected Bitmap processFrame(Bitmap frame, long timeUs) {
        return frame;
    }

    protected abstract void onComposeProgress(int progress);

    protected abstract void onComposeFinished();

    protected abstract void onComposeFailed(String cause);

    /**
     * Starts composing mInputPath into mOutputPath in the background. False when it cannot start
     * (a run is going, no preview or paths, unreadable input, or the composer refuses, e.g. a
     * video shorter than 2 s).
     */
    protected boolean startCompose() {
        if (mProcessing || mPreview == null || mInputPath == null || mOutputPath == null) {
            return false;
        }
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        final TimeBaseMarkComposer.ComposeConfigure config = new TimeBaseMarkComposer.ComposeConfigure();
        try {
            retriever.setDataSource(mInputPath);
            // parse turns a missing or non-numeric value into 0, so an unreadable field never
            // throws here; the composer gets microseconds, e.g. "8000" ms becomes 8,000,000.
            long durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            config.duration = durationMs * 1000L;
            config.outputVideoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            config.outputVideoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // A rotation of 90 or 270 swaps the stored width and height, so 1920x1080 becomes
            // 1080x1920; 0 and 180 leave them as they are.
            if (parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) % 180 != 0) {
                int swap = config.outputVideoWidth;
                config.outputVideoWidth = config.outputVideoHeight;
                config.outputVideoHeight = swap;
            }
            long frames = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            // Average rate from frame count over duration, e.g. 240 frames in 8000 ms gives
            // round(30.0) = 30; when either value is missing (0) the rate falls back to 25.
            config.outputVideoFrameRate = frames > 0 && durationMs > 0 ? (int) Math.round(frames * 1000.0 / durationMs) : DEFAULT_FRAME_RATE;
        } catch (Exception e) {
            release(retriever);
            return false;
        }
        final String in = mInputPath, out = mOutputPath;
        // Taken now so the mark scale stays tied to the preview the run started with, even if
        // setPreviewImageSource changes it later.
        final float previewWidth = mPreview.getWidth(), previewHeight = mPreview.getHeight();
        final TimeBaseMarkComposer composer = new TimeBaseMarkComposer();
        final Paint framePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Otherwise a flag left set by an earlier cancelled run would reach the new run already
        // raised.
        mInterrupt.set(false);
        boolean started = composer.start(out, config, mInterrupt, new TimeBaseMarkComposer.OnComposerStateListener() {
            private Bitmap mLastFrame;
            private boolean mReleased;

            @Override
            public boolean onFrameBitmapProcess(String outputPath, Canvas canvas, long timeUs, Object mediaInfo) {
                // Locking on the retriever keeps end() from releasing it while a frame is being
                // read; once mReleased is set, no further frame is read.
                synchronized (retriever) {
                    if (mReleased) return false;
                    Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                    // A failed read keeps the previous frame, so a gap repeats the last good
                    // image; only a failure before any frame has been read makes this callback
                    // return false.
                    if (frame != null) mLastFrame = frame;
                }
                if (mLastFrame == null) return false;
                Bitmap frame = processFrame(mLastFrame, timeUs);
                // The whole input frame is stretched over the whole output canvas with bitmap
                // filtering.
                canvas.drawBitmap(frame, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), framePaint);
                canvas.save();
                // Scales preview-frame units to output pixels, e.g. a 540-wide preview on a
                // 1080-wide canvas gives a factor of 2, so marks land where they appear in the
                // preview.
                canvas.scale(canvas.getWidth() / previewWidth, canvas.getHeight() / previewHeight);
                drawMarks(canvas, timeUs);
                canvas.restore();
                return true;
            }

            @Override
            public void onProgress(String outputPath, int progress) {
                mMain.post(() -> onComposeProgress(progress));
            }

            @Override
            public void onFinish(String outputPath, long costTimeMillis) {
                // The retriever is released before posting, under the same lock as the frame
                // reads.
                end();
                mMain.post(() -> {
                    mProcessing = false;
                    onComposeFinished();
                });
            }

            @Override
            public void onInterrupt(String outputPath) {
                end();
                // The error is read before posting; a null error is reported as "interrupted".
                String cause = composer.getError(outputPath);
                mMain.post(() -> {
                    mProcessing = false;
                    onComposeFailed(cause == null ? "interrupted" : cause);
                });
            }

            private void end() {
                synchronized (retriever) {
                    mReleased = true;
                    release(retriever);
                }
            }
        });
        // After a refused start no callback will call end(), so the retriever is released here.
        if (!started) {
            release(retriever);
            return false;
        }
        mProcessing = true;
        return true;
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing left to free
        }
    }

    /**
     * Null or non-numeric metadata yields 0, which the callers treat as missing.
     */
    static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
