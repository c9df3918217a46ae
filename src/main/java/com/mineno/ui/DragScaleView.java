/*
 * A view that draws a white outline with a square handle in its bottom-right corner and moves or
 * resizes itself by touch. ACTION_DOWN picks the mode from where the finger lands. Each
 * ACTION_MOVE applies the raw screen delta since the previous event, either to the translation or
 * to the layout size. Every event stores its raw position as the base for the next delta.
 */
package com.mineno.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Selection frame over a video: drag inside to move it, drag its bottom-right corner to resize it.
 */
public class DragScaleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mCorner;
    private float mLastX, mLastY;
    private boolean mScaling;

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handle is 24 dp in pixels, and it also sets the smallest allowed size, two handles
        // per side.
        mCorner = (int) (24 * getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is inset by half the stroke so the whole line stays inside the view instead
        // of being clipped at the edges.
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
        canvas.drawRect(getWidth() - mCorner, getHeight() - mCorner, getWidth() - half, getHeight() - half, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Scaling happens only when the touch lands in the corner square. For example, on
                // a 300 px wide view with a 72 px handle, x must be above 228.
                mScaling = event.getX() > getWidth() - mCorner && event.getY() > getHeight() - mCorner;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because translating the view moves its local
                // coordinate frame, which would distort getX deltas.
                int dx = (int) (event.getRawX() - mLastX);
                int dy = (int) (event.getRawY() - mLastY);
                if (mScaling) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    // The size is clamped to two handles. For example, 100 px wide with dx -80 and
                    // a 24 px handle gives 48, not 20.
                    lp.width = Math.max(mCorner * 2, getWidth() + dx);
                    lp.height = Math.max(mCorner * 2, getHeight() + dy);
                    setLayoutParams(lp);
                } else {
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                }
                break;
            default:
                break;
        }
        // The position is stored on every event, DOWN included, so the first MOVE measures from
        // the touch-down point.
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        // Returning true claims the whole gesture so that MOVE events keep arriving.
        return true;
    }
}
