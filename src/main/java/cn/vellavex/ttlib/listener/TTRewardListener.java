/*
 * Callbacks a rewarded video ad reports to its caller, adding video completion and two shapes of
 * reward result to the base listener's events.
 */
package cn.vellavex.ttlib.listener;

import android.os.Bundle;

public interface TTRewardListener extends TTAdBaseListener {
    void onVideoComplete();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
}
