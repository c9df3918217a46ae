/*
 * Extends the AppCompat alert dialog with a set of show variants that first show the dialog, then
 * resize and place its window by editing the window's layout parameters, and finally notify an
 * optional OnShowInterface. Sizes passed as ints are in dp and go through dip2px, which reads the
 * display density from the context that every constructor stores. The int[] locations are used as
 * raw pixels. Most variants also make the window background transparent and apply the
 * ActivityStyle animation, so the content layout draws its own backdrop.
 */
package com.mineno.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.mineno.mndy.R;

public class KAlertDialog extends AlertDialog {
    /**
     * Needed by dip2px for the density lookup; every constructor sets it, so dip2px works from the
     * moment the dialog is constructed.
     */
    private Context mContext;
    /**
     * Optional hook, run at the end of each sizing show variant after the window attributes are
     * applied; the plain show() never calls it.
     */
    private OnShowInterface mOnShowInterface;

    public void setOnShowInterface(OnShowInterface mOnShowInterface) {
        this.mOnShowInterface = mOnShowInterface;
    }

    public KAlertDialog(Context context) {
        // Theme id 0 lets AlertDialog pick the default alert theme from the context; the delegated
        // constructor already stores the context, so the assignment below sets the same value
        // again.
        this(context, 0);
        mContext = context;
    }

    protected KAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected KAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    /**
     * Shows first so the window exists, then sets gravity and a width and height in dp; for
     * example, show(300, 200, Gravity.TOP) pins a 300x200 dp window to the top edge.
     */
    public void show(int width, int height, int gravity) {
        show();
        Window window = getWindow();
        // A fully transparent background removes the default dialog frame, so only the content
        // layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        lp.width = dip2px(width); // 宽度
        lp.height = dip2px(height); // 高度
        // The window only picks up changes to lp once the attributes are written back here.
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }


    public void show(int width, int height) {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dip2px(width); // 宽度
        lp.height = dip2px(height); // 高度
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    /**
     * Centred, 310 dp wide, with the height following the content.
     */
    public void showCenter() {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dip2px(310); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    /**
     * Narrower centred variant, 170 dp wide and as tall as its content.
     */
    public void showProgress() {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dip2px(170); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    public void showDefault() {
        // This and the numbered variants below only choose the dp width passed to the
        // bottom-anchored show(int).
        show(310);
    }

    public void show330() {
        show(330);
    }

    public void show320() {
        show(320);
    }

    public void show270() {
        show(270);
    }

    /**
     * Anchors the window to the bottom edge. With bottom gravity, lp.y is the distance up from
     * that edge, here 20 dp, which is 55 px at density 2.75.
     */
    public void show(int width) {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = dip2px(width); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.y = dip2px(20);
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }


    /**
     * 明确指定对话框位置
     *
     * @param location 对话框位置 例如需要指定对话框位置X=10,Y=200，则传入[10,200]
     * @param width
     */
    public void show(int[] location, int width) {
        // location must hold at least two entries, x then y, in pixels. They are measured from the
        // top-left because of the LEFT|TOP gravity; only width is converted from dp.
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        lp.width = dip2px(width); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Logs the requested offsets at error level on every call.
        Log.e("xxxxxx", "x = " + location[0] + " , y = " + location[1]);
        lp.x = location[0];
        lp.y = location[1];
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    public void showWrap() {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    public void show(int width, int height, int[] location) {
        // Top-left pixel placement like the variant above, but with a fixed dp height; no
        // animation style is set here, so the theme's window animation applies.
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.x = location[0];
        attr.y = location[1];
        attr.width = dip2px(width);
        attr.height = dip2px(height);
        window.setAttributes(attr);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    /**
     * 在指定对话框位置弹出对话框
     * @param location 对话框位置
     * @param width
     */
    public void show(int width,int[] location) {
        // Same top-left pixel placement with a content-sized height; the animation style is also
        // left unset.
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.x = location[0];  //左上角坐标 x
        attr.y = location[1];  //左上角坐标 y
        attr.width = dip2px(width);
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度 自适应
        window.setAttributes(attr);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    /**
     * Full-width sheet at the bottom, with the given height in dp.
     */
    public void showBottom(int height) {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.height = dip2px(height); // 高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }
    /**
     * Bottom-anchored card 330 dp wide, lifted 16 dp off the edge, as tall as its content.
     */
    public void showBottomMargin() {
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.ActivityStyle);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.y = dip2px(16);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.width = dip2px(330); // 宽度
        window.setAttributes(lp);
        if (mOnShowInterface != null) {
            mOnShowInterface.show();
        }
    }

    /**
     * Every sizing variant calls this first; it adds nothing beyond the superclass show().
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Rounds dp to pixels by adding 0.5 before truncating: 310 dp at density 2.75 is 852.5, giving
     * 853 rather than 852.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Implemented by callers that need to act once a sizing show variant has finished placing the
     * window.
     */
    public interface OnShowInterface {
        void show();
    }

}
