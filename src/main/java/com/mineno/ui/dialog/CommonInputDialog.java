/*
 * Shows a dialog with an editable text field. Its title, prefilled text, colours, sizes, icon and
 * button texts come from a nested Builder that the constructor copies. onCreate, triggered by the
 * first show call, inflates the layout, applies those settings and wires the buttons to onClick.
 * The right or OK button passes the trimmed input to SureCallback.onRight only when it is not
 * empty and keeps the dialog open otherwise, while the left button reports onLeft. Each show
 * variant sets the window's gravity, width and offset after showing, and plain show() centres the
 * dialog at the default width.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.mineno.mndy.R;
import com.mineno.tools.debug.T;

public class CommonInputDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = "CommonInputDialog";

    private TextView tvTitle, tvLeft, tvRight, tvOk;
    private ImageView ivIcon;
    private LinearLayout itDouble;
    /**
     * Editable field that holds the user's input. onClick reads it, and content only supplies its
     * starting text.
     */
    private EditText tvContent;
    private String title, content, leftText, rightText;
    private int iconRes;
    private boolean showIcon, isSingleBtn, isTitleLeft;
    private SureCallback callback;
    /**
     * Default width in dp for show(), showBottom() and the margin variants, converted by dip2px.
     */
    private static final int DEFAULT_WIDTH = 330;
    private Context context;
    /**
     * The constructor always replaces these initial colours with the Builder's values, so the
     * Builder's defaults are the ones that take effect.
     */
    private int titleColor = Color.parseColor("#333333");
    private int contentColor = Color.parseColor("#333333");
    private int leftColor = Color.parseColor("#333333");
    private int rightColor = Color.parseColor("#333333");
    private int titleSize = 18;
    /**
     * Text size in sp for the input field. A value of 0 keeps the layout's own size.
     */
    private int contentSize;

    /**
     * The builder's context is passed to AlertDialog and kept for Glide and dip2px, so
     * Builder.setContext must be called before builder().
     */
    public CommonInputDialog(Builder builder) {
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
        titleColor = builder.titleColor;
        leftColor = builder.leftColor;
        rightColor = builder.rightColor;
        isTitleLeft = builder.isTitleLeft;
        titleSize = builder.titleSize;
        contentColor = builder.contentColor;
        contentSize = builder.contentSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_input_dialog_lyt);
        tvTitle = findViewById(R.id.dialog_title);
        tvContent = findViewById(R.id.dialog_input);
        tvLeft = findViewById(R.id.btn_left);
        tvRight = findViewById(R.id.btn_right);
        tvOk = findViewById(R.id.btn_ok);
        ivIcon = findViewById(R.id.dialog_icon);
        itDouble = findViewById(cn.vellavex.ttlib.R.id.it_double);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        tvTitle.setTextColor(titleColor);
        tvLeft.setTextColor(leftColor);
        tvRight.setTextColor(rightColor);
        ivIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        // Prefills the field only when content is non-empty; otherwise the field stays as the
        // layout defines it.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        tvContent.setTextColor(contentColor);
        // A nonzero size is applied in sp, so 16 gives 16 sp at any density.
        if (contentSize != 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }
        // Glide loads the drawable resource and crops it to a circle. The load is skipped when the
        // icon is hidden.
        if (showIcon) {
            Glide.with(context).load(iconRes).circleCrop().into(ivIcon);
        }

        // Single-button mode shows the OK view with rightText. Otherwise the left/right pair shows
        // leftText and rightText.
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
        // Whenever a title is present, its size is applied as well, defaulting to 18 sp from the
        // Builder.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setTextColor(titleColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            tvTitle.setGravity(isTitleLeft ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }
        // A transparent background leaves only what the layout draws. Clearing the flag restores
        // normal input-method behaviour, so the input field can bring up the soft keyboard.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Back presses and outside touches do nothing, so closing depends on the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Centred at alertWidth dp with wrap-content height. super.show() comes first so that onCreate
     * has run and the window exists before the attributes change.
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
     * With BOTTOM gravity, lp.y is measured up from the bottom edge, so a bottomMarginDp of 38 at
     * density 2 gives 76 px.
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
     * Fixed placement: DEFAULT_WIDTH wide and 38 dp above the bottom edge.
     */
    public void showBottomWithMarginDefault() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = dip2px(DEFAULT_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = dip2px(38);
        window.setAttributes(lp);
    }

    /**
     * 底部显示，宽度330Dp
     */
    public void showBottom() {
        // Delegates with DEFAULT_WIDTH and no bottom offset.
        showBottom(DEFAULT_WIDTH);
    }

    /**
     * @param DpMargin 距离底部距离Dp
     */
    public void showBottomMargin(int DpMargin) {
        // Same placement as showBottomWithMargin, using DEFAULT_WIDTH as the width.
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
        // No y offset is set, so the dialog touches the bottom edge.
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
     * point needs at least two entries, used as raw pixel x and y from the top-left, while width
     * and height are converted from dp. show() centres the dialog first, and the lines below
     * override that.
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
     * Plain show() centres the dialog at DEFAULT_WIDTH, so 330 dp at density 3 gives a 990 px wide
     * window.
     */
    @Override
    public void show() {
        show(DEFAULT_WIDTH);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left button always reports onLeft before closing, without checking the input.
            case R.id.btn_left:
                if (callback != null) {
                    callback.onLeft();
                }
                dismiss();
                break;
            case R.id.btn_ok:
            case R.id.btn_right:
                // Trimming means input made only of spaces counts as empty, so the dialog stays
                // open.
                String input = tvContent.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    if (callback != null) {
                        callback.onRight(input);
                    }
                    dismiss();
                } else {
                    // On empty input the message is passed to T.s and the dialog stays shown, so
                    // the user can type and press again.
                    T.s(context, "当前未输入内容，请输入内容后再点击");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds 0.5 before the cast to round to the nearest pixel: 18 dp at density 2.75 is 49.5, which
     * becomes 50.
     */
    public int dip2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * onLeft fires from the left button; onRight receives the trimmed, non-empty input.
     */
    public interface SureCallback {
        /**
         * 响应左侧
         */
        void onLeft();

        /**
         * 响应右侧
         */
        void onRight(String input);
    }

    /**
     * Collects settings for CommonInputDialog, with chained setters. builder() creates a new
     * dialog on every call. Defaults are an 18 sp title, a visible icon and a content size of 0.
     */
    public static class Builder {

        private String title;
        private Context context;
        private String content;
        private String leftText;
        private String rightText;
        private boolean showIcon = true;
        private int iconRes, contentSize;
        private SureCallback callback;
        private boolean isSingleBtn;
        private boolean isTitleLeft;
        private int titleColor = Color.parseColor("#333333");
        private int contentColor = Color.parseColor("#333333");
        /**
         * The left and right button text colours have separate defaults, and onCreate applies
         * both.
         */
        private int leftColor = Color.parseColor("#999999");
        private int rightColor = Color.parseColor("#FFFFFF");
        private int titleSize = 18;

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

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

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public Builder setTitleLeft(boolean titleLeft) {
            isTitleLeft = titleLeft;
            return this;
        }

        public CommonInputDialog builder() {
            return new CommonInputDialog(this);
        }
    }

}
