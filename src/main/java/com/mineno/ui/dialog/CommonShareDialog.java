/*
 * Shows a share sheet with three share targets and a cancel button, configured through the nested
 * Builder whose fields the constructor copies. onCreate inflates the layout, applies the icon and
 * title settings, and routes every button to onClick, which fires the matching ShareCallback
 * method and then dismisses. Each show variant calls the base show first and then resizes and
 * positions the window, converting dp sizes with dip2px. Back presses and outside touches are
 * disabled, so only a button press or an explicit dismiss closes it.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mineno.mndy.R;

/**
 * 功能描述:分享弹窗
 */

public class CommonShareDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = "CommonShareDialog";
    /**
     * Window width in dp used by show() and showBottom() when no width is given; at density 3 it
     * becomes 990 px.
     */
    private static final int DEFAULT_WIDTH = 330;

    /**
     * Kept for dip2px, which reads the display density from it; it is the same context handed to
     * the base dialog.
     */
    private Context context;
    private int iconRes;
    private String title;
    private boolean showIcon;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvQQ;
    private TextView tvWx;
    private TextView tvPYQ;
    private TextView tvCancle;
    /**
     * May stay null; onClick checks it before each share call, so a dialog built without a
     * callback still dismisses on every button.
     */
    private ShareCallback callback;
    private int titleColor = Color.parseColor("#333333");
    private int titleSize = 18;
    private boolean isTitleLeft;

    public interface ShareCallback {

        void onQQ();

        void onWx();

        void onPYQ();
    }

    /**
     * Every setting is copied at construction, so changing the Builder afterwards does not affect
     * a dialog already built.
     */
    public CommonShareDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.context = builder.context;
        this.iconRes = builder.iconRes;
        this.showIcon = builder.showIcon;
        this.callback = builder.callback;
        this.titleColor = builder.titleColor;
        this.isTitleLeft = builder.isTitleLeft;
        this.titleSize = builder.titleSize;

    }

    public static class Builder {
        private Context context;
        private int iconRes;
        private String title;
        /**
         * Defaults: the icon is shown, the title is 18 sp, and with isTitleLeft false the title is
         * centered.
         */
        private boolean showIcon = true;
        private ShareCallback callback;
        private int titleColor = Color.parseColor("#333333");
        private int titleSize = 18;
        private boolean isTitleLeft;


        public Builder setContext(Context context) {
            this.context = context;

            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public Builder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }


        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleLeft(boolean titleLeft) {
            isTitleLeft = titleLeft;
            return this;
        }

        /**
         * Each call returns a new dialog holding the Builder's current values.
         */
        public CommonShareDialog builder() {
            return new CommonShareDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_share_lyt);
        // These ids must exist in the inflated layout, since the views are used below without null
        // checks.
        ivIcon = findViewById(R.id.dialog_icon);
        tvTitle = findViewById(R.id.dialog_title);
        tvCancle = findViewById(R.id.btn_cacnle);
        tvQQ = findViewById(R.id.btn_qq);
        tvWx = findViewById(R.id.btn_wx);
        tvPYQ = findViewById(R.id.btn_pyq);

        tvTitle.setTextColor(titleColor);

        // With the icon hidden, iconRes is never read, so it only matters when showIcon is true.
        ivIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) {
            ivIcon.setImageResource(iconRes);
        }

        // A null or empty title hides the title view and skips the text, size and gravity
        // settings.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setTextColor(titleColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            // With isTitleLeft the text starts at the leading edge and is vertically centered;
            // otherwise it is centered both ways.
            tvTitle.setGravity(isTitleLeft ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }

        tvQQ.setOnClickListener(this);
        tvWx.setOnClickListener(this);
        tvPYQ.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        // Fully transparent window background, so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Clearing this flag keeps the window's normal interaction with the input method.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Neither back nor an outside tap closes the dialog; only the buttons handled in onClick
        // or a direct dismiss call do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Centers the dialog at the default 330 dp width.
        show(DEFAULT_WIDTH);
    }

    public void show(int width) {
        // Window attributes change only after the base show, so onCreate has already run; every
        // show variant keeps this order.
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width goes from dp to pixels; height is left to fit the content.
        attributes.width = dip2px(width);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Anchored to the bottom edge with the given width and bottom margin in dp.
     */
    public void showBottomWithMargin(int width, int y) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        attributes.width = dip2px(width);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With bottom gravity, y lifts the dialog above the bottom edge; y = 20 at density 2 gives
        // 40 px.
        attributes.y = dip2px(y);
        window.setAttributes(attributes);
    }

    public void showBottom() {
        // Bottom-anchored at the default width with no margin.
        showBottom(DEFAULT_WIDTH);

    }

    public void showBottomMargin(int y) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        attributes.y = dip2px(y);
        // Fixed 330 dp width, the same value as DEFAULT_WIDTH; only the bottom margin comes from
        // the caller.
        attributes.width = dip2px(330);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public void showBottom(int width) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        attributes.width = dip2px(width);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public void show(int width, int height, int[] pos) {
        // Runs the default centered show first, then replaces gravity, position and size below.
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // pos needs at least two entries and is used as raw pixels, unlike width and height, which
        // are in dp.
        attributes.x = pos[0];
        attributes.y = pos[1];
        attributes.width = dip2px(width);
        attributes.height = dip2px(height);
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by clicked view id; each share button calls its callback, when one is set,
        // before dismissing, and the cancel button only dismisses.
        switch (v.getId()) {
            case R.id.btn_qq:
                if (callback != null) {
                    callback.onQQ();
                }
                dismiss();
                break;
            case R.id.btn_wx:
                if (callback != null) {
                    callback.onWx();
                }
                dismiss();
                break;
            case R.id.btn_pyq:
                if (callback != null) {
                    callback.onPYQ();
                }
                dismiss();
                break;
            case R.id.btn_cacnle:
                dismiss();
                break;

        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 330 dp at density 2.75 is
     * 907.5, which gives 908.
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
