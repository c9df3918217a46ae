/*
 * Stand-in for org.wysaid.view.ImageGLSurfaceView (GL image view, no GL here): shows the given
 * bitmap like an ImageView; the "surface" is ready once the view is attached, and the result
 * bitmap is the image as given (no filter is applied).
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL
    }

    public interface SurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface ResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    private Bitmap image;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the callback on the main thread once the view is attached. */
    public void setSurfaceCreatedCallback(SurfaceCreatedCallback callback) {
        post(callback::surfaceCreated);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_XY);
    }

    /** Hands the current image (full size) to the callback on the main thread. */
    public void getResultBitmap(ResultBitmapCallback callback) {
        post(() -> callback.get(image));
    }
}
