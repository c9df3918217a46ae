/*
 * Bottom sheet that shows watermark images in a four-column grid and reports the picked item, or
 * an erase request, to its caller. initView looks up the grid and two close images in mRootView;
 * onViewCreated then sets the grid's layout, spacing and adapter, so initView must have run first.
 * Adapter clicks go to the listener set through setOnFilterClick, after which the sheet dismisses
 * itself. onStart removes the background dim and sets the peek height.
 */
package com.mineno.watermark.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.tools.debug.Lg;
import com.mineno.watermark.adapter.WmImageFullAdapter;
import com.syvilor.library.R;
import com.syvilor.library.bottomdialog.ViewPagerBottomSheetDialogFragment;

public class WaterMarkFullDialog extends ViewPagerBottomSheetDialogFragment {
    private ImageView ivClose;
    private RecyclerView dfRvFilter;
    private OnItemClickListener onItemClickListener;
    private ImageView ivEmpty;

    /**
     * onItemClickListener receives the string the adapter reports for a tapped image; onEraser is
     * called for the erase item.
     */
    public interface OnItemClickListener {
        void onItemClickListener(String dfItemBean);

        void onEraser();
    }

    @Override
    protected int setLayoutId() {
        return com.mineno.mndy.R.layout.widget_dialog_watermark_full;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        //setting for RecyclerView
        dfRvFilter.setLayoutManager(layoutManager);
        // Each item gets this offset on all four sides, so neighbours are 2l apart and outer items
        // sit l from the edge; with l of 10 px that gives 20 px between images and 10 px at the
        // border.
        int l = getResources().getDimensionPixelOffset(R.dimen.x10);
        dfRvFilter.addItemDecoration(
                new SpacesItemDecoration(l, l, l, l)
        );

        WmImageFullAdapter wmImageFullAdapter = new WmImageFullAdapter(mActivity);
        dfRvFilter.setAdapter(wmImageFullAdapter);
        wmImageFullAdapter.setOnItemClickListener(new WmImageFullAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(String s) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(s);
                }
                // Closes whether or not a listener was set.
                dismiss();
            }

            @Override
            public void onItemEraser() {
                if (onItemClickListener != null) {
                    onItemClickListener.onEraser();
                }
                dismiss();
            }
        });
    }

    /**
     * Applies the same fixed insets to every item, whatever its position.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private int top;
        private int right;
        private int bottom;

        public SpacesItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;

            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The position is used only in the debug log.
            int position = parent.getChildAdapterPosition(view);

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
            Lg.d("llllll", "left :" + outRect.left + "; right :" + outRect.right + "; position = " + position);

        }
    }

    @Override
    protected void initView() {
        dfRvFilter = mRootView.findViewById(com.mineno.mndy.R.id.df_rv_filter);
        ivClose = mRootView.findViewById(com.mineno.mndy.R.id.wm_iv_close);
        ivEmpty = mRootView.findViewById(com.mineno.mndy.R.id.wm_iv_empty);
        // Both images close the sheet without notifying the listener.
        ivClose.setOnClickListener(view -> {
            dismiss();
        });

        ivEmpty.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Runs each time the sheet starts; the peek height is read from a dimension resource.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the sheet undarkened.
        params.dimAmount = 0.00f;
        window.setAttributes(params);
        // 设置弹窗的高度
        behavior.setPeekHeight(getResources().getDimensionPixelOffset(com.mineno.mndy.R.dimen.dialog_full_wm_height));
    }

    public OnItemClickListener getOnFilterClick() {
        return onItemClickListener;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public WaterMarkFullDialog setOnFilterClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

}
