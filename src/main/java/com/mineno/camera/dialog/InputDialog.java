/*
 * Shows a bottom-anchored input dialog with a title, one text field and a confirm button. A
 * Builder collects title, context, hint text, input type and callback, and builder() creates a
 * dialog that copies them once. On confirm the trimmed text is checked: empty input shows a toast
 * and keeps the dialog open; otherwise SureCallback.onSave receives the text and the dialog
 * closes.
 */
package com.mineno.camera.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mineno.mndy.R;

public class InputDialog extends AlertDialog {
    private final static String TAG = "InputDialog";

    private static final int DEFAULT_WIDTH = 310;//默认宽度
    private TextView tvTitle;
    private EditText tvContent;
    private ImageView tvOk;
    private Context context;
    private SureCallback callback;
    private String title;
    private String content;
    /**
     * 0 leaves the layout's input type. Any nonzero value, for example 1 or 2, switches the field
     * to the same single-line decimal number mode.
     */
    private int inputType = 0;

    /**
     * The Builder's values are copied here once, so later changes to that Builder do not affect
     * this dialog. The Builder's context is passed to super, so it must be set before builder() is
     * called.
     */
    public InputDialog(InputDialog.Builder builder) {
        super(builder.context);
        title = builder.title;
        context = builder.context;
        content = builder.content;
        inputType = builder.inputType;
        callback = builder.callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_editor_input);
        tvTitle = findViewById(R.id.tv_title);
        tvOk = findViewById(R.id.btn_ok);
        tvContent = findViewById(R.id.et_content);
        tvOk.setOnClickListener(v -> {
            // The text is read when the button is clicked. Trimming means input made only of
            // spaces counts as empty.
            String content = tvContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(context, "您还没有输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The callback is optional. The dialog closes after any non-empty input, whether or
            // not a callback was set.
            if (callback != null) callback.onSave(content);
            dismiss();
        });
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        // The supplied content is shown only as a hint, not as text. Pressing confirm without
        // typing therefore still reaches the empty-input toast.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setHint(content);
        }

        Log.d(TAG, "onCreate() , inputType = " + inputType);

        if (inputType != 0) {
            // This combination gives a numeric keyboard that also accepts a decimal point.
            tvContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            tvContent.setSingleLine(true);
            tvContent.setMaxLines(1);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // AlertDialog sets this flag when no view can take focus at creation time. Clearing it
        // lets the EditText bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCancelable(true);  //点击外部，返回键 返回
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), so the bottom gravity and full
        // width apply to the window that is already showing.
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(cn.vellavex.ttlib.R.style.DialogsStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Rounds dp × density to the nearest pixel. For example, 310 dp at density 2.75 gives 852.5 +
     * 0.5 = 853.
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface SureCallback {
        void onSave(String content);
    }

    /**
     * Setters return the Builder so calls can be chained. Fields left unset stay null, or 0 for
     * inputType.
     */
    public static class Builder {
        private String title;
        private Context context;
        private String content;
        private SureCallback callback;
        private int inputType = 0;

        public String getTitle() {
            return title;
        }

        public InputDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InputDialog.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public int getInputType() {
            return inputType;
        }

        public InputDialog.Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public InputDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public InputDialog.Builder setCallback(SureCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call creates a new, unshown dialog from the Builder's current values.
         */
        public InputDialog builder() {
            return new InputDialog(this);
        }
    }

}
