/*
 * Gives the cache folder from SaveFileUtil and copies a stream into a file, making any missing
 * parent folders first.
 */
package com.mineno.camera.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 缓存目录与文件写入
 */
public class FileUtil {

    public static String getDiskCachePath(Context context) {
        return SaveFileUtil.getCachePath(context);
    }

    /**
     * 把流写入 path（流会被关闭），返回写好的文件；失败返回 null
     */
    public static File saveFile(InputStream in, String path) {
        File file = new File(path);
        // A bare file name has no parent, and in that case no folder is made.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Both streams are closed when the block ends, whether the copy finished or an IOException
        // was thrown.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = input.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
