/*
 * Adds to HiFragment a toast helper that does nothing once the host activity is missing, finishing
 * or destroyed.
 */
package com.mineno.ui.fr;

import com.mineno.tools.debug.T;
import com.mineno.ui.bar.HiFragment;

/**
 * Page fragment base: HiFragment's lazy loading (getLayoutRes, initView, initData, initListener)
 * plus a toast helper.
 */
public abstract class BaseFragment extends HiFragment {

    protected void showToast(String msg) {
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        // Passes the application context rather than the activity itself.
        T.s(mActivity.getApplicationContext(), msg);
    }
}
