/*
 * Wraps an AdvertModel so XBanner can display it. The whole model serves as the banner's data
 * object, param 0 supplies the image and the advert title supplies the caption.
 */
package cn.vellavex.banner;

import cn.vellavex.ttlib.http.model.AdvertModel;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerImageInfo extends SimpleBannerInfo {

    private AdvertModel bannerRes;

    public BannerImageInfo(AdvertModel bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Object getXBannerUrl() {
        // The full model is returned, not a URL string, so a banner loader or click handler can
        // reach every advert field.
        return bannerRes;
    }

    public String getXBannerImageUrl() {
        return bannerRes.getAdvert_param_0();
    }

    @Override
    public String getXBannerTitle() {
        return bannerRes.getAdvert_title();
    }

}
