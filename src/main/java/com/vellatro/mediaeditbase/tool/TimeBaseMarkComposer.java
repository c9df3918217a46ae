/*
 * Encodes an H.264 MP4 of a fixed length in which every frame is drawn by the caller on a Canvas.
 * `start` validates the request, sizes and configures the encoder and muxer, and records
 * everything in a per-output `MediaInfo` kept in `infoMap`. It then launches
 * `VideoFrameInputThread`, which starts the encoder, spawns `VideoEncodeAndMuxThread`, and renders
 * timestamped frames into the encoder's input surface. The encode thread drains encoded buffers
 * into the muxer and reports progress. The shared `cancelled` and `finished` flags and the static
 * `finishComposing` and `recordFailure` helpers coordinate teardown and listener callbacks between
 * the two threads.
 */
package com.vellatro.mediaeditbase.tool;

import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Range;

import com.vellatro.mediaeditbase.MISOSurface;
import com.vellatro.mediaeditbase.TextureRender;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeBaseMarkComposer {
    /**
     * Per-request state keyed by output path, so `getError` can report a failure after `start`
     * returns false; a new `start` on the same path replaces the earlier entry.
     */
    public ConcurrentHashMap<String, MediaInfo> infoMap = new ConcurrentHashMap();

    /**
     * Returns null for a null path or unknown path. It also returns null once `start` succeeds,
     * because success clears the message, until a worker thread records a failure.
     */
    public String getError(String outputPath) {
        MediaInfo tInfo;
        if (outputPath != null && (tInfo = this.infoMap.get(outputPath)) != null) {
            return tInfo.errorMessage;
        }
        return null;
    }

    /**
     * Returns false without touching `infoMap` when the arguments fail validation; any later
     * failure leaves its reason in the stored `MediaInfo`. Returns true once the input thread is
     * running, and all further results arrive through the listener.
     */
    public boolean start(String outputPath, ComposeConfigure configure, AtomicBoolean cancelledIn, OnComposerStateListener listener) {
        // Duration is in microseconds (it becomes the format's durationUs and bounds the frame
        // timestamps), so anything under two seconds is rejected.
        if (outputPath == null || configure == null || listener == null || configure.outputVideoWidth <= 0 || configure.outputVideoHeight <= 0 || configure.duration < 2000000) {
            return false;
        }
        // The entry is registered before any fallible step so that every later failure path still
        // leaves an error message reachable through `getError`.
        MediaInfo tInfo2 = new MediaInfo();
        this.infoMap.put(outputPath, tInfo2);
        tInfo2.startTimeMillis = System.currentTimeMillis();
        boolean ret = true;
        tInfo2.outputPath = outputPath;
        // Copies the caller's settings field by field so later edits to the caller's object do not
        // affect this composition.
        tInfo2.config = new ComposeConfigure();
        tInfo2.config.outputVideoWidth = configure.outputVideoWidth;
        tInfo2.config.outputVideoHeight = configure.outputVideoHeight;
        tInfo2.config.duration = configure.duration;
        tInfo2.config.outputVideoFrameRate = configure.outputVideoFrameRate;
        tInfo2.config.outputVideoBitRate = configure.outputVideoBitRate;
        tInfo2.config.outputVideoIFrameInterval = configure.outputVideoIFrameInterval;
        tInfo2.config.qualityType = configure.qualityType;
        tInfo2.cancelled = cancelledIn;
        tInfo2.listener = listener;
        try {
            File outputFile = new File(tInfo2.outputPath);
            // Creates missing parent directories; the muxer cannot create the file otherwise.
            if (!outputFile.getParentFile().exists() || !outputFile.getParentFile().isDirectory()) {
                if (!outputFile.getParentFile().mkdirs()) {
                    tInfo2.errorMessage = "Target directory create failed!\n" + outputFile.getParentFile().getPath();
                    return false;
                }
            }
            // Output format 0 is MUXER_OUTPUT_MPEG_4.
            tInfo2.muxer = new MediaMuxer(tInfo2.outputPath, 0);
            tInfo2.muxer.setOrientationHint(0);
        } catch (Exception e) {
            e.printStackTrace();
            tInfo2.errorMessage = e.getLocalizedMessage() + "\n";
            StackTraceElement[] stackArray = e.getStackTrace();
            if (stackArray != null) {
                for (StackTraceElement element : stackArray) {
                    tInfo2.errorMessage += element.getFileName() + "\n";
                    tInfo2.errorMessage += element.getClassName() + "\n";
                    tInfo2.errorMessage += element.getMethodName() + "\n";
                    tInfo2.errorMessage += element.getLineNumber() + "\n";
                }
            }
        }
        if (tInfo2.muxer == null) {
            return false;
        }
        try {
            // Any failure from here to the surface binding is caught below, which releases the
            // partial encoder and surface and leaves `encoder` null.
            tInfo2.encoder = MediaCodec.createEncoderByType("video/avc");
            MediaCodecInfo codecInfo = tInfo2.encoder.getCodecInfo();
            if (codecInfo != null) {
                MediaCodecInfo.VideoCapabilities videoCaps = codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
                int destWidth = tInfo2.config.outputVideoWidth;
                int destHeight = tInfo2.config.outputVideoHeight;
                // Net caps after the branches: Low 960x960, Normal 1280x1280, High 1920x1920.
                int maxWidth = 1920;
                int maxHeight = 1280;
                if (tInfo2.config.qualityType == EComposeQualityType.EQualityLow) {
                    maxWidth = 960;
                    maxHeight = 960;
                } else if (tInfo2.config.qualityType == EComposeQualityType.EQualityNormal || tInfo2.config.qualityType != EComposeQualityType.EQualityHigh) {
                    maxWidth = 1280;
                } else {
                    maxHeight = 1920;
                }
                // Width over the cap scales the frame to the cap width keeping aspect, then to the
                // cap height if still too tall. Example: 1920x1080 at Normal gives height
                // 1080/1920*1280 = 720, so 1280x720.
                if (destWidth > maxWidth) {
                    float ratioValue = (float) tInfo2.config.outputVideoWidth / tInfo2.config.outputVideoHeight;
                    int destWidth2 = maxWidth;
                    int destHeight2 = (int) ((float) tInfo2.config.outputVideoHeight / tInfo2.config.outputVideoWidth * ((float) destWidth2));
                    if (destHeight2 > maxHeight) {
                        destHeight2 = maxHeight;
                        destWidth2 = (int) (((float) destHeight2) * ratioValue);
                    }
                    destWidth = destWidth2;
                    destHeight = destHeight2;
                } else if (destHeight > maxHeight) {
                    float ratioValue2 = (float) tInfo2.config.outputVideoWidth / tInfo2.config.outputVideoHeight;
                    float ratioValue22 = (float) tInfo2.config.outputVideoHeight / tInfo2.config.outputVideoWidth;
                    destHeight = maxHeight;
                    destWidth = (int) (((float) destHeight) * ratioValue2);
                    if (destWidth > maxWidth) {
                        destWidth = maxWidth;
                        destHeight = (int) (((float) destWidth) * ratioValue22);
                    }
                }
                // Aspect ratios are taken after capping so that the codec-range clamps below keep
                // the shape of the capped size.
                float ratioValue3 = ((float) destWidth) / ((float) destHeight);
                float ratioValue23 = ((float) destHeight) / ((float) destWidth);
                // Clamps width to the encoder's supported widths and rederives height, then clamps
                // height and rederives width; each rederivation preserves the aspect ratio.
                Range<Integer> widthRange = videoCaps.getSupportedWidths();
                Range<Integer> heightRange = videoCaps.getSupportedHeights();
                if (widthRange != null) {
                    if (destWidth < widthRange.getLower().intValue()) {
                        destWidth = widthRange.getLower().intValue();
                    } else if (destWidth > widthRange.getUpper().intValue()) {
                        destWidth = widthRange.getUpper().intValue();
                    }
                    destHeight = (int) (((float) destWidth) * ratioValue23);
                }
                if (heightRange != null) {
                    if (destHeight < heightRange.getLower().intValue()) {
                        destHeight = heightRange.getLower().intValue();
                    } else if (destHeight > heightRange.getUpper().intValue()) {
                        destHeight = heightRange.getUpper().intValue();
                    }
                    destWidth = (int) (((float) destHeight) * ratioValue3);
                }
                // Rounds odd dimensions down to even, since H.264 4:2:0 frames need even sizes,
                // e.g. 721 becomes 720.
                if (destWidth % 2 != 0) {
                    destWidth--;
                }
                if (destHeight % 2 != 0) {
                    destHeight--;
                }
                // Final clamp without aspect correction so that rounding cannot push a dimension
                // outside the codec's range.
                if (widthRange != null) {
                    if (destWidth < widthRange.getLower().intValue()) {
                        destWidth = widthRange.getLower().intValue();
                    } else if (destWidth > widthRange.getUpper().intValue()) {
                        destWidth = widthRange.getUpper().intValue();
                    }
                }
                if (heightRange != null) {
                    if (destHeight < heightRange.getLower().intValue()) {
                        destHeight = heightRange.getLower().intValue();
                    } else if (destHeight > heightRange.getUpper().intValue()) {
                        destHeight = heightRange.getUpper().intValue();
                    }
                }
                tInfo2.videoWidth = destWidth;
                tInfo2.videoHeight = destHeight;
                tInfo2.pixelCount = tInfo2.videoWidth * tInfo2.videoHeight;
                tInfo2.frameRate = tInfo2.config.outputVideoFrameRate;
                // Frame rate falls back to 30 when unset or above 30. It is written back into
                // `config` because the input thread derives its frame spacing from
                // `config.outputVideoFrameRate`.
                if (tInfo2.frameRate <= 0 || tInfo2.frameRate > 30) {
                    tInfo2.frameRate = 30;
                }
                tInfo2.config.outputVideoFrameRate = tInfo2.frameRate;
                // After dividing by frameRate*defRateValue, the frame rate cancels and bitrate is
                // pixelCount*32/defRateValue. That is pixelCount/2 for Low, pixelCount for Normal
                // and 8*pixelCount for High; 1280x720 at Normal gives 921600 bps.
                long rawBitRate = ((long) tInfo2.pixelCount * tInfo2.frameRate) * 32;
                int defRateValue = 32;
                if (tInfo2.config.qualityType == EComposeQualityType.EQualityLow) {
                    defRateValue = 64;
                } else if (tInfo2.config.qualityType == EComposeQualityType.EQualityNormal) {
                    defRateValue = 32;
                } else if (tInfo2.config.qualityType == EComposeQualityType.EQualityHigh) {
                    defRateValue = 4;
                }
                tInfo2.bitRate = (int) (rawBitRate / (tInfo2.frameRate * defRateValue));
                // Keeps the computed bitrate within what this encoder advertises.
                Range<Integer> bitRateRange = videoCaps.getBitrateRange();
                if (tInfo2.bitRate < bitRateRange.getLower().intValue()) {
                    tInfo2.bitRate = bitRateRange.getLower().intValue();
                }
                if (tInfo2.bitRate > bitRateRange.getUpper().intValue()) {
                    tInfo2.bitRate = bitRateRange.getUpper().intValue();
                }
            }
            // Reached with bitRate still 0 when the encoder reported no codec info. It applies the
            // same formula in int arithmetic, with `pixelCount` and `frameRate` at their defaults.
            if (tInfo2.bitRate <= 0) {
                tInfo2.bitRate = (tInfo2.pixelCount * tInfo2.frameRate) * 32;
                int defRateValue2 = 32;
                if (tInfo2.config.qualityType == EComposeQualityType.EQualityLow) {
                    defRateValue2 = 64;
                } else if (tInfo2.config.qualityType == EComposeQualityType.EQualityNormal) {
                    defRateValue2 = 32;
                } else if (tInfo2.config.qualityType == EComposeQualityType.EQualityHigh) {
                    defRateValue2 = 4;
                }
                tInfo2.bitRate /= tInfo2.frameRate * defRateValue2;
            }
            // Keyframe every second regardless of `config.outputVideoIFrameInterval`.
            tInfo2.iFrameInterval = 1;
            MediaFormat mFormat = MediaFormat.createVideoFormat("video/avc", tInfo2.videoWidth, tInfo2.videoHeight);
            mFormat.setLong("durationUs", tInfo2.config.duration);
            // Bitrate mode 1 is BITRATE_MODE_VBR.
            mFormat.setInteger("bitrate-mode", 1);
            mFormat.setInteger("frame-rate", tInfo2.frameRate);
            mFormat.setInteger("bitrate", tInfo2.bitRate);
            // COLOR_FormatSurface: the encoder takes its input from a surface
            mFormat.setInteger("color-format", 2130708361);
            mFormat.setInteger("i-frame-interval", tInfo2.iFrameInterval);
            // Flag 1 is CONFIGURE_FLAG_ENCODE. It must precede `createInputSurface`, which is only
            // allowed between configure and start.
            tInfo2.encoder.configure(mFormat, null, null, 1);
            // The render surface is sized to the final encoded dimensions and bound to the
            // encoder's input surface, so frames drawn into it become encoder input.
            tInfo2.surface = new MISOSurface(tInfo2.videoWidth, tInfo2.videoHeight);
            tInfo2.surface.bindOutputSurface(tInfo2.encoder.createInputSurface());
        } catch (Exception e2) {
            e2.printStackTrace();
            if (tInfo2.encoder != null) {
                tInfo2.encoder.release();
                tInfo2.encoder = null;
            }
            if (tInfo2.surface != null) {
                tInfo2.surface.release();
                tInfo2.surface = null;
            }
            tInfo2.errorMessage = e2.getLocalizedMessage() + "\n";
            StackTraceElement[] stackArray2 = e2.getStackTrace();
            if (stackArray2 != null) {
                for (StackTraceElement element2 : stackArray2) {
                    tInfo2.errorMessage += element2.getFileName() + "\n";
                    tInfo2.errorMessage += element2.getClassName() + "\n";
                    tInfo2.errorMessage += element2.getMethodName() + "\n";
                    tInfo2.errorMessage += element2.getLineNumber() + "\n";
                }
            }
        }
        // Encoder setup failed: the generic message replaces the detailed one recorded above, and
        // the empty output file is removed.
        if (tInfo2.encoder == null) {
            tInfo2.muxer.release();
            tInfo2.errorMessage = "Start video composer fail!";
            new File(tInfo2.outputPath).delete();
            ret = false;
        } else {
            // Clears any message so `getError` reports no error for a running composition.
            tInfo2.errorMessage = null;
            tInfo2.inputThread = new VideoFrameInputThread();
            tInfo2.inputThread.mediaInfo = tInfo2;
            tInfo2.inputThread.start();
        }
        return ret;
    }

    /**
     * Caller-supplied request. `duration` is in microseconds and must be at least 2000000, and
     * width and height must be positive. The frame rate is clamped to 1..30 by `start`.
     */
    public static class ComposeConfigure {
        public long duration;
        public int outputVideoBitRate;
        public int outputVideoFrameRate;
        public int outputVideoHeight;
        public int outputVideoWidth;
        public int outputVideoIFrameInterval = 1;
        public EComposeQualityType qualityType = EComposeQualityType.EQualityNormal;
    }

    public enum EComposeQualityType {
        EQualityLow,
        EQualityNormal,
        EQualityHigh
    }

    /**
     * Per-composition state shared by `start`, both worker threads and the static helpers.
     * `cancelled` is the caller's own flag object when one is given, so failures recorded here are
     * visible to the caller too.
     */
    public class MediaInfo {
        public ComposeConfigure config;
        public AtomicBoolean cancelled;
        public MediaCodec encoder;
        public VideoEncodeAndMuxThread encodeThread;
        public String errorMessage;
        public AtomicBoolean finished = new AtomicBoolean(false);
        public int frameRate;
        public VideoFrameInputThread inputThread;
        public int iFrameInterval;
        public int layerId;
        public OnComposerStateListener listener;
        public int pixelCount;
        public MediaFormat outputFormat;
        public String outputPath;
        public MediaMuxer muxer;
        /**
         * Stays -1 until the encoder reports its output format and the track is added; samples
         * cannot be written before that.
         */
        public int trackIndex = -1;
        /**
         * Highest percentage already reported, so `onProgress` fires only when the value rises.
         */
        public int lastProgress;
        public MISOSurface surface;
        public long startTimeMillis;
        public int videoHeight;
        public int videoWidth;
        public int bitRate;

        public MediaInfo() {
        }
    }

    /**
     * Producer side: renders frames at fixed time steps into the encoder input and ends the
     * stream, handing teardown to the encode thread when it exists.
     */
    public class VideoFrameInputThread extends Thread {
        public MediaInfo mediaInfo;

        @Override
        public void run() {
            try {
                // The encoder must be started before the drain thread can dequeue from it and
                // before frames are submitted.
                this.mediaInfo.encoder.start();
                this.mediaInfo.encodeThread = new VideoEncodeAndMuxThread();
                this.mediaInfo.encodeThread.mediaInfo = this.mediaInfo;
                this.mediaInfo.encodeThread.start();
                // Layer setup runs between lock and unlock of the output surface, the same bracket
                // each frame uses below.
                this.mediaInfo.surface.lockOutputSurface();
                this.mediaInfo.surface.initRender();
                // Registers a full-frame canvas layer whose draw callback asks the listener to
                // paint frame content for the given time. A missing listener or a thrown exception
                // yields false.
                this.mediaInfo.layerId = this.mediaInfo.surface.addCanvasInputLayer(this.mediaInfo.videoWidth, this.mediaInfo.videoHeight, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, new TextureRender.OnCanvasDrawListener() {
                    @Override
                    public boolean onDraw(Canvas canvas, long drawSurfaceTimeMicros) {
                        if (VideoFrameInputThread.this.mediaInfo.listener == null) {
                            return false;
                        }
                        try {
                            return VideoFrameInputThread.this.mediaInfo.listener.onFrameBitmapProcess(VideoFrameInputThread.this.mediaInfo.outputPath, canvas, drawSurfaceTimeMicros, VideoFrameInputThread.this.mediaInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                }, null);
                this.mediaInfo.surface.unlockOutputSurface();
                this.mediaInfo.surface.setLayerDrawState(this.mediaInfo.layerId, 121);
                long inputTimeUs = 0;
                long durationUs = this.mediaInfo.config.duration;
                // Frame spacing in microseconds, e.g. 33333 at 30 fps. A 2000000 µs duration then
                // yields 61 frames, at 0 through 1999980, since the bound is inclusive.
                long iTimeInterval = 1000000 / this.mediaInfo.config.outputVideoFrameRate;
                // Checks cancellation before each frame so a cancel stops input within one frame.
                while (inputTimeUs <= durationUs) {
                    if (this.mediaInfo.cancelled != null && this.mediaInfo.cancelled.get()) {
                        break;
                    }
                    this.mediaInfo.surface.lockOutputSurface();
                    this.mediaInfo.surface.drawFrame(inputTimeUs);
                    // Scales the microsecond timestamp by 1000 to nanoseconds for the surface's
                    // presentation time.
                    this.mediaInfo.surface.setPresentationTime(1000 * inputTimeUs);
                    this.mediaInfo.surface.flushAllInputToOutput();
                    this.mediaInfo.surface.unlockOutputSurface();
                    inputTimeUs += iTimeInterval;
                }
                // End of input; the encode thread stops when it sees the end-of-stream flag on an
                // output buffer.
                this.mediaInfo.encoder.signalEndOfInputStream();
            } catch (Exception e) {
                e.printStackTrace();
                TimeBaseMarkComposer.recordFailure(TimeBaseMarkComposer.this, this.mediaInfo, e);
                try {
                    this.mediaInfo.encoder.signalEndOfInputStream();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Without an encode thread nothing else will tear down, so resources are released
                // here and `finishComposing` is called directly. Because `cancelled` is now set,
                // the listener gets `onInterrupt` and the file is deleted.
                if (this.mediaInfo.encodeThread == null) {
                    this.mediaInfo.encoder.release();
                    this.mediaInfo.encoder = null;
                    this.mediaInfo.muxer.release();
                    this.mediaInfo.muxer = null;
                    TimeBaseMarkComposer.finishComposing(TimeBaseMarkComposer.this, this.mediaInfo);
                }
            }
        }
    }

    /**
     * Consumer side: drains encoded output into the muxer until end of stream, cancellation or
     * error. In every case the `finally` block runs `finishComposing` exactly once from this
     * thread.
     */
    public class VideoEncodeAndMuxThread extends Thread {
        public MediaInfo mediaInfo;

        @Override
        public void run() {
            try {
                MediaCodec.BufferInfo encBufferInfo = new MediaCodec.BufferInfo();
                while (true) {
                    // Cancellation returns immediately; the `finally` block still tears down and
                    // notifies the listener.
                    if (this.mediaInfo.cancelled != null && this.mediaInfo.cancelled.get()) {
                        this.mediaInfo.finished.getAndSet(true);
                        return;
                    }
                    // Waits up to one second (1000000 µs) for output before looping back to
                    // recheck cancellation.
                    int index = this.mediaInfo.encoder.dequeueOutputBuffer(encBufferInfo, 1000000);
                    // -3 is INFO_OUTPUT_BUFFERS_CHANGED, ignored because buffers are fetched by
                    // index each time.
                    if (index == -3) {
                    } else if (index == -2) {
                        this.mediaInfo.outputFormat = this.mediaInfo.encoder.getOutputFormat();
                        if (this.mediaInfo.outputFormat == null) {
                            TimeBaseMarkComposer.recordFailure(TimeBaseMarkComposer.this, this.mediaInfo, new RuntimeException("video output format exception"));
                            return;
                        } else {
                            this.mediaInfo.trackIndex = this.mediaInfo.muxer.addTrack(this.mediaInfo.outputFormat);
                            this.mediaInfo.muxer.start();
                        }
                    } else if (index != -1) {
                        while (index >= 0) {
                            ByteBuffer pByteBuffer = this.mediaInfo.encoder.getOutputBuffer(index);
                            this.mediaInfo.muxer.writeSampleData(this.mediaInfo.trackIndex, pByteBuffer, encBufferInfo);
                            long presentationTime = encBufferInfo.presentationTimeUs;
                            this.mediaInfo.encoder.releaseOutputBuffer(index, false);
                            // Keeps draining without waiting until no buffer is ready, then falls
                            // back to the outer one-second wait.
                            index = this.mediaInfo.encoder.dequeueOutputBuffer(encBufferInfo, 0);
                            if (this.mediaInfo.listener != null) {
                                // Progress as a share of the configured duration, e.g. a sample at
                                // 1000000 µs of a 2000000 µs duration gives 50.
                                int progress = (int) ((((float) presentationTime) / ((float) this.mediaInfo.config.duration)) * 100.0f);
                                if (this.mediaInfo.lastProgress < progress) {
                                    this.mediaInfo.lastProgress = progress;
                                    try {
                                        this.mediaInfo.listener.onProgress(this.mediaInfo.outputPath, progress);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Flag 4 is BUFFER_FLAG_END_OF_STREAM. When no new buffer was dequeued,
                    // `encBufferInfo` still holds the flags of the last one written.
                    if ((encBufferInfo.flags & 4) != 0) {
                        this.mediaInfo.finished.getAndSet(true);
                        return;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                TimeBaseMarkComposer.recordFailure(TimeBaseMarkComposer.this, this.mediaInfo, e2);
            } finally {
                TimeBaseMarkComposer.finishComposing(TimeBaseMarkComposer.this, this.mediaInfo);
            }
        }
    }

    /**
     * Shared teardown. Each resource is stopped and released in its own try, so one failure does
     * not skip the rest. It then reports `onFinish` with elapsed milliseconds, or deletes the file
     * and reports `onInterrupt` when cancelled or failed.
     */
    public static void finishComposing(TimeBaseMarkComposer composer, MediaInfo mediaInfo) {
        Objects.requireNonNull(composer);
        if (mediaInfo != null) {
            mediaInfo.finished.getAndSet(true);
            // `muxer.stop` throws if the muxer was never started; the catch still lets the surface
            // and listener steps run.
            if (mediaInfo.encoder != null) {
                try {
                    mediaInfo.encoder.stop();
                    mediaInfo.encoder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mediaInfo.surface != null) {
                try {
                    mediaInfo.surface.release();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (mediaInfo.muxer != null) {
                try {
                    mediaInfo.muxer.stop();
                    mediaInfo.muxer.release();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (mediaInfo.listener != null) {
                if (mediaInfo.cancelled == null || !mediaInfo.cancelled.get()) {
                    mediaInfo.listener.onFinish(mediaInfo.outputPath, System.currentTimeMillis() - mediaInfo.startTimeMillis);
                    return;
                }
                new File(mediaInfo.outputPath).delete();
                mediaInfo.listener.onInterrupt(mediaInfo.outputPath);
            }
        }
    }

    /**
     * Appends file, class, method and line of each stack frame to `errorMessage`, without the
     * exception's message. It then marks the run cancelled and finished, so both threads stop and
     * teardown reports an interrupt.
     */
    public static void recordFailure(TimeBaseMarkComposer composer, MediaInfo mediaInfo, Exception e) {
        Objects.requireNonNull(composer);
        if (mediaInfo != null) {
            if (!(e == null || e.getStackTrace() == null)) {
                if (mediaInfo.errorMessage == null) {
                    mediaInfo.errorMessage = "";
                }
                for (StackTraceElement element : e.getStackTrace()) {
                    mediaInfo.errorMessage += element.getFileName() + "\n";
                    mediaInfo.errorMessage += element.getClassName() + "\n";
                    mediaInfo.errorMessage += element.getMethodName() + "\n";
                    mediaInfo.errorMessage += element.getLineNumber() + "\n";
                }
            }
            // Sets the caller's flag when one exists, so the caller observes the failure as
            // cancellation.
            if (mediaInfo.cancelled != null) {
                mediaInfo.cancelled.getAndSet(true);
            } else {
                mediaInfo.cancelled = new AtomicBoolean(true);
            }
            mediaInfo.finished.getAndSet(true);
        }
    }

    /**
     * All callbacks run on the composer's worker threads, never on the thread that called `start`.
     */
    public interface OnComposerStateListener {
        void onFinish(String outputPath, long costTimeMillis);

        /**
         * Called for each frame with a canvas of the output size and the frame time in
         * microseconds. `mediaInfo` is the composition's `MediaInfo`, and the return value is
         * passed back as the layer's draw result.
         */
        boolean onFrameBitmapProcess(String outputPath, Canvas canvas, long timeUs, Object mediaInfo);

        void onInterrupt(String outputPath);

        void onProgress(String outputPath, int progress);
    }
}
