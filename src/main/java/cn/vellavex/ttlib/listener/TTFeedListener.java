/*
 * Single-feed listener, with the same extra event as TTBannerListener: onDisLike with a reason.
 */
package cn.vellavex.ttlib.listener;

public interface TTFeedListener extends TTAdBaseListener {
    void onDisLike(String reason);
}
