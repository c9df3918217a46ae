/*
 * Shows a non-cancelable-by-outside-touch dialog with an animated GIF, an optional message and a
 * 0–100 progress bar with a percent label. The constructor only stores the context and message.
 * The views are looked up in onCreate through initView, so the bar and label fields stay null
 * until the dialog has been created.
 */
package com.mineno.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mineno.mndy.R;

public class ProgressDialog extends AlertDialog {
    private String mRemind;
    private Context mContext;
    private TextView tvRemind;
    private TextView mCutProgress;
    private ImageView mCutingImg;
    private SeekBar mSeekBar;

    public ProgressDialog(Context context, String mRemind) {
        super(context);
        this.mContext = context;
        this.mRemind = mRemind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deal_progress);
        setCanceledOnTouchOutside(false);
        // Makes the window transparent and centered and sets its width to 80% of the display
        // width, truncated to an int; for example, a 1080 px wide display gives lp.width = 864.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ActivityStyle);//设置窗口动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Runs after setContentView, because initView looks its views up in that layout.
        initView();
    }

    private void initView() {
        tvRemind = (TextView) findViewById(R.id.tv_progress_remind);
        mSeekBar = (SeekBar) findViewById(R.id.progress_seekbar);
        mCutProgress = (TextView) findViewById(R.id.cut_progress);
        mCutingImg = (ImageView) findViewById(R.id.cuting_img);
        Glide.with(mContext).asGif().load(R.drawable.cuting).into(mCutingImg);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mRemind)) {
            tvRemind.setText(mRemind);
        }
    }

    /**
     * Clamps the value before updating both the bar and the label; for example, 130 shows "100%"
     * and -5 shows "0%".
     */
    public void setProgress(int progress) {
        if (progress <= 0) {
            progress = 0;
        }
        if (progress >= 100) {
            progress = 100;
        }
        mSeekBar.setProgress(progress);
        mCutProgress.setText(progress + "%");
    }

}
