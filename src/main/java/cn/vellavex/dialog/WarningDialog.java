/*
 * A WarningDialog is made only through its Builder, which keeps all settings and is read during
 * onCreate. initView hides the icon and OK button of the shared layout and fills title and
 * content, and initListener wires the three buttons. The close button only dismisses and reports
 * to neither side.
 */
package cn.vellavex.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.vellavex.ttlib.R;

/**
 * Two-button warning (cancel / confirm) built with {@link Builder}; cancel reports onLeft, confirm
 * onRight, both close it.
 */
public class WarningDialog extends FuncDialog {

    private final Builder builder;

    private WarningDialog(Builder builder) {
        // setContext must be called before builder(), since this context is what the dialog is
        // created with.
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void initView() {
        findViewById(R.id.dialog_icon).setVisibility(View.GONE);
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.dialog_title)).setText(builder.title);
        ((TextView) findViewById(R.id.dialog_content)).setText(builder.content);
        // Colour 0 is treated as unset, so the layout's own background stays.
        if (builder.btnRightBgColor != 0) {
            findViewById(R.id.btn_right).setBackgroundColor(builder.btnRightBgColor);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_left).setOnClickListener(v -> {
            // The callback is optional; without it both buttons just close the dialog.
            if (builder.callback != null) {
                builder.callback.onLeft();
            }
            // Dismissal comes after the callback, so the callback runs while the dialog is still
            // showing.
            dismiss();
        });
        findViewById(R.id.btn_right).setOnClickListener(v -> {
            if (builder.callback != null) {
                builder.callback.onRight();
            }
            dismiss();
        });
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_lyt;
    }

    public interface ResultCallback {
        void onRight();

        void onLeft();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private int btnRightBgColor;
        private ResultCallback callback;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setBtnRightBgColor(int btnRightBgColor) {
            this.btnRightBgColor = btnRightBgColor;
            return this;
        }

        public Builder setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new dialog sharing this builder, and settings are read when a dialog
         * is first shown, so setters called later still reach any dialog not yet shown.
         */
        public WarningDialog builder() {
            return new WarningDialog(this);
        }
    }
}
