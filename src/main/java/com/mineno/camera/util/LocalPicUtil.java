/*
 * Finds the image most recently added to the external MediaStore and passes its file path to a
 * callback. Both lookups do the same work in a task on the executor from ThreadPoolUtils and
 * differ only in their log tag. Each queries all images newest first, reads the DATA column of the
 * first row, calls back, then closes the cursor. No folder filter is applied, so the image can be
 * any image in external storage.
 */
package com.mineno.camera.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

public class LocalPicUtil {
    /**
     * Relative path of the same folder that SaveFileUtil.getSaveCameraDir builds from DCIM and
     * DIR.
     */
    public static final String cameraDir = "DCIM/mysy/";

    /**
     * 获取本地最新生成的一张图
     */
    public static void getLocalMedia(final Context context, final LocalImageCallback localMediaCallback) {
        // The query runs inside the executor task, so the callback is called from that task and
        // not on the caller's thread.
        ThreadPoolUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String[] projections = new String[]{
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DATA};

                // Sorting by DATE_ADDED descending puts the newest image in the first row, so one
                // moveToNext is enough.
                String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC ";

                Cursor cursor = context.getContentResolver().query(images, projections,
                        null, null, sortOrder);
                // A null cursor from the resolver is treated as zero images.
                int totalMediaCount = cursor == null ? 0 : cursor.getCount();
                Log.d("getLocalMedia", "totalMediaCount = " + totalMediaCount);

                int dataColumnIndex = 0;
                if (cursor != null) {
                    dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                }

                // With no images the callback is never called, so callers get no signal for the
                // empty case.
                if (totalMediaCount > 0 && cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(dataColumnIndex);
                    if (localMediaCallback != null) {
                        localMediaCallback.onLocalImageFile(path);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    /**
     * 获取本地最新生成的一张图
     */
    public static void getLocalSyPicByTimes(final Context context, final LocalImageCallback localMediaCallback) {
        // Same query and callback as getLocalMedia; only the log tag differs.
        ThreadPoolUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String[] projections = new String[]{
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DATA};

                String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC ";

                Cursor cursor = context.getContentResolver().query(images, projections,
                        null, null, sortOrder);
                int totalMediaCount = cursor == null ? 0 : cursor.getCount();
                Log.d("getLocalSyPicCount", "totalMediaCount = " + totalMediaCount);

                int dataColumnIndex = 0;
                if (cursor != null) {
                    dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                }

                if (totalMediaCount > 0 && cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(dataColumnIndex);
                    if (localMediaCallback != null) {
                        localMediaCallback.onLocalImageFile(path);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    public interface LocalImageCallback {
        void onLocalImageFile(String imagePath);
    }
}
