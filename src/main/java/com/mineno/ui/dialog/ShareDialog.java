/*
 * Bottom share sheet with three share icons and a cancel control. Each icon calls the matching
 * SharedListener method and then dismisses. initView binds the views and sizes the window,
 * initData makes the background transparent, and initEvent attaches click handlers to the views
 * bound in initView.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mineno.mndy.R;

import java.util.Objects;

public class ShareDialog extends BaseDialog {

    private SharedListener listener;

    private ImageView dsIvWx;
    private ImageView dsIvQq;
    private ImageView dsIvWeibo;
    private ImageView cancelTextView;

    /**
     * listener must be non-null, because each share icon calls it without a check.
     */
    public ShareDialog(Context context,SharedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initView() {
        dsIvQq = findViewById(R.id.ds_iv_qq);
        dsIvWx = findViewById(R.id.ds_iv_wx);
        dsIvWeibo = findViewById(R.id.ds_iv_pyq);
        cancelTextView = findViewById(R.id.tv_cancel);

        // Places a 328 dp wide card at the bottom, raised 16 dp, with the bottom animation style
        // set directly in the attributes.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dp2px(328); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        lp.y = dp2px(16);
        lp.windowAnimations = R.style.BottomDialogAnimation;//修改动画
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initData() {
        // Throws NullPointerException if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(com.fh.amap.R.color.transparent); //设置窗口背景透明
    }

    @Override
    protected void initEvent() {
        dsIvWx.setOnClickListener(view -> {
            listener.sharedToWXFriend();
            dismiss();
        });
        dsIvQq.setOnClickListener(view -> {
            listener.sharedToQQFriend();
            dismiss();
        });
        // The icon bound to ds_iv_pyq reports sharedToPYQ.
        dsIvWeibo.setOnClickListener(view -> {
            listener.sharedToPYQ();
            dismiss();
        });
        // Cancel closes the sheet without telling the listener.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Uses mContext from the base class for the density, and truncates the result to int.
     */
    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    public interface SharedListener {
        void sharedToWXFriend();

        void sharedToQQFriend();

        void sharedToPYQ();
    }
}
