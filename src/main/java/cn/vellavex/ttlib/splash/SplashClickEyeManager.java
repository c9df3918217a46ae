/*
 * Single instance, created eagerly and reached through getInstance, that keeps the latest splash
 * ad, its view and the window's decor view.
 */
package cn.vellavex.ttlib.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Holds the splash ad and its view for the small floating ("click-eye") window after the splash.
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private CSJSplashAd mSplashAd;
    private View mSplashView;
    private View mDecorView;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every call replaces all three references at once, so they always belong to the same splash;
     * passing nulls clears them.
     */
    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
        mDecorView = decorView;
    }
}
