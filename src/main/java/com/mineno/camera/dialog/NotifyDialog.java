/*
 * Builds a notice or confirmation dialog from a Builder: title, content, optional icon, one or two
 * buttons, and colors and text sizes. The constructor copies the Builder's values, and onCreate
 * inflates dialog_notify, applies them and routes every button press to SureCallback and then
 * dismiss. The show variants differ only in gravity, width and vertical offset. Each one shows the
 * dialog first and then edits the live window's attributes. Back and outside taps cannot close it,
 * so a button press is the only way to dismiss it.
 */
package com.mineno.camera.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mineno.mndy.R;

public class NotifyDialog extends AlertDialog {
    private final static String TAG = "NotifyDialog";

    /**
     * Width in dp used by the no-argument show().
     */
    private static final int DEFAULT_WIDTH = 310;//默认宽度
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvOk;
    private ImageView ivIcon;
    private LinearLayout itDouble;
    private Context context;
    private SureCallback callback;

    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private int iconRes;
    private boolean showIcon;
    private boolean isSingleBtn;
    /**
     * The constructor always replaces these four color initializers with the Builder's values. For
     * the buttons, the Builder's defaults are gray on the left and white on the right.
     */
    private int titleColor = Color.parseColor("#333333");
    private int contentColor = Color.parseColor("#333333");
    private int leftColor = Color.parseColor("#333333");
    private int rightColor = Color.parseColor("#333333");
    private boolean isTitleLeft;
    /**
     * Size in sp. It stays 18 unless the Builder supplies a nonzero size.
     */
    private int titleSize = 18;
    /**
     * 0 means the layout's own content text size is kept.
     */
    private int contentSize;

    public NotifyDialog(NotifyDialog.Builder builder) {
        super(builder.context);
        title = builder.title;
        context = builder.context;
        content = builder.content;
        leftText = builder.leftText;
        rightText = builder.rightText;
        iconRes = builder.iconRes;
        showIcon = builder.showIcon;
        callback = builder.callback;
        isSingleBtn = builder.isSingleBtn;
        titleColor = builder.titleColor;
        leftColor = builder.leftColor;
        rightColor = builder.rightColor;
        isTitleLeft = builder.isTitleLeft;
        // keep the default title size when none was set
        if (builder.titleSize != 0) {
            titleSize = builder.titleSize;
        }
        contentColor = builder.contentColor;
        contentSize = builder.contentSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notify);
        tvTitle = findViewById(R.id.dialog_title);
        tvContent = findViewById(R.id.dialog_content);
        tvLeft = findViewById(R.id.btn_left);
        tvRight = findViewById(R.id.btn_right);
        tvOk = findViewById(R.id.btn_ok);
        ivIcon = findViewById(R.id.dialog_icon);
        // This id comes from cn.vellavex.ttlib's R, not the app's. If dialog_notify has no view with
        // that id, itDouble is null and the setVisibility calls below throw.
        itDouble = findViewById(cn.vellavex.ttlib.R.id.it_double);
        // The left button reports onLeft. Both the right button and the single OK button report
        // onRight.
        tvLeft.setOnClickListener(v -> {
            if (callback != null)
                callback.onLeft();
            dismiss();
        });
        tvRight.setOnClickListener(v -> {
            if (callback != null)
                callback.onRight();
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            if (callback != null)
                callback.onRight();
            dismiss();
        });
        tvTitle.setTextColor(titleColor);
        tvLeft.setTextColor(leftColor);
        tvRight.setTextColor(rightColor);
        // The Builder shows the icon by default, so an icon resource is expected unless
        // setShowIcon(false) is used.
        ivIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        tvContent.setText(content);
        tvContent.setTextColor(contentColor);

        // The size is applied in sp only when nonzero.
        if (contentSize != 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }

        if (showIcon)
            ivIcon.setImageResource(iconRes);
        // In single-button mode only rightText is used, on the OK button, and leftText is ignored.
        // Otherwise the two-button row shows both texts.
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
        // A null or empty title hides the title view, so title size and gravity are applied only
        // when a title exists.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setTextColor(titleColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) titleSize);
            tvTitle.setGravity(isTitleLeft ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Back and outside taps are ignored, so the dialog closes only from a button's click
        // handler.
        setCancelable(false);  //点击外部，返回键 不返回
        setCanceledOnTouchOutside(false);
    }

    /**
     * The width is given in dp and the dialog is centered. For example, show() passes 310, which
     * becomes 930 px at density 3.
     */
    public void show(int width) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(cn.vellavex.ttlib.R.style.DialogsStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = dip2px(width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * With bottom gravity, params.y lifts the window by that many dp above the bottom edge.
     */
    public void showBottomWithMargin(int width, int bottomHeight) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(cn.vellavex.ttlib.R.style.DialogsStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = dip2px(width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = dip2px(bottomHeight);
        window.setAttributes(params);
    }

    /**
     * Bottom-aligned, 310 dp wide, with no offset.
     */
    public void showBottom() {
        showBottom(310);
    }

    /**
     * Fixed preset: 310 dp wide, raised 75 dp from the bottom.
     */
    public void showBottomMargin() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(cn.vellavex.ttlib.R.style.DialogsStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = dip2px(310);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = dip2px(75);
        window.setAttributes(params);
    }

    /**
     * Same as the preset above, but the bottom offset in dp comes from the caller.
     */
    public void showBottomMargin(int margin) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(cn.vellavex.ttlib.R.style.DialogsStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = dip2px(310);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = dip2px(margin);
        window.setAttributes(params);
    }

    /**
     * Bottom-aligned at the caller's width in dp, with no vertical offset.
     */
    public void showBottom(int width) {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(cn.vellavex.ttlib.R.style.DialogsStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = dip2px(width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * This first goes through the overridden show(), that is show(310) with its animation. It then
     * re-anchors the window top-left at location[0], location[1], which are used as raw pixels and
     * need at least two elements. Width and height are converted from dp.
     */
    public void show(int width, int height, int[] location) {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = location[0];
        params.y = location[1];
        params.width = dip2px(width);
        params.height = dip2px(height);
        window.setAttributes(params);
    }

    /**
     * Routing the plain show() here means every caller of show(), including the positioned variant
     * above, first gets a centered dialog DEFAULT_WIDTH dp wide.
     */
    @Override
    public void show() {
        show(DEFAULT_WIDTH);
    }

    /**
     * Uses the context taken from the Builder. For example, 75 dp at density 3 gives 225 + 0.5,
     * which truncates to 225 px.
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * onLeft fires only from the left button. onRight fires from the right button and from the
     * single OK button.
     */
    public interface SureCallback {
        void onLeft();

        void onRight();
    }

    /**
     * Builder defaults: icon shown, single-button mode off, and title and content size 0, meaning
     * the dialog's default title size and the layout's content size. setContext must be called
     * before builder(), because the dialog's constructor passes the context to super.
     */
    public static class Builder {
        private String title;
        private Context context;
        private String content;
        private String leftText;
        private String rightText;
        private int iconRes;
        private boolean showIcon = true;
        private SureCallback callback;
        private boolean isSingleBtn;
        private int titleColor = Color.parseColor("#333333");
        private int contentColor = Color.parseColor("#333333");
        private int leftColor = Color.parseColor("#999999");
        private int rightColor = Color.parseColor("#FFFFFF");
        private boolean isTitleLeft;
        private int titleSize;
        private int contentSize;

        public NotifyDialog.Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public NotifyDialog.Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public NotifyDialog.Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public NotifyDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotifyDialog.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public NotifyDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public NotifyDialog.Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public NotifyDialog.Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public NotifyDialog.Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public NotifyDialog.Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public NotifyDialog.Builder setCallback(SureCallback callback) {
            this.callback = callback;
            return this;
        }

        public NotifyDialog.Builder setSingleBtn(boolean isSingleBtn) {
            this.isSingleBtn = isSingleBtn;
            return this;
        }

        public NotifyDialog.Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public NotifyDialog.Builder setLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public NotifyDialog.Builder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public NotifyDialog.Builder setTitleLeft(boolean isTitleLeft) {
            this.isTitleLeft = isTitleLeft;
            return this;
        }

        /**
         * Each call creates a new dialog from the current values without showing it.
         */
        public NotifyDialog builder() {
            return new NotifyDialog(this);
        }
    }

}
