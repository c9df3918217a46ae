/*
 * Splash-ad callbacks for timeout, countdown end, showing and hiding, on top of the base
 * listener's events.
 */
package cn.vellavex.ttlib.listener;

public interface TTSplashListener extends TTAdBaseListener {
    void onTimeout();

    void onAdTimeOver();

    void onShow();

    void onHide();
}
