/*
 * Adapts a plain string to XBanner, using the same value as both the banner's data object and its
 * title.
 */
package cn.vellavex.banner;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public  class  BannerUrlInfo extends SimpleBannerInfo {
    private String bannerRes;

    public BannerUrlInfo(String bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Object getXBannerUrl() {
        return bannerRes;
    }

    @Override
    public String getXBannerTitle() {
        return bannerRes;
    }
}
