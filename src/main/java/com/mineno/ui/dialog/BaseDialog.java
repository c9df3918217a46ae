/*
 * Base for dialogs that report through a callback of a generic type. Subclasses supply a layout id
 * and three setup hooks, and onCreate runs them in a fixed order after inflating that layout. Each
 * constructor records the context passed in, and setOnDialogCallback stores the callback in a
 * protected field that subclasses can invoke. The window background is made transparent so that
 * only the layout's own background shows.
 */
package com.mineno.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * <pre>
 *      设置宽高：ViewGroup.LayoutParams lp = getWindow().getAttributes();<br/>
 *      lp.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
 *      lp.height = (int) (ScreenUtils.getScreenHeight() * 0.95);
 *      getWindow().setAttributes(lp);
 *
 * </pre>
 */
// ClassName: BaseDialog
public abstract class BaseDialog<T> extends Dialog {

    /**
     * Holds the Context or Activity given to whichever constructor ran, so it is set before
     * onCreate and the hooks can use it.
     */
    public Context mContext;
    // 接口回调
    protected OnDialogCallback<T> onDialogCallback;

    /**
     * <pre>
     *     设置默认样式<br/>
     *     in xml:<br/>
     *     <style name="dialog" parent="@android:style/Theme.Dialog">
     *     <item name="android:windowFrame">@null</item>
     *     <item name="android:windowNoTitle">true</item>
     *     <item name="android:windowBackground">@android:color/transparent</item>
     *     <item name="android:windowBackground">@null</item>
     *     <item name="android:windowIsFloating">true</item>
     *     <item name="android:windowIsTranslucent">true</item>
     *     <item name="android:windowContentOverlay">@null</item>
     *     <item name="android:windowAnimationStyle">@android:style/Animation.Dialog</item>
     *     </style>
     *
     *     请在layout--root 加入
     *     android:background="@drawable/transparent_lyt"
     * </pre>
     */
    public BaseDialog(Context context) {
        super(context);
        initDialog(context);
    }

    /**
     * 设置主题
     */
    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        initDialog(activity);
    }

    public BaseDialog(Activity activity, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        initDialog(activity);
    }

    private void initDialog(Context context) {
        mContext = context;
    }

    protected abstract void initEvent();

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * The layout is set first so that initView can find its views, and initData runs before
     * initEvent. requireNonNull throws if the dialog has no window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        initView();
        initData();
        initEvent();
    }

    /**
     * Replaces any earlier callback; passing null leaves the field empty.
     */
    public void setOnDialogCallback(OnDialogCallback<T> onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
    }
}
