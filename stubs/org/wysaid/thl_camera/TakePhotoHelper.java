/*
 * Stand-in for the photo helper org.wysaid.thl_camera.TakePhotoHelper (device camera over GL, not
 * rebuilt): the shutter button draws the placeholder preview into a bitmap of the preview's size,
 * less the top and bottom margins (the photo window), and hands it to TakeCallBack on the main
 * thread; flash and front/back camera are kept as state (shown on the preview). Window size and
 * the window ratio only affect a real camera.
 */
package org.wysaid.thl_camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class TakePhotoHelper {

    public static class PhotoBuilder {
        private final CameraRecordGLSurfaceView preview;
        private View btTakePhoto;

        public PhotoBuilder(CameraRecordGLSurfaceView preview) {
            this.preview = preview;
        }

        public PhotoBuilder setFull(boolean full) {
            return this;
        }

        public PhotoBuilder setBtTakePhoto(View btTakePhoto) {
            this.btTakePhoto = btTakePhoto;
            return this;
        }
    }

    private final CameraRecordGLSurfaceView preview;
    private final View btTakePhoto;
    private TakeCallBack callBack;
    private boolean front;
    private boolean flash;
    private int marginTop;
    private int marginBottom;

    public TakePhotoHelper(Activity activity, PhotoBuilder builder) {
        preview = builder.preview;
        btTakePhoto = builder.btTakePhoto;
        if (btTakePhoto != null) {
            btTakePhoto.setOnClickListener(v -> takePhoto());
        }
    }

    public void setDefaultFront(boolean front) {
        this.front = front;
        preview.setFront(front);
    }

    public void setWindowSize(int width, int height) {
    }

    public void setMargin(int top, int bottom) {
        marginTop = top;
        marginBottom = bottom;
    }

    public void setCallBack(TakeCallBack callBack) {
        this.callBack = callBack;
    }

    public void switchFlash() {
        flash = !flash;
        preview.setFlash(flash);
        if (callBack != null) {
            callBack.onChangeFlash(flash);
        }
    }

    public void switchCamera() {
        front = !front;
        preview.setFront(front);
    }

    public void switchWindow() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        callBack = null;
        if (btTakePhoto != null) {
            btTakePhoto.setOnClickListener(null);
        }
    }

    private void takePhoto() {
        if (callBack == null) {
            return;
        }
        int height = preview.getHeight() - marginTop - marginBottom;
        if (preview.getWidth() == 0 || height <= 0) {
            callBack.takeFailed(new IllegalStateException("相机尚未准备好"));
            return;
        }
        Bitmap frame = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(frame));
        callBack.takeSuccess(Bitmap.createBitmap(frame, 0, marginTop, preview.getWidth(), height));
    }
}
