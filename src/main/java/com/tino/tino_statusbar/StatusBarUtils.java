/*
 * Controls how an activity's content sits under the status bar, through a lazily created
 * singleton. The static setFullView and setPaddingStatusBar store the activity in a static field
 * and return the singleton. The instance methods then act on that stored activity, so one of the
 * two static calls has to come first.
 */
package com.tino.tino_statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tino.tino_statusbar.utils.StatusBarUtil;

public class StatusBarUtils {
    private static StatusBarUtils instance;
    /**
     * Shared by all callers: each setup call replaces it, and setStatusBarColor and setTextBlack
     * act on whichever activity was stored last.
     */
    private static Activity mContext;

    public static synchronized StatusBarUtils getInstance() {
        if (instance == null) {
            instance = new StatusBarUtils();
        }
        return instance;
    }


    /**
     * 设置布局未状态栏内容
     */
    public static StatusBarUtils setFullView(Activity context) {
        mContext = context;
        // On API 21 and above, translucent status is cleared and the layout extends under the bar.
        // The bar is then drawn transparent, so content shows behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = context.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消透明状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置状态可根据背景修改颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return getInstance();
    }

    /**
     * 内容顶部适配，状态栏背景会占用一部分，需要读取状态栏高度后对View加上padding
     */
    public static StatusBarUtils setPaddingStatusBar(Activity context) {
        mContext = context;
        // Fit-system-windows on the root view, together with translucent status, is what gives the
        // content its top padding below the bar.
        StatusBarUtil.setRootViewFitsSystemWindows(mContext, true);
        StatusBarUtil.setTranslucentStatus(mContext);//透明状态，设置paddingtop
        return getInstance();
    }

    /**
     * @param statusBarColor 设置状态颜色
     */
    public StatusBarUtils setStatusBarColor(int statusBarColor) {
        // Acts on the activity stored by the last static setup call; it is null if getInstance was
        // used without either setup.
        StatusBarUtil.setStatusBarColor(mContext, statusBarColor);
        return this;
    }

    /**
     * @param isStatusTextColorBlack 状态栏文本颜色
     */
    public void setTextBlack(boolean isStatusTextColorBlack) {
        StatusBarUtil.setStatusBarDarkTheme(mContext, isStatusTextColorBlack);
    }
}
