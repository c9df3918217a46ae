/*
 * Alert dialog that drives a progress bar and a percentage label, both supplied by the caller
 * through setters, and is shown centred at 310 dp wide. Progress is clamped to max on the way in.
 * It is reset to 0 whenever the dialog is dismissed or cancelled.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mineno.mndy.R;

public class ProgressDialog extends AlertDialog {
    private Context context;
    protected ProgressBar progressBar;
    protected TextView tvProgress;
    /**
     * Upper bound for setProgress; it is stored here so it still holds when a bar is attached
     * later.
     */
    protected int max = 100;

    public ProgressDialog(Context context) {
        super(context);
        init(context);
    }

    protected ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public TextView getTvProgress() {
        return tvProgress;
    }

    public void setTvProgress(TextView tvProgress) {
        this.tvProgress = tvProgress;
    }

    public int getMax() {
        return max;
    }

    /**
     * Call after setProgressBar so the bar receives max. It also stops back presses and outside
     * touches from closing the dialog.
     */
    public void init() {
        if (null != progressBar) {
            progressBar.setMax(max);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setMax(int max) {
        this.max = max;
        if (null != progressBar) {
            progressBar.setMax(max);
        }
    }

    /**
     * @param progress 进度值，超过 max 时取 max
     */
    public void setProgress(int progress) {
        // Only values above max are clamped; negative values pass through. The label prints the
        // raw value, so it reads as a percent only when max is 100: with max 200, a progress of
        // 150 shows 150%.
        if (progress >= max) {
            progress = max;
        }
        if (null != progressBar) {
            progressBar.setProgress(progress);
        }

        if (null != tvProgress) {
            tvProgress.setText(progress + "%");
        }

    }


    @Override
    public void show() {
        // Sizing follows super.show() so it applies to the window that show() created.
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dp2px(310); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting after dismissal means a reused dialog starts from 0 the next time it is shown.
        setProgress(0);
    }

    @Override
    public void cancel() {
        super.cancel();
        setProgress(0);
    }


    /**
     * Truncates to int, so fractional pixels are dropped.
     */
    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
