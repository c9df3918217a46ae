// Stand-in for XBanner's com.stx.xhb.xbanner.entity.SimpleBannerInfo (library not served): a banner
// item base whose title defaults to none.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
