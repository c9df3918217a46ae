/*
 * Single process-wide instance, created eagerly when the class loads, that keeps the most recent
 * splash ad, its view and a callback; getInstance always returns that same object.
 */
package cn.vellavex.ttlib.splash;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Holds the splash ad that may be shown again as a card after the splash page. The ads served here
 * offer no card, so onStart/onClose are not reached.
 */
public class SplashCardManager {
    private static final SplashCardManager INSTANCE = new SplashCardManager();
    private CSJSplashAd mSplashAd;
    private View mSplashView;
    private Callback mCallback;

    private SplashCardManager() {
    }

    public static SplashCardManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call overwrites all three references, nulls included, so only the latest splash is
     * held.
     */
    public void init(Activity activity, CSJSplashAd splashAd, View splashView, Callback callback) {
        mSplashAd = splashAd;
        mSplashView = splashView;
        mCallback = callback;
    }

    public interface Callback {
        void onStart();

        void onClose();
    }
}
