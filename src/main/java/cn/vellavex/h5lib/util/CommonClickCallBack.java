/*
 * Same shape as BannerInnerPageCallBack but a separate type, so configured clicks and banner
 * clicks are wired apart.
 */
package cn.vellavex.h5lib.util;

/**
 * Configured click (ConfigClickUtil) that leads to a page inside the app: pageKey names the page,
 * extra is its argument.
 */
public interface CommonClickCallBack {
    void goInnerPage(String pageKey, String extra);
}
