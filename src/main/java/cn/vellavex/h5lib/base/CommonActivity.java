/*
 * Template for the module's screens: a subclass gives a layout id and three setup hooks, and
 * onCreate calls each of them once.
 */
package cn.vellavex.h5lib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the H5 module's screens: sets the layout, then runs initView, initData and initListener
 * in that order.
 */
public abstract class CommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that initView can find its views; initData and initListener
        // then work on a screen that is already built.
        setContentView(getLayoutId());
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
