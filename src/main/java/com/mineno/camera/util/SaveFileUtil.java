/*
 * Resolves storage directories for the app's pictures, camera output, cache and temporary files.
 * The three public-folder methods create the folder when it is absent and return its absolute
 * path; a failed mkdirs is only logged, and the path is still returned. The cache and temp methods
 * use app-specific external storage when it is mounted or not removable, and internal storage
 * otherwise.
 */
package com.mineno.camera.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class SaveFileUtil {
    private static final String TAG = "SaveFileUtil";

    /**
     * Folder name shared by the Pictures, DCIM and temp paths.
     */
    public static final String DIR = "mysy";

    public static String getSavePicDir(Context context) {
        File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(savePath, DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            Log.d(TAG, "getSaveDir() ,dir  mkdirs = " + mkdirs);
        }

        String path = dir.getAbsolutePath();
        Log.d(TAG, "getSaveDir() ,dir  path = " + path);
        return path;
    }

    /**
     * Builds DCIM/mysy; LocalPicUtil.cameraDir names the same folder as a relative path.
     */
    public static String getSaveCameraDir(Context context) {
        File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = new File(savePath, DIR);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            Log.d(TAG, "getSaveCameraDir() ,dir  mkdirs = " + mkdirs);
        }

        String path = dir.getAbsolutePath();
        Log.d(TAG, "getSaveCameraDir() ,dir  path = " + path);
        return path;
    }

    /**
     * Returns the public DCIM root itself, without the mysy subfolder.
     */
    public static String getSaveDCIM(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            Log.d(TAG, "getSaveDCIM() ,dir  mkdirs = " + mkdirs);
        }

        String path = dir.getAbsolutePath();
        Log.d(TAG, "getSaveDCIM() ,dir  path = " + path);
        return path;
    }

    public static String getCachePath(Context context) {
        // External cache is used when external storage is mounted or built in; only an unmounted
        // removable card falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir().getAbsolutePath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    public static String getTempFilePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // getExternalFilesDir creates the mysy subfolder itself; the internal fallback below
            // is only a path string and is not created here.
            return context.getExternalFilesDir(SaveFileUtil.DIR).getAbsolutePath();
        } else {
            return context.getFilesDir().getAbsolutePath() + File.separator + SaveFileUtil.DIR;
        }
    }
}
