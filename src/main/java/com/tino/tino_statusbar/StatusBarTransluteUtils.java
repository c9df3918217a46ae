/*
 * Binds one activity and offers chainable ways to make its status bar transparent or translucent,
 * plus the same light/dark text choice as StatusBarDefaultUtils. The transparent variant delegates
 * to StatusBarUtil, while the translucent variant sets the window flag itself.
 */
package com.tino.tino_statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.tino.tino_statusbar.utils.StatusBarUtil;

public class StatusBarTransluteUtils {
    private Activity activity;

    /**
     * 初始化使用
     */
    public static StatusBarTransluteUtils newInstance(Activity activity) {
        // newInstance is the only place the activity is assigned.
        StatusBarTransluteUtils getInstance = new StatusBarTransluteUtils();
        getInstance.activity = activity;
        return getInstance;
    }

    /**
     * 设置状态栏透明
     */
    public StatusBarTransluteUtils setStatusBarTransparent() {
        StatusBarUtil.setTranslucentStatus(activity);
        return this;
    }

    /**
     * 设置状态栏半透明
     */
    public StatusBarTransluteUtils setStatusBarTranslucent() {
        // Applies only on API 21 and above; on older versions the method just returns this for
        // chaining.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();

            // Passing the same value and mask turns FLAG_TRANSLUCENT_STATUS on and leaves the
            // other window flags alone.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return this;
    }

    /**
     * @param isStatusTextColorBlack 状态栏文本颜色
     */
    public void setTextBlack(boolean isStatusTextColorBlack) {
        StatusBarUtil.setStatusBarDarkTheme(activity, isStatusTextColorBlack);
    }

    /**
     * 设置状态颜色并获得文本颜色值
     *
     * @param statusBarColor 状态颜色
     * @return 文本颜色
     */
    public int setTextColor(int statusBarColor) {
        // A light colour gives dark status-bar icons and a black returned text colour; otherwise
        // the icons are light and white is returned.
        if (StatusBarUtil.isLightColor(statusBarColor)) {
            StatusBarUtil.setStatusBarDarkTheme(activity, true);
            return Color.BLACK;
        } else {
            StatusBarUtil.setStatusBarDarkTheme(activity, false);
            return Color.WHITE;
        }
    }
}
