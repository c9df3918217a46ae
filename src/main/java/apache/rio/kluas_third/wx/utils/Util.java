/*
 * Turns a bitmap into PNG bytes; PNG is lossless, so the quality value 100 has no effect.
 */
package apache.rio.kluas_third.wx.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * PNG bytes of the bitmap, e.g. for a share thumbnail; recycles it when asked.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has written every byte, so the returned array stays
        // valid, but the bitmap must not be used again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
