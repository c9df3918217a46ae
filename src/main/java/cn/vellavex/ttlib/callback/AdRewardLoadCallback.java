/*
 * Callback for a rewarded ad load, adding skip, reward-verification and reward-arrival events to
 * the base error and completion events.
 */
package cn.vellavex.ttlib.callback;

import android.os.Bundle;

public interface AdRewardLoadCallback extends AdLoadCallback {

    @Override
    void onError(int code, String message);

    void onSkiped();

    void onRewardVerify(boolean rewardVerify,
                        int rewardAmount, String rewardName, int errorCode,
                        String errorMsg);

    void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
}
