/*
 * Supplies RecyclerView item offsets that put fixed left and right spacing around every child and
 * no top or bottom spacing. The constructor converts the dp arguments to pixels once, and
 * getItemOffsets copies those stored pixels into the outgoing rect for each item.
 */
package com.mineno.ui.decotarion;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.ui.app.RootAppImpl;

/**
 * 为 {@link RecyclerView}设置横向分隔间距的 {@link RecyclerView.ItemDecoration}。
 */
public class HorizontalDecoration extends RecyclerView.ItemDecoration {


    /**
     * Pixel values computed once in the constructor and reused for every item.
     */
    private int lSpace;  // px
    private int rSpace;

    /**
     * Create a simple decoration.
     *
     * @param lSpace Left space, in dp.
     * @param rSpace Right space, in dp.
     */
    public HorizontalDecoration(float lSpace, float rSpace) {
        this.lSpace = dp2px(lSpace);
        this.rSpace = dp2px(rSpace);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = lSpace;
        outRect.top = 0;
        outRect.right = rSpace;
        outRect.bottom = 0;
    }

    /**
     * Converts dp to pixels with the app context's display metrics and truncates, so 1.5 dp at
     * density 2.75 gives 4.125 and becomes 4; RootAppImpl.appContext must be set before any
     * instance is built.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, RootAppImpl.appContext.getResources().getDisplayMetrics());
    }

}
