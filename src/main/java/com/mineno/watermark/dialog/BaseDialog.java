/*
 * Template for dialogs: onCreate sets the layout from getLayoutId, then runs initView, initData
 * and initEvent in that order. Each constructor records the context in mContext, and a String
 * callback can be stored for subclasses to fire.
 */
package com.mineno.watermark.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {
    public Context mContext;

    protected OnDialogCallback<String> onDialogCallback;

    public BaseDialog(Context context) {
        super(context);
        initDialog(context);
    }

    public BaseDialog(Activity context, int theme) {
        super(context, theme);
        initDialog(context);
    }

    public BaseDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog(context);
    }

    private void initDialog(Context context) {
        mContext = context;
    }


    /**
     * Views exist only after setContentView, so initView must come first for initData and
     * initEvent to find them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected abstract int getLayoutId();

    public void setOnDialogCallback(OnDialogCallback<String> onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
    }

    /**
     * The interface is generic, but the stored field fixes it to String.
     */
    public interface OnDialogCallback<T> {
        void onClick(T data);
    }
}
