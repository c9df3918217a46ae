/*
 * Static helpers that decode bitmaps from files and assets or rescale them, each giving a new
 * bitmap or null when nothing decodes.
 */
package com.syvilor.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    private static final int SMALL_SIZE = 480;

    /** The image file decoded with its longer side cut down to about 480 px; null if unreadable. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving still leaves the longer side at 480 or more:
        // 3000x2000 goes to 2, then 4, and stops since 3000/8 = 375, decoding about 750x500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= SMALL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The image at assets/assetPath, or null when there is none. */
    public static Bitmap getBitmapFromAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Sides are rounded and kept at 1 or more, as a zero side can't make a bitmap: 300x100 at
        // 0.004 gives 1x1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
