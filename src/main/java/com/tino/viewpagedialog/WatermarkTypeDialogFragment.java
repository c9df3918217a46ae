/*
 * The base class's setLayoutId and setListener callbacks forward here, so a subclass must give a
 * layout resource id and may override initEvent, which is empty by default.
 */
package com.tino.viewpagedialog;

import com.syvilor.library.bottomdialog.ViewPagerBottomSheetDialogFragment;

/**
 * 带 ViewPager 的底部弹框：同 ViewPagerBottomSheetDialogFragment，钩子名为 getLayoutId / initEvent
 */
public abstract class WatermarkTypeDialogFragment extends ViewPagerBottomSheetDialogFragment {

    protected abstract int getLayoutId();

    protected void initEvent() {
    }

    @Override
    protected int setLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void setListener() {
        initEvent();
    }
}
