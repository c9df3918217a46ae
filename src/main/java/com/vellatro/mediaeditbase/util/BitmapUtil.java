/*
 * Saves a bitmap as a JPEG at quality 95, creating missing parent folders first and overwriting
 * any existing file.
 */
package com.vellatro.mediaeditbase.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes bitmaps to files (JPEG).
 */
public class BitmapUtil {

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Returns compress's own result; any exception, including a failed open, is printed
            // and gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
