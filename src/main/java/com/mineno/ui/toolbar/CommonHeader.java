/*
 * Inflates common_header_lyt into this LinearLayout and shows or hides a back icon, title, left
 * text, right icon and right text according to attributes from R.styleable.CommonHeader. Every
 * constructor funnels into the four-argument one. That one inflates the layout, caches the five
 * child views, and only then calls init, because init writes to those views. init reads each
 * attribute by index, recycles the TypedArray, and makes an explicit visibility decision for each
 * view.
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

public class CommonHeader extends LinearLayout {
    private static final String  TAG = "CommonHeader";

    private ImageView mIvBack = null;
    private TextView mTvHeader = null;
    private ImageView mIvRight = null;
    private TextView mTvRight = null;
    private TextView mTvLeft = null;
    private Context mContext;

    public CommonHeader(Context context) {
        this(context, null);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this chain needs that
     * level. Inflation uses attachToRoot true, so the layout's views become children of this
     * header and the findViewById calls below can reach them.
     */
    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.common_header_lyt, this, true);
        mContext = context;

        mIvBack = (ImageView) findViewById(R.id.common_iv_left);
        mTvLeft = (TextView) findViewById(R.id.common_tv_left);
        mTvHeader = (TextView) findViewById(R.id.common_tv_header);
        mIvRight = (ImageView) findViewById(R.id.common_iv_right);
        mTvRight = (TextView) findViewById(R.id.common_tv_right);

        init(context,attrs);
    }

    public void init(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonHeader);
        // Attributes are fetched by raw position in R.styleable.CommonHeader, so reordering that
        // styleable changes what each call reads. Every value is copied into a local before
        // recycle() below.
        String headerStr = typedArray.getString(3);
        int color = typedArray.getColor(0, Color.BLACK);
        // The title size falls back to 18dp in pixels, so the title branch below runs unless the
        // attribute resolves to exactly -1. The left and right sizes default to -1 instead, which
        // keeps those texts hidden when no size is given.
        int size = typedArray.getDimensionPixelOffset(2, dip2px(context, 18));
        int backIcon = typedArray.getResourceId(1, -1);
        String leftStr = typedArray.getString(6);
        int leftColor = typedArray.getColor(4, Color.BLACK);
        int leftSize = typedArray.getDimensionPixelOffset(5, -1);
        String rightStr = typedArray.getString(10);
        int rightColor = typedArray.getColor(7, Color.BLACK);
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

        // With no back icon the view is set GONE; with one, only the image is set and its
        // visibility is left unchanged.
        if (backIcon != -1) {
            mIvBack.setImageResource(backIcon);
        } else {
            mIvBack.setVisibility(GONE);
        }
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
     * Rounds dp to the nearest pixel by adding 0.5 before the truncating cast. At density 1.5,
     * 18dp gives 27 + 0.5 = 27.5, which becomes 27; at density 2.75 it gives 49.5 + 0.5 = 50.0,
     * which becomes 50.
     */
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }
}
