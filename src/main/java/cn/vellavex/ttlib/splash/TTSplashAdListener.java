/*
 * Adapts the SDK's splash listener to a CardCallback: each SDK event is forwarded at once on the
 * calling thread. A null callback turns the events into no-ops.
 */
package cn.vellavex.ttlib.splash;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.util.Lg;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Hands the SDK's splash events on: show to onShow, close to onClosed with its type (1 skip, 2
 * countdown over, 3 click-through).
 */
public class TTSplashAdListener implements CSJSplashAd.SplashAdListener {
    private static final String TAG = "TTSplashAdListener";
    private final FragmentActivity mActivity;
    private final boolean mIsClickEye;
    private final CardCallback mCallback;

    public TTSplashAdListener(FragmentActivity activity, boolean isClickEye, CardCallback callback) {
        mActivity = activity;
        mIsClickEye = isClickEye;
        mCallback = callback;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        // Clicks only go to the log; CardCallback has no click method, so callers are not told
        // about them.
        Lg.d(TAG, "onSplashAdClick()");
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        // closeType is forwarded untouched, and the callback decides what each value leads to.
        if (mCallback != null) {
            mCallback.onClosed(closeType);
        }
    }

    public interface CardCallback {
        void onShow();

        void onError(String msg);

        void onClosed(int closeType);
    }
}
