/*
 * Overlays one bitmap on another and returns the result as a new mutable bitmap, leaving both
 * inputs unchanged.
 */
package com.syvilor.library.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class WaterBitmapUtil {

    /** A copy of bg with fg drawn over it, stretched to bg's size. */
    public static Bitmap mergeBitmap(Bitmap bg, Bitmap fg) {
        Bitmap out = bg.copy(Bitmap.Config.ARGB_8888, true);
        // A null source rect takes all of fg.
        new Canvas(out).drawBitmap(fg, null, new Rect(0, 0, out.getWidth(), out.getHeight()), null);
        return out;
    }
}
