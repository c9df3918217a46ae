/*
 * Supplies RecyclerView item offsets that put fixed top and bottom spacing around every child and
 * no left or right spacing. The constructor converts the dp arguments to pixels once, and
 * getItemOffsets writes those stored pixels into the outgoing rect for each item.
 */
package com.mineno.ui.decotarion;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.ui.app.RootAppImpl;

/**
 * 为 {@link RecyclerView}设置纵向分隔间距的 {@link RecyclerView.ItemDecoration}。
 */
public class VerticalDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel values computed once in the constructor and reused for every item.
     */
    private int top;  // px
    private int bottom;

    /**
     * Create a simple decoration.
     *
     * @param tSpace Top space, in dp.
     * @param bSpace Bottom space, in dp.
     */
    public VerticalDecoration(float tSpace, float bSpace) {
        this.top = dp2px(tSpace);
        this.bottom = dp2px(bSpace);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = 0;
        outRect.top = top;
        outRect.right = 0;
        outRect.bottom = bottom;
    }

    /**
     * Truncates the converted value, so 1.5 dp at density 2.75 gives 4.125 and becomes 4;
     * RootAppImpl.appContext must be set before construction.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, RootAppImpl.appContext.getResources().getDisplayMetrics());
    }

}
