/*
 * Feed-list listener: onLoadFeedAds gives the ads as MutilFeedProxy items, and onLoadFinish takes
 * no arguments.
 */
package cn.vellavex.ttlib.listener;

import cn.vellavex.ttlib.proxy.MutilFeedProxy;

import java.util.List;

public interface TTFeedListListener extends TTAdBaseListener {
    void onLoadFeedAds(List<MutilFeedProxy> feedAds);

    void onLoadFinish();
}
