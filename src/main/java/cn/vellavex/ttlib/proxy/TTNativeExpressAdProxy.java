/*
 * Base row type for feed lists, holding an optional ad.
 */
package cn.vellavex.ttlib.proxy;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A row of a feed list: an ad when it wraps one, else a normal row (subclasses hold its content).
 */
public class TTNativeExpressAdProxy {
    /**
     * Stays null for rows made with the no-argument constructor, and getTTNativeExpressAd then
     * returns null.
     */
    private TTNativeExpressAd mTTNativeExpressAd;

    public TTNativeExpressAdProxy() {
    }

    public TTNativeExpressAdProxy(TTNativeExpressAd ad) {
        mTTNativeExpressAd = ad;
    }

    public TTNativeExpressAd getTTNativeExpressAd() {
        return mTTNativeExpressAd;
    }
}
