/*
 * Feed-list row that is always built around an ad object, since it offers only its parent's
 * wrapping constructor.
 */
package cn.vellavex.ttlib.proxy;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A rendered feed ad, ready to go into a feed list.
 */
public class MutilFeedProxy extends TTNativeExpressAdProxy {
    public MutilFeedProxy(TTNativeExpressAd ad) {
        super(ad);
    }
}
