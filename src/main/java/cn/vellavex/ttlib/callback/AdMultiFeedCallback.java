/*
 * getFeedList hands over a whole batch at once, as one List of MutilFeedProxy entries.
 */
package cn.vellavex.ttlib.callback;

import cn.vellavex.ttlib.proxy.MutilFeedProxy;

import java.util.List;

/**
 * Feed-list callback: also receives the rendered feed ads.
 */
public interface AdMultiFeedCallback extends AdLoadCallback {
    void getFeedList(List<MutilFeedProxy> feedList);
}
