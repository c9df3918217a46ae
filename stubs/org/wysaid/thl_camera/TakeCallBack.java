/*
 * Stand-in for the camera helper's callback org.wysaid.thl_camera.TakeCallBack (see TakePhotoHelper).
 */
package org.wysaid.thl_camera;

import android.graphics.Bitmap;

public interface TakeCallBack {
    void takeSuccess(Bitmap bitmap);

    void takeFailed(Exception exception);

    void onChangeFlash(boolean result);
}
