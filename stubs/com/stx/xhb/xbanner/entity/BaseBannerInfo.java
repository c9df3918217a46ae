// Stand-in for XBanner's com.stx.xhb.xbanner.entity.BaseBannerInfo (library not served): one banner item.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {

    /** What the item shows (a URL, a resource id or any model the loader understands). */
    Object getXBannerUrl();

    String getXBannerTitle();
}
