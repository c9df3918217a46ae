/*
 * Builds the app's folders under the public Pictures, Movies and DCIM directories of external
 * storage, making them when needed.
 */
package com.mineno.mndy.util;

import android.os.Environment;

import java.io.File;

/**
 * Gallery folders the app saves its works into. Each path ends with a separator, so callers
 * append a file name directly.
 */
public class SaveUtil {
    public static final String DIR = "mysy";

    public static String getPicStorageDir() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    public static String getVideoStorageDir() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    public static String getDcimDir() {
        return dir(Environment.DIRECTORY_DCIM);
    }

    private static String dir(String type) {
        // <external storage>/<type>/mysy: the public folder of that type, under the root the
        // FileProvider's external-path hands out
        File dir = new File(new File(Environment.getExternalStorageDirectory(), type), DIR);
        // mkdirs returns false when the folder already exists or cannot be made. That result is
        // ignored, so the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
