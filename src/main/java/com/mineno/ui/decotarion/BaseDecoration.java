package com.mineno.ui.decotarion;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.ui.app.RootAppImpl;

/**
 * 基础的 {@link RecyclerView.ItemDecoration}，实现上下左右四个方向的间距设置。
 * 若要设置横向或者纵向的间距，请分别使用{@link HorizontalDecoration}，
 * {@link VerticalDecoration}实现。
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offsets are in px, converted once when the decoration is built, so later density changes are
     * not picked up.
     */
    private int left;  // px
    private int top;
    private int right;
    private int bottom;

    /**
     * Create a simple decoration.
     *
     * @param left   Left padding, in dp.
     * @param top    Top padding, in dp.
     * @param right  Right padding, in dp.
     * @param bottom Bottom padding, in dp.
     */
    public BaseDecoration(float left, float top, float right, float bottom) {
        this.left = dp2px(left);
        this.top = dp2px(top);
        this.right = dp2px(right);
        this.bottom = dp2px(bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every item gets the same four offsets, so two neighbours are separated by bottom + top
        // (or right + left), while edge items get only one of them.
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }

    /**
     * The cast truncates: 5dp at density 2.75 is 13.75, giving 13px. RootAppImpl.appContext must
     * be set before any decoration is constructed.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, RootAppImpl.appContext.getResources().getDisplayMetrics());
    }

}
