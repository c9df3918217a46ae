/*
 * Rewarded-ad callback that only adds a skip event to the base error and completion events.
 */
package cn.vellavex.ttlib.callback;

public interface AdRewardSimpleCallback extends AdLoadCallback {

    @Override
    void onError(int code, String message);

    void onSkiped();
}
