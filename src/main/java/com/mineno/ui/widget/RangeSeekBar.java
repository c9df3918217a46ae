/*
 * A two-thumb horizontal range slider. Each thumb is kept as the pixel x of its centre
 * (mOffsetLow, mOffsetHigh), and those centres are converted to and from 0–100 percentages and 0–1
 * fractions. onMeasure takes the full width, derives the thumb-centre travel and places both
 * thumbs from the stored percentages; setProgressLow and setProgressHigh repeat that placement
 * later. onTouchEvent classifies the touch-down point with getAreaFlag, moves the matching thumb
 * on down and move, and reports fractions to the listener between onProgressBefore and
 * onProgressAfter. onDraw paints the track, the span between the thumbs, then both thumbs;
 * measurement reads the thumb size, so setThumbSize should come before layout.
 */
package com.mineno.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

public class RangeSeekBar extends View {

    /**
     * Thumb centres run from mThumbWidth / 2 to mDistance + mThumbWidth / 2, so the thumbs never
     * hang past the view edges.
     */
    private double mOffsetLow = 0;      //两个滑块的偏移量
    private double mOffsetHigh = 0;
    /**
     * Set to the measured width; it is the right edge for hit tests and clamping.
     */
    private int mTackWidth;   //滑块滑动轨迹的长度
    /**
     * Travel of a thumb centre, the width minus one thumb width, e.g. 500 - 40 = 460; it is the
     * denominator for every percentage and fraction conversion.
     */
    private int mDistance = 0;     //滑动的距离

    private Drawable mTrackDrawable;     //轨迹背景
    private Drawable mProgressDrawable; //滑块滑过的轨迹
    private Drawable mThumbLowDrawable;  //滑块
    private Drawable mThumbHighDrawable;  //滑块

    //轨迹的高度
    private int mTrackThickness;
    //滑块高度
    private int mThumbHeight;
    //滑块宽度
    private int mThumbWidth;
    //滑块距离顶部的距离
    private int mThumbMarginTop = 30;

    private OnSeekBarChangeListener mBarChangeListener;

    /**
     * Codes returned by getAreaFlag. ON codes mean the touch is within one thumb width of a thumb
     * centre. AREA codes mean a track touch nearer to one thumb. INVALID is inside the track band
     * but in no region, and OUT_AREA is everywhere else.
     */
    private static final int CLICK_ON_LOW = 1;
    private static final int CLICK_ON_HIGH = 2;
    private static final int CLICK_IN_LOW_AREA = 3;
    private static final int CLICK_IN_HIGH_AREA = 4;
    private static final int CLICK_INVALID = 0;
    private static final int CLICK_OUT_AREA = 5;

    /**
     * Set on ACTION_DOWN and read on ACTION_MOVE; only CLICK_ON_LOW and CLICK_ON_HIGH let a drag
     * move a thumb.
     */
    private int mFlag = 0;     //开始拖动的位置

    private static final int[] STATE_NORMAL = {};
    /**
     * Applied to a thumb while it is touched; the empty STATE_NORMAL is restored in setDrawable
     * and on up or cancel.
     */
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed, android.R.attr.state_window_focused};


    //保留两位小数，四舍五入
    public static double formatDouble(double d) {
        // Rounds the exact binary value of d to two decimals, half-up, e.g. 0.456 gives 0.46; used
        // for both pixel offsets and reported fractions.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //需要设置的 滑块对应的范围
    //默认整个范围 的最左边到设置的值
    private double defaultScreenLow = 0;
    //默认整个范围 的最左边到设置的值
    private double defaultScreenHigh = 100;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setDrawable(Drawable trackDrawable, Drawable progressDrawable,
                            Drawable thumbLowDrawable, Drawable thumbHighDrawable) {
        // Any drawable may be null; every draw and state call checks for null, so a missing one is
        // simply not painted.
        mTrackDrawable = trackDrawable;
        mProgressDrawable = progressDrawable;
        mThumbLowDrawable = thumbLowDrawable;
        mThumbHighDrawable = thumbHighDrawable;
        if (mThumbLowDrawable != null) {
            mThumbLowDrawable.setState(STATE_NORMAL);
        }
        if (mThumbHighDrawable != null) {
            mThumbHighDrawable.setState(STATE_NORMAL);
        }
    }

    /**
     * 轨迹的高度
     */
    public void setTrackThickness(int px) {
        mTrackThickness = px;
    }

    /**
     * 滑块宽高
     */
    public void setThumbSize(int w, int h) {
        this.mThumbWidth = w;
        this.mThumbHeight = h;
    }


    /**
     * 设置滑动监听
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mBarChangeListener = listener;
    }

    /**
     * 滑动进度监听
     */
    public interface OnSeekBarChangeListener {
        /**
         * Called on each ACTION_DOWN. onProgressChanged follows on every move and once more on up
         * or cancel, and onProgressAfter comes after that final change.
         */
        void onProgressBefore();

        /**
         * The values are fractions of travel (0–1, two decimals), not the percentages taken by
         * setProgressLow and setProgressHigh; setProgressLow(25) reports as 0.25.
         */
        void onProgressChanged(RangeSeekBar seekBar, double progressStart, double progressEnd);

        void onProgressAfter();
    }


    /**
     * （检测我们鼠标点击的是哪个区域）
     */
    public int getAreaFlag(MotionEvent event) {
        int bottom = 0;
        int top = 0;

        // Every region lies in the thumb row from mThumbMarginTop to mThumbMarginTop +
        // mThumbHeight; a touch above or below it is CLICK_OUT_AREA.
        bottom = mThumbMarginTop + mThumbHeight;//滑块的底部在ImageView的位置
        top = mThumbMarginTop;

        // Checks run in order, so overlapping thumbs resolve to the low one. Example with thumb
        // width 40, low at 100 and high at 300: x 60–140 is on the low thumb and x 260–340 on the
        // high one. x 121–200 is the low area, because 200 is the midpoint of the two centres, and
        // x 201–279 is the high area.
        if (event.getY() >= top && event.getY() <= bottom
                && event.getX() >= (mOffsetLow - mThumbWidth)
                && event.getX() <= (mOffsetLow + mThumbWidth)) {
            return CLICK_ON_LOW;
        } else if (event.getY() >= top && event.getY() <= bottom
                && event.getX() >= (mOffsetHigh - mThumbWidth)
                && event.getX() <= (mOffsetHigh + mThumbWidth)) {
            return CLICK_ON_HIGH;
        } else if (event.getY() >= top && event.getY() <= bottom
                && ((event.getX() >= 0 && event.getX() < mOffsetLow - mThumbWidth / 2)
                || (event.getX() > mOffsetLow + mThumbWidth / 2 && event.getX() <= (mOffsetHigh + mOffsetLow) / 2))) {
            return CLICK_IN_LOW_AREA;
        } else if (event.getY() >= top && event.getY() <= bottom && ((event.getX() > (mOffsetHigh + mOffsetLow) / 2 && event.getX() < mOffsetHigh - mThumbWidth / 2)
                || (event.getX() > mOffsetHigh + mThumbWidth / 2 && event.getX() <= mTackWidth))) {
            return CLICK_IN_HIGH_AREA;
        } else if (event.getX() >= 0 && event.getX() <= mTackWidth
                && event.getY() >= top && event.getY() <= bottom) {
            return CLICK_INVALID;
        }

        return CLICK_OUT_AREA;
    }

    /*
    -----------------------------------获取view的宽和高------------------------------------
     */

    /**
     * 设置滑块最左侧的范围
     */
    public void setProgressLow(double progress) {
        // Example with width 500 and thumb width 40: 25 gives 0.25 * 460 + 20 = 135. Before the
        // first measure mDistance is 0, but the stored percentage is reapplied in onMeasure.
        this.defaultScreenLow = progress;
        //重新计算偏移量
        this.mOffsetLow = formatDouble(this.defaultScreenLow / 100 * mDistance) + mThumbWidth / 2;
        invalidate();
    }


    /**
     * 设置滑块最右侧的范围
     */
    public void setProgressHigh(double progress) {
        // 100 puts the centre at mDistance + mThumbWidth / 2, the right end of travel.
        this.defaultScreenHigh = progress;
        //重新计算偏移量
        this.mOffsetHigh = formatDouble(this.defaultScreenHigh / 100 * mDistance) + mThumbWidth / 2;
        invalidate();
    }

    /**
     * 控件测量的回调方法
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used in every mode, so wrap_content takes all the width the parent
        // offers.
        int width = measureWidth(widthMeasureSpec);
        mTackWidth = width;
        mOffsetHigh = width - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        mDistance = width - mThumbWidth;


        //计算偏移量
        this.mOffsetLow = formatDouble(this.defaultScreenLow / 100 * mDistance) + mThumbWidth / 2;
        this.mOffsetHigh = formatDouble(this.defaultScreenHigh / 100 * mDistance) + mThumbWidth / 2;

        // heightMeasureSpec is ignored; the height is the top margin plus the thumb height plus 2
        // px.
        int height = mThumbHeight + mThumbMarginTop + 2; //用滑块高度作为整个控件高度，防止滑块越界
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        return specSize;
    }


    /**
     * EXACTLY returns the spec size; any other mode returns 100.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
        } else if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }

        return 100;
    }

    /**
     * 控件大小表示变化的回调方法
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /**
     * 触摸事件的回调方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBarChangeListener != null) {
                // Fires on every touch-down, even one outside the track, and so does
                // onProgressAfter on the matching up.
                mBarChangeListener.onProgressBefore();
            }
            //-------------------------获取点击的是哪个区域，然后做处理----------------------------------
            mFlag = getAreaFlag(event);
            // A tap on a thumb only marks it as pressed; a tap in an area makes the low or high
            // thumb jump to the touch x.
            if (mFlag == CLICK_ON_LOW) {
                if (mThumbLowDrawable != null) {
                    mThumbLowDrawable.setState(STATE_PRESSED);
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                if (mThumbHighDrawable != null) {
                    mThumbHighDrawable.setState(STATE_PRESSED);
                }
            } else if (mFlag == CLICK_IN_LOW_AREA) {//点击在左侧范围
                if (mThumbLowDrawable != null) {
                    mThumbLowDrawable.setState(STATE_PRESSED);
                }
                // Clamps to the left end of travel, e.g. with thumb width 40, x = 10 gives 20.
                if (event.getX() < 0
                        || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mTackWidth - mThumbWidth / 2) {//当鼠标的位置在滑条的最右侧的时候
                    mOffsetLow = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                }
            } else if (mFlag == CLICK_IN_HIGH_AREA) {//点击在右侧范围
                if (mThumbHighDrawable != null) {
                    mThumbHighDrawable.setState(STATE_PRESSED);
                }
                if (event.getX() >= mTackWidth - mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                }
            }
            // No progress is reported on down, even when a thumb jumped; the listener learns of it
            // on the next move or on up.
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // After an area tap mFlag holds an AREA code, so dragging moves nothing until a new
            // touch lands on a thumb.
            if (mFlag == CLICK_ON_LOW) {
                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() >= mTackWidth - mThumbWidth / 2) {  //当鼠标滑动到超过了滑动范围之后
                    // Both thumbs go to the right end, so the low thumb never passes the high one.
                    mOffsetHigh = mOffsetLow = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                    // Dragging the low thumb past the high one pushes the high thumb along with
                    // it.
                    if (mOffsetHigh - mOffsetLow <= 0) {   //两个滑块位置重合，防止滑动越界
                        if (mOffsetLow <= (mDistance + mThumbWidth / 2)) {   //不滑到最右边
                            mOffsetHigh = mOffsetLow;
                        } else {
                            mOffsetHigh = mDistance + mThumbWidth / 2;
                        }
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // Dragging the high thumb left of the start collapses both thumbs to the left end.
                if (event.getX() < mThumbWidth / 2) {
                    mOffsetHigh = mThumbWidth / 2;
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mTackWidth - mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                    // Dragging the high thumb below the low one pulls the low thumb along with it.
                    if (mOffsetHigh - mOffsetLow <= 0) {
                        if (mOffsetHigh >= mThumbWidth / 2) {
                            mOffsetLow = mOffsetHigh;
                        } else {
                            mOffsetLow = mThumbWidth / 2;
                        }
                    }
                }
            }

            if (mBarChangeListener != null) {
                // A fraction is (centre - mThumbWidth / 2) / mDistance, e.g. (135 - 20) / 460 =
                // 0.25.
                double start = formatDouble((mOffsetLow - mThumbWidth / 2)
                        / mDistance);
                double end = formatDouble((mOffsetHigh - mThumbWidth / 2)
                        / mDistance);
                mBarChangeListener.onProgressChanged(RangeSeekBar.this, start, end);
            }

            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mThumbLowDrawable != null) {
                mThumbLowDrawable.setState(STATE_NORMAL);
            }
            if (mThumbHighDrawable != null) {
                mThumbHighDrawable.setState(STATE_NORMAL);
            }

            // The final positions are reported once more before onProgressAfter, so the last
            // values are delivered even if no move happened.
            if (mBarChangeListener != null) {
                double start = formatDouble((mOffsetLow - mThumbWidth / 2)
                        / mDistance);
                double end = formatDouble((mOffsetHigh - mThumbWidth / 2)
                        / mDistance);
                mBarChangeListener.onProgressChanged(RangeSeekBar.this, start, end);
            }

            //拖动结束
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressAfter();
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * 控件绘制的回调方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the track vertically on the thumbs, e.g. margin 30, thumb 40 and thickness 6
        // give rows 47 to 53.
        int top = mThumbMarginTop + mThumbHeight / 2 - mTrackThickness / 2;
        int bottom = top + mTrackThickness;

        //画轨迹背景
        if (mTrackDrawable != null) {
            // The track spans only the range of thumb-centre travel, not the full width.
            mTrackDrawable.setBounds(mThumbWidth / 2, top, mTackWidth - mThumbWidth / 2, bottom);
            mTrackDrawable.draw(canvas);
        }

        //画滑块滑过的轨迹
        if (mProgressDrawable != null) {
            // The filled span runs between the two thumb centres; the double offsets are truncated
            // to int.
            mProgressDrawable.setBounds((int) mOffsetLow, top, (int) mOffsetHigh, bottom);
            mProgressDrawable.draw(canvas);
        }
        //画滑块
        if (mThumbLowDrawable != null) {
            mThumbLowDrawable.setBounds((int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop
                    , (int) (mOffsetLow + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
            mThumbLowDrawable.draw(canvas);
        }
        //画滑块
        if (mThumbHighDrawable != null) {
            // Drawn last, the high thumb sits on top when the two overlap.
            mThumbHighDrawable.setBounds((int) (mOffsetHigh - mThumbWidth / 2), mThumbMarginTop
                    , (int) (mOffsetHigh + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
            mThumbHighDrawable.draw(canvas);
        }
    }
}
