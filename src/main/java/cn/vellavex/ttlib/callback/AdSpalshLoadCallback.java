/*
 * onShowStatus is true when the splash ad is on screen and false otherwise.
 */
package cn.vellavex.ttlib.callback;

/**
 * Splash callback: also tells whether the ad is on screen, so the caller can swap it with its
 * placeholder.
 */
public interface AdSpalshLoadCallback extends AdLoadCallback {
    void onShowStatus(boolean shown);
}
