/*
 * Base for bottom sheets whose content may hold a ViewPager. onAttach keeps the host activity.
 * onCreateView inflates the layout and runs the three set-up hooks in order. onStart looks up the
 * BottomSheetBehavior of the view that wraps the content, so behavior is null before onStart.
 */
package com.syvilor.library.bottomdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base: inflates setLayoutId(), then runs initView, initData and setListener. The
 * sheet's behavior is set once the dialog starts.
 */
public abstract class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected View mRootView;
    protected FragmentActivity mActivity;
    protected BottomSheetBehavior<View> behavior;

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    protected void setListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host; any other host throws ClassCastException.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        // initView runs first, so initData and setListener can use the views it found.
        initView();
        initData();
        setListener();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The content's parent is the sheet container that the dialog adds, which exists by
        // onStart. BottomSheetBehavior.from throws if that view has no bottom-sheet behavior.
        behavior = BottomSheetBehavior.from((View) mRootView.getParent());
    }

    /** After a page switch the sheet looks up the scrolling child of the new page again. */
    protected void onPageChange(ViewPager viewPager) {
        // Posted so the layout pass runs after the pager has finished switching pages.
        viewPager.post(() -> mRootView.requestLayout());
    }
}
