/*
 * Static setup hook for an XBanner whose body performs no work.
 */
package cn.vellavex.banner;

import com.stx.xhb.xbanner.XBanner;

public class BannerHelper {

    public static void initBanner(XBanner banner){
    }
}
