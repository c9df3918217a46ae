/*
 * Wraps one activity and passes status-bar colour and text-contrast changes on to StatusBarUtil.
 * newInstance binds the activity, and setStatusBarColor returns this so calls can be chained. The
 * text-colour methods choose black or white from a brightness test, so titles can match the
 * status-bar icons.
 */
package com.tino.tino_statusbar;

import android.app.Activity;
import android.graphics.Color;

import com.tino.tino_statusbar.utils.StatusBarUtil;

public class StatusBarDefaultUtils {

    private Activity activity;

    /**
     * 初始化使用
     */
    public static StatusBarDefaultUtils newInstance(Activity activity) {
        // The activity is assigned only here; an instance built with the plain constructor has a
        // null activity for every call.
        StatusBarDefaultUtils getInstance = new StatusBarDefaultUtils();
        getInstance.activity = activity;
        return getInstance;
    }

    /**
     * @param statusBarColor 设置状态栏颜色
     */
    public StatusBarDefaultUtils setStatusBarColor(int statusBarColor) {
        StatusBarUtil.setStatusBarColor(activity, statusBarColor);
        return this;
    }

    /**
     * @param isStatusTextColorBlack 状态栏文本颜色
     */
    public void setTextBlack(boolean isStatusTextColorBlack) {
        StatusBarUtil.setStatusBarDarkTheme(activity, isStatusTextColorBlack);
    }

    /**
     * 设置状态颜色并获得文本颜色值，用作title等文本颜色
     *
     * @param statusBarColor 状态颜色
     * @return 文本颜色
     */
    public int setTextColor(int statusBarColor) {
        // A light background gets dark status-bar icons and black as the returned title colour;
        // any other colour gets light icons and white.
        if (StatusBarUtil.isLightColor(statusBarColor)) {
            StatusBarUtil.setStatusBarDarkTheme(activity, true);
            return Color.BLACK;
        } else {
            StatusBarUtil.setStatusBarDarkTheme(activity, false);
            return Color.WHITE;
        }
    }

    /**
     * 获得文本颜色
     *
     * @param statusBarColor 状态颜色
     * @return 文本颜色
     */
    public int getTextColor(int statusBarColor) {
        // Uses the same brightness rule as setTextColor but leaves the window unchanged.
        if (StatusBarUtil.isLightColor(statusBarColor)) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }
}
