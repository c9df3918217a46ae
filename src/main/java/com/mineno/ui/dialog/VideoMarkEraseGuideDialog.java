/*
 * Guide dialog shown near the bottom of the screen, 328 dp wide and raised 16 dp, with a
 * transparent window background. It reports nothing back: the confirm text and the close icon both
 * just dismiss it.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mineno.mndy.R;

public class VideoMarkEraseGuideDialog extends BaseDialog {


    private TextView confirmTextView;
    private ImageView closeBtn;

    public VideoMarkEraseGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        closeBtn = findViewById(R.id.close);
        confirmTextView= findViewById(R.id.tv_confirm);
        Window window = getWindow();
        if (null != window){
            window.setBackgroundDrawableResource(com.fh.amap.R.color.transparent);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dp2px(328); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        lp.y = dp2px(16);
        lp.windowAnimations = R.style.BottomDialogAnimation;//修改动画
        window.setAttributes(lp);
    }

    @Override
    protected void initData() {
        // Back closes the dialog but an outside touch does not, so the user must tap confirm or
        // close, or press back.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initEvent() {

        // Confirm and close behave the same way, and neither has a callback.
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Pixel size from the density of mContext, truncated toward zero.
     */
    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_video_mark_erase;
    }

}
