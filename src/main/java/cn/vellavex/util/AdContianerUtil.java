package cn.vellavex.util;

/**
 * Ad position types that draw into a view container: splash 0/1, feed 41, banner 51 (the others,
 * interstitial, reward and full-screen, open their own window).
 */
public class AdContianerUtil {

    public static boolean isNeedContainer(int adType) {
        return adType == 0 || adType == 1 || adType == 41 || adType == 51;
    }
}
