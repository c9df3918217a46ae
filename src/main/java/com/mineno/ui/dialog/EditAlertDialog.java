/*
 * Alert dialog whose title and message live in caller-supplied TextViews; the setters keep the
 * text and copy it to the view once one is attached, and show places the window near the bottom of
 * the screen.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mineno.mndy.R;

/**
 * 功能描述:可编辑自带title的弹框
 */
public class EditAlertDialog extends AlertDialog {

    private static final String TAG = "EditAlertDialog";

    private Context context;
    /**
     * Kept even when no view is attached; attaching a view later does not push this stored text to
     * it.
     */
    private String title;
    private String msg;
    private TextView mTitleTv;
    private TextView mMsgTv;

    public EditAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setTitleTv(TextView titleTv) {
        mTitleTv = titleTv;
    }

    public void setMsgTv(TextView msgTv) {
        mMsgTv = msgTv;
    }

    /**
     * Overloads AlertDialog.setTitle(CharSequence); a String argument selects this version, which
     * does not touch the built-in title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (mMsgTv != null) {
            mMsgTv.setText(msg);
        }

    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.ActivityStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Raised 20 dp above the bottom edge; width and height are left unchanged.
        attributes.y = dip2px(20);

        window.setAttributes(attributes);


    }


    /**
     * Rounds to the nearest pixel: 20 dp at density 2.75 is 55.0, plus 0.5, which truncates to 55.
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
