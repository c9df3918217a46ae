/*
 * Base of the per-format listeners below, which each add their own events; onError carries a
 * numeric code and a message.
 */
package cn.vellavex.ttlib.listener;

/**
 * Events every ad factory reports to its loader.
 */
public interface TTAdBaseListener {
    void onAdClicked(int type);

    void onAdSkip();

    void onAdClose();

    void onError(int code, String message);
}
