/*
 * Saves a Bitmap through SaveFileUtil and turns Base64 text back into a Bitmap.
 */
package com.mineno.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap 的保存与解码
 */
public class BitmapUtils {

    /**
     * 以 JPEG 写入 path，成功返回 true
     */
    public static boolean saveFile(String path, Bitmap bitmap) {
        return com.mineno.tools.media.utils.SaveFileUtil.saveFile(path, bitmap);
    }

    /**
     * Base64 文字转图片，无法解码时返回 null
     */
    public static Bitmap stringToBitmap(String base64) {
        try {
            // Base64.decode throws IllegalArgumentException on bad Base64, which is caught below;
            // bytes that are not an image make decodeByteArray return null instead.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
