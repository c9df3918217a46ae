/*
 * Shows a confirmation-style alert whose title, message, icon, button texts and click callback are
 * collected by a nested Builder and copied in by the constructor. The first show call triggers
 * onCreate, which inflates the layout, binds the views and hides the parts that have no content.
 * Each show variant then sets the window's gravity, width and offset. Clicks on the close icon and
 * on the confirm buttons report to the SureCallback before dismissing, and plain show() places the
 * dialog at the bottom with a default width and margin.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mineno.mndy.R;

/**
 * CommonDialog
 */
public class CommonDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = "CommonDialog";

    private TextView tvTitle, tvContent, tvLeft, tvRight, tvOk;
    private ImageView ivClose, ivIcon;
    private LinearLayout itDouble;
    /**
     * Copied from the Builder. An empty title or content hides its view entirely.
     */
    private String title, content, leftText, rightText;
    private int iconRes, titleSize = 18, contentSize;
    private boolean showIcon, isSingleBtn, isTitleLeft;
    private SureCallback callback;
    /**
     * Width in dp used by showBottom(), showBottomMargin and show(). dip2px converts it, so at
     * density 3 it becomes 960 px.
     */
    private static final int DEFAULT_WIDTH = 320;
    private Context context;

    /**
     * The builder's context goes to AlertDialog and is also kept for dip2px, so Builder.setContext
     * must be called before builder().
     */
    public CommonDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.context = builder.context;
        this.content = builder.content;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.iconRes = builder.iconRes;
        this.showIcon = builder.showIcon;
        this.callback = builder.callback;
        this.isSingleBtn = builder.isSingleBtn;
        this.isTitleLeft = builder.isTitleLeft;
        this.titleSize = builder.titleSize;
        this.contentSize = builder.contentSize;
    }

    /**
     * Runs on the first show call, so every field it reads must already be set by the constructor.
     * The views found here exist only after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_lyt);
        tvTitle = findViewById(R.id.dialog_title);
        tvContent = findViewById(R.id.dialog_content);
        tvLeft = findViewById(R.id.btn_left);
        tvRight = findViewById(R.id.btn_right);
        tvOk = findViewById(R.id.btn_ok);
        ivClose = findViewById(R.id.dialog_close);
        ivIcon = findViewById(R.id.dialog_icon);
        itDouble = findViewById(cn.vellavex.ttlib.R.id.it_double);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // The icon resource is applied only when the icon is visible, so iconRes may stay 0 when
        // showIcon is false.
        ivIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) {
            ivIcon.setImageResource(iconRes);
        }

        // Single-button mode shows only the OK view with rightText and hides the left/right pair.
        // Otherwise the pair shows leftText and rightText.
        if (isSingleBtn) {
            itDouble.setVisibility(View.GONE);
            tvOk.setVisibility(View.VISIBLE);
            tvOk.setText(rightText);
        } else {
            itDouble.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.GONE);
            tvRight.setText(rightText);
            tvLeft.setText(leftText);
        }

        // TextUtils.isEmpty treats null and zero-length strings alike, so an unset message or
        // title removes its view rather than leaving a blank line.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            // Left alignment keeps the text vertically centred; otherwise it is centred both ways.
            tvTitle.setGravity(isTitleLeft ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }
        // A transparent window background leaves only what the layout itself draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Clearing this flag restores normal input-method behaviour for the window, so a focused
        // text field can bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Back presses and outside touches cannot close the dialog; within this class it closes
        // only through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Centres the dialog at alertWidth dp with wrap-content height. super.show() runs first so
     * that onCreate has run and the window exists before its attributes change.
     */
    public void show(int alertWidth) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dip2px(alertWidth);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * With BOTTOM gravity, lp.y is the distance up from the bottom edge, so a bottomMarginDp of 20
     * at density 2 lifts the dialog 40 px.
     */
    public void showBottomWithMargin(int alertWidth, int bottomMarginDp) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = dip2px(alertWidth);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = dip2px(bottomMarginDp);
        window.setAttributes(lp);
    }

    /**
     * 底部显示，宽度320Dp
     */
    public void showBottom() {
        // Delegates with DEFAULT_WIDTH and adds no bottom offset.
        showBottom(DEFAULT_WIDTH);
    }

    /**
     * Same placement as showBottomWithMargin, using DEFAULT_WIDTH as the width.
     */
    public void showBottomMargin(int DpMargin) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = dip2px(DEFAULT_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = dip2px(DpMargin);
        window.setAttributes(lp);
    }

    /**
     * 底部显示
     */
    public void showBottom(int alertWidth) {
        // No y offset is set, so the dialog sits against the bottom edge.
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = dip2px(alertWidth);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * point must hold at least two entries, which are used as raw pixel x and y from the top-left,
     * while width and height are given in dp and converted. show() first places the dialog at the
     * bottom; the gravity and offsets below then override that placement.
     */
    public void show(int width, int height, int[] point) {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = point[0];
        lp.y = point[1];
        lp.width = dip2px(width);
        lp.height = dip2px(height);
        window.setAttributes(lp);
    }

    /**
     * Default placement used by show(): bottom gravity, DEFAULT_WIDTH wide, lifted 20 dp.
     */
    private void showDefaultBottomMargin() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = dip2px(DEFAULT_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = dip2px(20);
        window.setAttributes(lp);
    }

    /**
     * Routes the framework show() into the bottom placement, so plain show() and the
     * three-argument show both start as a 320 dp bottom dialog.
     */
    @Override
    public void show() {
        showDefaultBottomMargin();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon reports onLeft and then dismisses. The left button below dismisses
            // without any callback.
            case R.id.dialog_close:
                if (callback != null) {
                    callback.onLeft();
                }
                dismiss();
                break;
            // Both the single OK button and the right button report onRight.
            case R.id.btn_ok:
            case R.id.btn_right:
                if (callback != null) {
                    callback.onRight();
                }
                dismiss();
                break;
            case R.id.btn_left:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast: 18 dp at density 2.75 is 49.5,
     * which becomes 50.0 and so 50.
     */
    public int dip2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * onLeft is fired by the close icon, and onRight by the OK or right button.
     */
    public interface SureCallback {
        /**
         * 响应关闭
         */
        void onLeft();

        /**
         * 响应右侧
         */
        void onRight();
    }

    /**
     * Collects settings for CommonDialog. Each setter returns this for chaining, and builder()
     * creates a new dialog from the current values on every call.
     */
    public static class Builder {

        private String title;
        private Context context;
        private String content;
        private String leftText;
        private String rightText;
        private int iconRes, titleSize, contentSize;
        /**
         * The icon is shown unless setShowIcon(false) is called.
         */
        private boolean showIcon = true;
        private SureCallback callback;
        private boolean isSingleBtn;
        private boolean isTitleLeft;

        /**
         * @param titleSize sp单位
         */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /**
         * @param contentSize sp单位
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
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

        public Builder setCallback(SureCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSingleBtn(boolean singleBtn) {
            isSingleBtn = singleBtn;
            return this;
        }

        public Builder setTitleLeft(boolean titleLeft) {
            isTitleLeft = titleLeft;
            return this;
        }

        public CommonDialog builder() {
            return new CommonDialog(this);
        }
    }

}
