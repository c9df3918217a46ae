/*
 * Tells which ad types render into a view the caller supplies.
 */
package cn.vellavex.util;

import cn.vellavex.ttlib.config.ConstantConfig;

/**
 * Ad position types that draw into a view container: splash 0/1, feed 41, banner 51 (the others,
 * interstitial, reward and full-screen, open their own window).
 */
public class AdContianerUtil {

    /**
     * True for exactly four ConstantConfig values and false for every other int, unknown ones
     * included.
     */
    public static boolean isNeedContainer(int adType) {
        return adType == ConstantConfig.AdTypes.AD_TYPE_DEFAULT || adType == ConstantConfig.AdTypes.AD_TYPE_SPLASH || adType == ConstantConfig.AdTypes.AD_TYPE_FEED
                || adType == ConstantConfig.AdTypes.AD_TYPE_BANNER;
    }
}
