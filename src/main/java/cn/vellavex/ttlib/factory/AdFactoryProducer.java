/*
 * A singleton that turns a config's ad type into a new factory. Each getAdvFactory call builds a
 * fresh factory around the given config, so factories are never shared between loads. The result
 * is null for any type not listed, and callers must check for it.
 */
package cn.vellavex.ttlib.factory;

import cn.vellavex.ttlib.config.ConstantConfig;
import cn.vellavex.ttlib.params.TTAdvConfig;

/**
 * Picks the ad factory for a config's ad type; null for a type no factory serves.
 */
public class AdFactoryProducer {
    private AdFactoryProducer() {
    }

    public static AdFactoryProducer get() {
        return Holder.instance;
    }

    /**
     * The holder class is first loaded when get() runs, so the instance is made lazily. The JVM's
     * class initialisation makes this thread-safe without locking.
     */
    private static class Holder {
        private static final AdFactoryProducer instance = new AdFactoryProducer();
    }

    public TTAdvInterface getAdvFactory(TTAdvConfig config) {
        switch (config.getType()) {
            case ConstantConfig.AdTypes.AD_TYPE_SPLASH:
                return new TTSplashAdv(config);
            case ConstantConfig.AdTypes.AD_TYPE_INTERSITITIAL:
                return new TTInterstitialAdv(config);
            case ConstantConfig.AdTypes.AD_TYPE_REWOARD:
                return new TTRewardAdv(config);
            case ConstantConfig.AdTypes.AD_TYPE_FULLSCREEN:
                return new TTFullScreenAdv(config);
            case ConstantConfig.AdTypes.AD_TYPE_FEED:
                return new TTFeedSingleAdv(config);
            case ConstantConfig.AdTypes.AD_TYPE_BANNER:
                return new TTBannerAdv(config);
            case ConstantConfig.AdTypes.AD_TYPE_NEW_INTERSITITAL:
                return new TTNewInterstitialAdv(config);
            default:
                // Any type not in the list ends here, so callers have to handle null before
                // calling loadCallback.
                return null;
        }
    }
}
