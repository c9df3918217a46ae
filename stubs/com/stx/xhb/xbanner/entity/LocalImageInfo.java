// Stand-in for XBanner's com.stx.xhb.xbanner.entity.LocalImageInfo (library not served): a banner
// item showing a local drawable resource.
package com.stx.xhb.xbanner.entity;

import androidx.annotation.DrawableRes;

public class LocalImageInfo extends SimpleBannerInfo {

    @DrawableRes
    private final int bannerRes;

    public LocalImageInfo(@DrawableRes int bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Integer getXBannerUrl() {
        return bannerRes;
    }
}
