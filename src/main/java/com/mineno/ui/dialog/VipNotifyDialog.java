/*
 * Centred 328 dp prompt with a close icon and a button that hands off to
 * VipNotifyListener.goVipPage. Back presses and outside touches cannot cancel it, so tapping one
 * of those two views is the only way to close it.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mineno.mndy.R;

import java.util.Objects;

public class VipNotifyDialog extends BaseDialog {
    
    private VipNotifyListener listener;

    private ImageView ivClose;
    private ImageView btnVip;

    /**
     * listener must be non-null, because the go button calls it without a check.
     */
    public VipNotifyDialog(Context context, VipNotifyListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initView() {
        ivClose = findViewById(R.id.btn_close);
        btnVip = findViewById(R.id.btn_go);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dp2px(328); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        // Uses the bottom animation style even though the window is centred.
        lp.windowAnimations = R.style.BottomDialogAnimation;//修改动画
        window.setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        // Throws NullPointerException when there is no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(com.fh.amap.R.color.transparent); //设置窗口背景透明
    }

    @Override
    protected void initEvent() {
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        // Navigation is requested before the dialog dismisses.
        btnVip.setOnClickListener(view -> {
            listener.goVipPage();
            dismiss();
        });
    }

    /**
     * Truncating dp conversion based on the density of mContext.
     */
    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_notify;
    }

    public interface VipNotifyListener {
        void goVipPage();
    }
}
