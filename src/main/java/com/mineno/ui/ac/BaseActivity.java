/*
 * Replaces VbBaseActivity's binding step with plain layout inflation, so subclasses supply only a
 * layout id.
 */
package com.mineno.ui.ac;

import androidx.viewbinding.ViewBinding;

import com.mineno.ui.vb.VbBaseActivity;

/**
 * Activity base for pages that set their content from a layout id instead of a ViewBinding (the
 * twin of VbBaseActivity, whose start order, status bar, back view, login/VIP pages and toasts it
 * keeps): setContentView(getLayoutId()), then initView, initData, initListener.
 */
public abstract class BaseActivity extends VbBaseActivity<ViewBinding> {

    /**
     * The layout resource that onBindView inflates when the page binds its view.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onBindView() {
        setContentView(getLayoutId());
    }
}
