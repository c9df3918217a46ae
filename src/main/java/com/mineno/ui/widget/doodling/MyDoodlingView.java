/*
 * Draws freehand strokes over the image this view shows. Once setCanTouch(true) is set, each touch
 * gesture builds one DrawPath, and onDraw replays the stored paths in order on top of the image.
 * Each stroke keeps the BitmapShader that was current at its ACTION_DOWN, so setDoodling or
 * setBitmapShader only affects strokes begun afterwards. A stroke without a shader clears pixels
 * instead of painting them. clear drops every stroke and undo drops the newest one; both redraw
 * the view.
 */
package com.mineno.ui.widget.doodling;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.mineno.mndy.R;
import com.syvilor.library.util.BitmapUtil;

import java.util.ArrayList;

public class MyDoodlingView extends AppCompatImageView {
    private Paint mPaint;
    /**
     * Strokes in drawing order; the last entry is the one undo removes and, while a finger is
     * down, the same object as mLastPath.
     */
    private ArrayList<DrawPath> mPaths;
    /**
     * Stroke being built by the current gesture; ACTION_MOVE and ACTION_UP use it and rely on an
     * earlier ACTION_DOWN having set it.
     */
    private DrawPath mLastPath;
    private BitmapShader bitmapShader;
    /**
     * Starts false, so touches are ignored and passed on until setCanTouch(true) is called.
     */
    private boolean canTouch = false;
    /**
     * Flipped by each setDoodling call to alternate between two drawable textures.
     */
    private boolean isChange;

    public MyDoodlingView(Context context) {
        super(context);
        init();
    }


    public MyDoodlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyDoodlingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A hardware layer gives the view its own offscreen buffer, so the CLEAR transfer mode of
        // shaderless strokes clears pixels in that buffer rather than in the window behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The eraser paint in DrawPath.draw also uses width 32; changing only one of them makes
        // eraser and painted strokes differ in width.
        mPaint.setStrokeWidth(32);
        mPaths = new ArrayList<>();
    }

    public void clear() {
        mPaths.clear();
        invalidate();
    }

    public void undo() {
        int size = mPaths.size();
        if (size > 0) {
            mPaths.remove(size - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPaths.isEmpty()) {
            for (DrawPath path : mPaths) path.draw(canvas);
        }
    }

    /**
     * Last point added to the current stroke; it is the origin for the 5 px threshold and the
     * control point of the next quadratic segment.
     */
    private float tempX;
    private float tempY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canTouch) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The shader is read now and held by the new stroke, so a later shader change
                    // does not alter how this stroke is drawn.
                    mLastPath = new DrawPath(getBitmapShader());
                    mLastPath.moveTo(x, y);
                    mPaths.add(mLastPath);
                    invalidate();
                    tempX = x;
                    tempY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A segment is added only when the finger has moved more than 5 px on some
                    // axis from the last point drawn. A move from (100,100) to (103,104) adds
                    // nothing yet.
                    if (Math.abs(x - tempX) > 5 || Math.abs(y - tempY) > 5) {
                        // The previous sampled point becomes the control point and the new one the
                        // end point, so each segment bends toward the last sample.
                        mLastPath.quadTo(tempX, tempY, x, y);
                        invalidate();
                        tempX = x;
                        tempY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mLastPath.up();
                    break;
            }
            return true;
        } else {
            // Returning false while disabled leaves the gesture to views or parents below this
            // one.
            return false;
        }
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    /**
     * Returns this so calls can be chained.
     */
    public MyDoodlingView setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        return this;
    }

    public void setDoodling() {
        // The assignment flips isChange and then tests the new value: the first call picks
        // image_v_02, the second image_v_01, the third image_v_02 again. Each call decodes the
        // bitmap anew.
        if (isChange = !isChange) {
            Bitmap map = BitmapFactory.decodeResource(getResources(), R.drawable.image_v_02);
            bitmapShader = new BitmapShader(map, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        } else {
            Bitmap map = BitmapFactory.decodeResource(getResources(), R.drawable.image_v_01);
            bitmapShader = new BitmapShader(map, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    public BitmapShader getBitmapShader() {
        return bitmapShader;
    }

    /**
     * A null bitmap makes strokes begun afterwards erase; any other bitmap is scaled by the factor
     * 0.1 and tiled in both directions.
     */
    public void setBitmapShader(Bitmap bitmapShader) {
        if (bitmapShader == null) {
            this.bitmapShader = null;
        } else {
            Bitmap scaleBitmap = BitmapUtil.scaleBitmap(bitmapShader, 0.1f);
            this.bitmapShader = new BitmapShader(scaleBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    /**
     * One stroke: its path, the point where it began, whether any curve segment was added, and the
     * shader fixed at its creation.
     */
    public class DrawPath {
        private Path path;
        private float downX;
        private float downY;
        private boolean quaded;
        private BitmapShader d_bitmapShader;

        DrawPath(BitmapShader shader) {
            this.path = new Path();
            this.d_bitmapShader = shader;
        }

        void moveTo(float x, float y) {
            downX = x;
            downY = y;
            path.moveTo(x, y);
        }

        void quadTo(float x1, float y1, float x2, float y2) {
            quaded = true;
            path.quadTo(x1, y1, x2, y2);
        }

        void up() {
            // Called on ACTION_UP; with the round cap, the 0.1 offset makes a tap at (50,50)
            // render as a disc the width of the stroke.
            if (!quaded) {
                // a plain tap leaves a tiny segment so that a dot is drawn
                path.lineTo(downX, downY + 0.1f);
                invalidate();
            }
        }

        void draw(Canvas canvas) {
            if (path == null) return;
            if (d_bitmapShader == null) {
                // no shader: erase along the path
                Paint bitPaint = new Paint();
                bitPaint.setAntiAlias(true);
                bitPaint.setDither(true);
                bitPaint.setStyle(Paint.Style.STROKE);
                bitPaint.setTextAlign(Paint.Align.CENTER);
                bitPaint.setStrokeCap(Paint.Cap.ROUND);
                bitPaint.setStrokeJoin(Paint.Join.ROUND);
                bitPaint.setStrokeWidth(32);
                bitPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path, bitPaint);
            } else {
                // mPaint is shared by all strokes, so its shader is set again before each path is
                // drawn.
                mPaint.setShader(d_bitmapShader);
                canvas.drawPath(path, mPaint);
            }
        }
    }
}
