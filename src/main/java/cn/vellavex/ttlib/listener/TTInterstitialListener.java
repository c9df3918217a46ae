/*
 * Interstitial listener: the base events plus onAdDismiss, which takes no arguments.
 */
package cn.vellavex.ttlib.listener;

public interface TTInterstitialListener extends TTAdBaseListener {
    void onAdDismiss();
}
