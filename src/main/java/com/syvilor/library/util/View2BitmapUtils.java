/*
 * Renders a view into a new ARGB_8888 bitmap, measuring and laying it out first when it has no
 * size yet.
 */
package com.syvilor.library.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class View2BitmapUtils {

    /** The view as it is laid out on screen. */
    public static Bitmap getViewBitmap(View view) {
        // Sides are kept at 1 or more because a zero-size bitmap can't be created, so an unsized
        // view still gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view laid out anew at its measured size (or its current size when it has none). */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // UNSPECIFIED specs let the view take the size it wants, and layout places it at the
            // origin.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return getViewBitmap(view);
    }
}
