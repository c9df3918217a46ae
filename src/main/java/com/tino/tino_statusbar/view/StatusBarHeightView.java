/*
 * A LinearLayout that makes room for the status bar. init reads the bar height from the system
 * dimension and the use_types attribute once, at construction. onMeasure then makes type 0 an
 * empty strip exactly as tall as the bar, while other types measure as an ordinary LinearLayout,
 * type 1 with its top padding set to the bar height.
 */
package com.tino.tino_statusbar.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calrerex.statusbar.R;

/**
 * Takes the height of the status bar, or pads its content by it (use_types = 1)
 */
public class StatusBarHeightView extends LinearLayout {
    /**
     * Value of use_types: 0 for the fixed-height spacer, 1 for the padded container; any other
     * value lays out as an unchanged LinearLayout.
     */
    private int type;
    /**
     * Bar height in pixels; stays 0 when the system dimension is missing or on API levels below
     * KitKat.
     */
    private int statusBarHeight;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Looks up the system dimension by name; if it is not found the id is 0 and the height
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Below KitKat content is not drawn under the status bar, so no space is reserved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        // Without attributes the type stays 0, which is spacer mode.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarView);
            type = typedArray.getInt(R.styleable.StatusBarView_use_types, 0);
            typedArray.recycle();
        }
        // Type 1 replaces only the top padding with the bar height and keeps the other sides. This
        // is applied once, at construction.
        if (type == 1) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Type 0 is a fixed spacer whose height equals the status bar, ignoring children and the
        // height spec; only the width follows the spec.
        if (type == 0) {
            // getDefaultSize takes the spec's size for AT_MOST and EXACTLY and the suggested
            // minimum width for UNSPECIFIED.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
