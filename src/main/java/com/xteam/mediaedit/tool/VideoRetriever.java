/*
 * extractMedia opens the file, reads duration, size and rotation, and works out how many frames to
 * pull and how far apart. It then fetches them in turn on the calling thread and passes each one,
 * scaled down, to the listener. The retriever is released in every case, exceptions included.
 */
package com.xteam.mediaedit.tool;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pulls preview frames with their presentation times out of a video file (MediaMetadataRetriever).
 */
public class VideoRetriever {
    /** One frame a second, but no more than this many frames for a long video. */
    private static final int MAX_FRAME_COUNT = 100;
    private static final long FRAME_INTERVAL_US = 1000000L;
    /** Frames are scaled down so that their longer side is at most this many pixels. */
    private static final int MAX_FRAME_SIZE = 720;

    public interface OnExtractorStateListener {
        void onVideoInfoExtract(String mediaSource, long durationUS, int width, int height, int outputFrameCount);

        void onFrameExtract(Bitmap frameBitmap, long presentationTimeUS, boolean isClosest);

        void onFrameExtractFailed(String cause);

        void onFinish();
    }

    /**
     * Blocks the calling thread: reports the video's duration, display size and frame count, then
     * each frame (closest = exact frame at the time, else the nearest key frame, which is faster)
     * until done or until exitFlag turns true; onFinish comes last either way. A file that
     * cannot be read throws.
     */
    public static void extractMedia(String path, boolean closest, AtomicBoolean exitFlag, OnExtractorStateListener listener) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Metadata duration is in milliseconds; missing or malformed values parse as 0.
            long durationUs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            int width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // A 90 or 270 turn swaps the sides, so 1920x1080 rotated 90 is reported as 1080x1920,
            // as it is shown.
            if (parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) % 180 != 0) {
                int swap = width;
                width = height;
                height = swap;
            }
            long interval = FRAME_INTERVAL_US;
            // One frame per whole second plus one at 0: 10.5 s gives 10 + 1 = 11 frames at 0 to 10
            // s, and a zero duration still gives one.
            int count = (int) (durationUs / interval) + 1;
            if (count > MAX_FRAME_COUNT) {
                count = MAX_FRAME_COUNT;
                // Above 100 frames, 100 are spread from 0 to the end: 200 s gives 200000000 / 99 =
                // 2020202 us between frames.
                interval = durationUs / (MAX_FRAME_COUNT - 1);
            }
            listener.onVideoInfoExtract(path, durationUs, width, height, count);
            int option = closest ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
            // Checked before each frame, so a stop waits for the frame in progress; onFinish is
            // skipped only when something throws.
            for (int i = 0; i < count && !exitFlag.get(); i++) {
                long timeUs = i * interval;
                Bitmap frame = retriever.getFrameAtTime(timeUs, option);
                if (frame == null) {
                    listener.onFrameExtractFailed("no frame at " + timeUs + "us");
                    // A missing frame is reported and the rest still come.
                    continue;
                }
                listener.onFrameExtract(scale(frame), timeUs, closest);
            }
            listener.onFinish();
        } finally {
            retriever.release();
        }
    }

    static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Bitmap scale(Bitmap frame) {
        int longer = Math.max(frame.getWidth(), frame.getHeight());
        if (longer <= MAX_FRAME_SIZE) {
            return frame;
        }
        float ratio = (float) MAX_FRAME_SIZE / longer;
        // 1920x1080 gives a ratio of 0.375 and comes out 720x405.
        return Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * ratio), Math.round(frame.getHeight() * ratio), true);
    }
}
