/*
 * Banner listener: the base events plus onDisLike, which carries a reason string.
 */
package cn.vellavex.ttlib.listener;

public interface TTBannerListener extends TTAdBaseListener {
    void onDisLike(String reason);
}
