/*
 * Stand-in for the camera preview view org.wysaid.view.CameraRecordGLSurfaceView (GL camera, no
 * device here): a plain placeholder that shows which camera (back/front) and flash state is on.
 * TakePhotoHelper sets that state and draws this view for a shot.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraRecordGLSurfaceView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean front;
    private boolean flash;

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setFront(boolean front) {
        this.front = front;
        invalidate();
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(front ? Color.rgb(0x4E, 0x34, 0x2E) : Color.rgb(0x37, 0x47, 0x4F));
        String text = (front ? "前置" : "后置") + "相机预览" + (flash ? " · 闪光灯开" : "");
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
