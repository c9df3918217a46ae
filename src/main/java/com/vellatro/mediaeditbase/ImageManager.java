/*
 * loadImage lists a request as pending and queues its decode on one worker thread, so files decode
 * one at a time in call order. The worker skips requests already dropped, decodes and turns the
 * bitmap, then posts delivery to the main thread. The main thread calls the listener only if it
 * can still remove the request from the list. Each request thus gets at most one callback, and
 * releaseImage can cancel it at any time before delivery. Callers, the worker and the main thread
 * all lock on the pending list.
 */
package com.vellatro.mediaeditbase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes image files off the main thread and hands the bitmaps to the listener on the main
 * thread. A thumbnail load samples the image down to about {@link #THUMB_SIZE} pixels. The
 * second bitmap is the first one turned upright by the file's EXIF orientation (the same object
 * when no turn is needed). releaseImage drops the deliveries still pending for a listener.
 */
public class ImageManager {
    private static final int THUMB_SIZE = 320;
    private static ImageManager sInstance;

    private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Compared by identity, since Request keeps Object's equals.
     */
    private final List<Request> mPending = new ArrayList<>();

    public interface OnImageStateChangeListener {
        void onDecodeSuccess(String imageSource, Bitmap originalBitmap, Bitmap rotatedBitmap, Object tag);

        void onDecodeFail(String imageSource, String cause, Object tag);
    }

    private static class Request {
        String path;
        boolean thumbnail;
        Object tag;
        OnImageStateChangeListener listener;
    }

    public static synchronized ImageManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageManager();
        }
        return sInstance;
    }

    public void loadImage(String imageSource, boolean thumbnail, Object tag, OnImageStateChangeListener listener) {
        Request request = new Request();
        request.path = imageSource;
        request.thumbnail = thumbnail;
        request.tag = tag;
        request.listener = listener;
        synchronized (mPending) {
            mPending.add(request);
        }
        // Listed before queueing, so the worker already finds it pending.
        mDecoder.execute(() -> decode(request));
    }

    /**
     * Drops the pending deliveries to listener: all of them when imageSource is null, otherwise
     * those of that file.
     */
    public void releaseImage(String imageSource, OnImageStateChangeListener listener) {
        synchronized (mPending) {
            // Walks backwards so that a removal doesn't shift entries still to be checked;
            // repeated loads of the same file and listener are all removed.
            for (int i = mPending.size() - 1; i >= 0; i--) {
                Request r = mPending.get(i);
                if (r.listener == listener && (imageSource == null || imageSource.equals(r.path))) {
                    mPending.remove(i);
                }
            }
        }
    }

    private void decode(Request request) {
        synchronized (mPending) {
            // A request released before its turn is skipped without decoding; the lock isn't held
            // during the slow decode.
            if (!mPending.contains(request)) return;
        }
        Bitmap original = null;
        String cause = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (request.thumbnail) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(request.path, options);
                int sample = 1;
                // A 4000x3000 file takes the sample to 2, 4 and then 8, and stops because 4000/16
                // = 250 is below 320, so it decodes about 500x375.
                while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
                    sample *= 2;
                }
                // Fresh options, so the real decode doesn't inherit bounds-only mode.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            original = BitmapFactory.decodeFile(request.path, options);
            if (original == null) cause = "cannot decode " + request.path;
        } catch (Throwable e) {
            // Catching Throwable also turns out-of-memory errors into a failure callback.
            cause = String.valueOf(e.getMessage());
        }
        Bitmap rotated = original == null ? null : rotate(original, request.path);
        // Copies into effectively final locals, as the lambda can't capture the reassigned
        // variables.
        Bitmap result = original;
        String error = cause;
        mMain.post(() -> {
            synchronized (mPending) {
                // False when releaseImage got there first; the listener then hears nothing.
                if (!mPending.remove(request)) return;
            }
            if (result != null) {
                request.listener.onDecodeSuccess(request.path, result, rotated, request.tag);
            } else {
                request.listener.onDecodeFail(request.path, error, request.tag);
            }
        });
    }

    private static Bitmap rotate(Bitmap bitmap, String path) {
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (Exception ignored) {
            // not an image with EXIF data (e.g. a saved frame)
        }
        // Normal, unreadable and all other orientations keep 0 and return the input bitmap itself.
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
