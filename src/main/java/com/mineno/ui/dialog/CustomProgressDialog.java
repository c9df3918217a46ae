/*
 * A dialog with no title and no window background whose icon spins while it is shown. show starts
 * the rotation after the window appears, dismiss stops it first, and setContent changes the text
 * at any time.
 */
package com.mineno.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mineno.mndy.R;

/**
 * Centred progress dialog for media composing: a turning icon and a text that setContent
 * replaces. Back cancels it (callers stop their work in an OnCancelListener); outside taps don't.
 */
public class CustomProgressDialog extends Dialog {

    private final ImageView ivProgress;
    private final TextView tvContent;

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_media_editor_progress);
        // A transparent window, so only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ivProgress = findViewById(R.id.iv_progress);
        tvContent = findViewById(R.id.tv_content);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    @Override
    public void show() {
        super.show();
        // The animation is loaded anew on each show, so showing again restarts the spin.
        ivProgress.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ui_rotate));
    }

    @Override
    public void dismiss() {
        // Stopped before the window closes, pairing with the start in show. A back-key cancel also
        // ends here, since Dialog.cancel calls dismiss.
        ivProgress.clearAnimation();
        super.dismiss();
    }
}
