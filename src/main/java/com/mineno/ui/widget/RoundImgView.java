/*
 * An ImageView that can clip its content to a circle or a rounded rectangle before the image is
 * drawn. The constructor reads the mode and the corner radius from the RoundImgView styleable.
 * onSizeChanged and onLayout cache the size, and onDraw builds a clip path from it on each frame,
 * then lets AppCompatImageView draw inside the clip. initSrcRectF and calculateRadii fill a
 * bounding rectangle and per-corner radius arrays from the same state.
 */
package com.mineno.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mineno.mndy.R;

public class RoundImgView extends AppCompatImageView {

    /**
     * 无任何弧度
     */
    private static final int MODE_NONE = 0;

    /**
     * 一个圆
     */
    private static final int MODE_CIRCLE = 1;

    /**
     * 圆角
     */
    private static final int MODE_ROUND = 2;

    /**
     * Radius in pixels, 4dp by default, replaced by the dimension attribute when it is present.
     */
    private int currRound = dp2px(4);
    private int currMode;
    float width, height;

    private RectF srcRectF = new RectF();
    private float[] borderRadii = new float[8];
    private float[] srcRadii = new float[8];
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;

    public RoundImgView(Context context) {
        this(context, null);
    }

    public RoundImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, hardware-accelerated canvases do not support clipPath, so the view falls
        // back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        @SuppressLint("CustomViewStyleable")
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImgView, defStyleAttr, 0);
        //索引1为模式，索引0为圆角大小
        currMode = a.hasValue(1) ? a.getInt(1, MODE_NONE) : MODE_NONE;
        currRound = a.hasValue(0) ? a.getDimensionPixelSize(0, currRound) : currRound;
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached as floats for the path math in onDraw and initSrcRectF.
        this.width = w;
        this.height = h;
        initSrcRectF();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint mDrawable = new Paint();
        //抗锯齿 防止边缘有毛边
        mDrawable.setAntiAlias(true);
        //对位图进行滤波处理 设置最起码的过渡
        mDrawable.setFilterBitmap(true);
        //透明
        mDrawable.setColor(Color.TRANSPARENT);
        if (currMode != MODE_NONE) {
            if (MODE_CIRCLE == currMode) {
                Path mPath = new Path();
                //添加圆形
                mPath.addCircle(width / 2, height / 2, height / 2, Path.Direction.CW);
                canvas.drawPaint(mDrawable);
                //设置抗锯齿
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                // The clip has to be set before super.onDraw so the image is painted only inside
                // the path.
                canvas.clipPath(mPath);

            } else {
                // Clips only when both sides exceed the radius; otherwise the image is drawn
                // square. Each corner is a quadratic curve with its control point at the corner,
                // e.g. radius 12 bends from (12, 0) through the control point (0, 0) to (0, 12).
                if (MODE_ROUND == currMode && width > currRound && height > currRound) {
                    Path mPath = new Path();
                    mPath.moveTo(currRound, 0);
                    mPath.lineTo(width - currRound, 0);
                    mPath.quadTo(width, 0, width, currRound);
                    mPath.lineTo(width, height - currRound);
                    mPath.quadTo(width, height, width - currRound, height);
                    mPath.lineTo(currRound, height);
                    mPath.quadTo(0, height, 0, height - currRound);
                    mPath.lineTo(0, currRound);
                    mPath.quadTo(0, 0, currRound, 0);
                    canvas.drawPaint(mDrawable);
                    //设置抗锯齿
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    canvas.clipPath(mPath);

                }
            }
        }
        // Draws the image, inside the clip when one was set.
        super.onDraw(canvas);

    }

    /**
     * 设置缩放的矩形位置
     * 基于onSizeChanged()初始化的
     */
    private void initSrcRectF() {
        if (MODE_CIRCLE == currMode) {
            // The rectangle is a centred square with side min(width, height), e.g. 200×100 gives
            // (50, 0, 150, 100).
            float mRadius = Math.min(width, height) / 2;
            srcRectF.set(width / 2 - mRadius, height / 2 - mRadius, width / 2 + mRadius, height / 2 + mRadius);
        } else
            srcRectF.set(0, 0, width, height);
    }

    private void calculateRadii() {
        // The arrays hold x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, and srcRadii holds half of each. A positive currRound overrides the per-corner
        // values.
        if (currRound > 0) {
            for (int i = 0; i < borderRadii.length; i++) {
                borderRadii[i] = currRound;
                srcRadii[i] = (float) currRound / 2;
            }
        } else {
            borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
            borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
            borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
            borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;

            srcRadii[0] = srcRadii[1] = (float) cornerTopLeftRadius / 2;
            srcRadii[2] = srcRadii[3] = (float) cornerTopRightRadius / 2;
            srcRadii[4] = srcRadii[5] = (float) cornerBottomRightRadius / 2;
            srcRadii[6] = srcRadii[7] = (float) cornerBottomLeftRadius / 2;

        }
    }

    private int dp2px(float dp) {
        // Scales dp by the display density and truncates the result to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

    }

}
