/*
 * A single-method interface, so a lambda can act as the banner's in-app navigation target.
 */
package cn.vellavex.h5lib.util;

/**
 * Banner click that leads to a page inside the app: pageKey names the page, extra is its argument.
 */
public interface BannerInnerPageCallBack {
    void goInnerPage(String pageKey, String extra);
}
