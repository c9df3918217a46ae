/*
 * Inflates common_header_left into this LinearLayout and configures the same five child ids from
 * the same R.styleable.CommonHeader attributes, so a layout can declare either header with
 * identical attributes. All constructors delegate to the four-argument one. That one inflates
 * first, caches the child views, then runs init to apply text, size, color, icons and visibility.
 */
package com.mineno.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mineno.mndy.R;

public class CommonHeaderLeft extends LinearLayout {
    /**
     * The tag equals the one in CommonHeader, so log output from both headers appears under a
     * single tag.
     */
    private static final String  TAG = "CommonHeader";

    private ImageView mIvBack = null;
    private TextView mTvHeader = null;
    private ImageView mIvRight = null;
    private TextView mTvRight = null;
    private TextView mTvLeft = null;
    private Context mContext;

    public CommonHeaderLeft(Context context) {
        this(context, null);
    }

    public CommonHeaderLeft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeaderLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonHeaderLeft(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // common_header_left must contain every id looked up below; findViewById returns null for
        // a missing id, and init would then throw when it touches that field.
        LayoutInflater.from(context).inflate(R.layout.common_header_left, this, true);
        mContext = context;

        mIvBack = (ImageView) findViewById(R.id.common_iv_left);
        mTvLeft = (TextView) findViewById(R.id.common_tv_left);
        mTvHeader = (TextView) findViewById(R.id.common_tv_header);
        mIvRight = (ImageView) findViewById(R.id.common_iv_right);
        mTvRight = (TextView) findViewById(R.id.common_tv_right);

        init(context,attrs);
    }

    public void init(Context context,AttributeSet attrs) {
        // Values are read by index into the CommonHeader styleable, not by attribute name, and the
        // TypedArray is recycled only after every value is in a local.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonHeader);
        String headerStr = typedArray.getString(3);
        int color = typedArray.getColor(0, Color.BLACK);
        int size = typedArray.getDimensionPixelOffset(2, dip2px(context, 18));
        int backIcon = typedArray.getResourceId(1, -1);
        String leftStr = typedArray.getString(6);
        int leftColor = typedArray.getColor(4, Color.BLACK);
        int leftSize = typedArray.getDimensionPixelOffset(5, -1);
        String rightStr = typedArray.getString(10);
        int rightColor = typedArray.getColor(7, Color.BLACK);
        // A right-text size of -1, the default when the attribute is absent, hides the right
        // TextView, so giving rightStr alone never shows it.
        int rightSize = typedArray.getDimensionPixelOffset(9, -1);
        int rightIcon = typedArray.getResourceId(8, -1);

        Log.d(TAG, "init() ,header ="+headerStr);
        Log.d(TAG, "init() ,color ="+color);
        Log.d(TAG, "init() ,size ="+size);
        Log.d(TAG, "init() ,leftStr ="+leftStr);
        Log.d(TAG, "init() ,leftColor ="+leftColor);
        Log.d(TAG, "init() ,leftSize ="+leftSize);
        Log.d(TAG, "init() ,rightStr ="+rightStr);
        Log.d(TAG, "init() ,rightColor ="+rightColor);
        Log.d(TAG, "init() ,rightSize ="+rightSize);

        typedArray.recycle();

        if (backIcon != -1) {
            mIvBack.setImageResource(backIcon);
        } else {
            mIvBack.setVisibility(GONE);
        }
        // size defaults to 18dp in pixels rather than -1, so the title is normally shown even
        // without a title attribute; a null headerStr then gives empty text.
        if (size != -1) {
            mTvHeader.setText(headerStr);
            mTvHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mTvHeader.setTextColor(color);
            mTvHeader.setVisibility(VISIBLE);
        } else {
            mTvHeader.setVisibility(GONE);
        }
        if (rightIcon != -1) {
            mIvRight.setImageResource(rightIcon);
            mIvRight.setVisibility(VISIBLE);
        } else {
            mIvRight.setVisibility(GONE);
        }
        if (rightSize != -1) {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(rightStr);
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
            mTvRight.setTextColor(rightColor);
        } else {
            mTvRight.setVisibility(GONE);
        }
        if (leftSize != -1) {
            mTvLeft.setVisibility(VISIBLE);
            mTvLeft.setText(leftStr);
            mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
            mTvLeft.setTextColor(leftColor);
        } else {
            mTvLeft.setVisibility(GONE);
        }
    }

    /**
     * Rounds dp to the nearest pixel: at density 3.0, 18dp becomes 54 + 0.5 = 54.5, truncated to
     * 54.
     */
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }
}
