/*
 * Points the mndy code at the same cache folder as the camera FileUtil.
 */
package com.mineno.mndy.util;

import android.content.Context;

/**
 * The app's disk cache folder (downloaded templates, textures, compressed pictures).
 */
public class FileUtil {

    public static String getDiskCachePath(Context context) {
        return com.mineno.camera.util.FileUtil.getDiskCachePath(context);
    }
}
