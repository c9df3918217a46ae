/*
 * Lists the device's images or videos on a worker thread. getLocalMedia starts a thread named
 * media-query, which runs query and hands the list to the listener on that same thread. query
 * reads the file path of every non-empty MediaStore item, plus the duration for videos, newest
 * added first, and turns each row into a MediaFile. A failure is logged, and the rows read before
 * it are still delivered.
 */
package com.mineno.tools.media.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.mineno.tools.media.model.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images or videos from the MediaStore, newest first.
 */
public class MediaUtil {
    private static final String TAG = "MediaUtil";

    public interface OnMediaLoadListener {
        /** Called once, on a background thread. */
        void onLoaded(List<MediaFile> medias);
    }

    /**
     * @param type 1 = videos, 0 = images
     */
    public static void getLocalMedia(Context context, int type, OnMediaLoadListener listener) {
        // Any type other than 1 queries images. The listener runs off the main thread, so it must
        // post back itself before it touches views.
        new Thread(() -> listener.onLoaded(query(context, type == 1)), "media-query").start();
    }

    private static List<MediaFile> query(Context context, boolean video) {
        List<MediaFile> medias = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Column order matters: the path is read from index 0 and, for videos, the duration from
        // index 1.
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA};
        // The SIZE>0 selection drops zero-byte entries. Try-with-resources closes the cursor, and
        // a null cursor simply ends the loop.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, MediaStore.MediaColumns.SIZE + ">0",
                null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no stored path are skipped rather than added with a null path.
                if (path == null) continue;
                // Images get a duration of 0, and videos take the DURATION column as a long.
                medias.add(video ? new MediaFile(path, MediaFile.TYPE_VIDEO, cursor.getLong(1))
                        : new MediaFile(path, MediaFile.TYPE_IMAGE, 0));
            }
        } catch (Exception e) {
            Log.e(TAG, "query(), error : " + e.getMessage());
        }
        return medias;
    }
}
