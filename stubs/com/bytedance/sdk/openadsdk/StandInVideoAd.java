// Part of the ad SDK stand-in (SDK not served): a full-screen or reward video ad shown as a plain
// dark overlay over the activity. It "plays" for PLAY_MS on the main thread's clock; then it reports
// the video complete (and, for a reward ad, the reward verified and arrived) and its button turns
// from skip to close. Skipping before the end reports the skip and no reward; either way the button
// removes the overlay and reports the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class StandInVideoAd implements TTFullScreenVideoAd, TTRewardVideoAd {
    static final long PLAY_MS = 5000;
    static final int VIDEO_AD_TYPE_NORMAL = 0;

    private final AdSlot slot;
    private final boolean reward;
    private FullScreenVideoAdInteractionListener fullListener;
    private RewardAdInteractionListener rewardListener;
    private boolean shown;
    private boolean completed;
    private boolean closed;

    StandInVideoAd(AdSlot slot, boolean reward) {
        this.slot = slot;
        this.reward = reward;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        show(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        show(activity);
    }

    private void show(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout overlay = StandInAdViews.box(activity, 0xFF263238, (reward ? "激励视频广告 " : "视频广告 ") + slot.codeId, 0xFFFFFFFF);
        overlay.setOnClickListener(v -> {
            if (fullListener != null) {
                fullListener.onAdVideoBarClick();
            }
            if (rewardListener != null) {
                rewardListener.onAdVideoBarClick();
            }
        });
        TextView button = StandInAdViews.cornerButton(overlay, "跳过", "tt_standin_close");
        Runnable complete = () -> {
            completed = true;
            button.setText("关闭");
            if (fullListener != null) {
                fullListener.onVideoComplete();
            }
            if (rewardListener != null) {
                rewardListener.onVideoComplete();
                // The reward amount 1 and its name are fixed here; the real SDK reports the amount
                // and name configured for the placement.
                rewardListener.onRewardVerify(true, 1, "reward", 0, null);
                rewardListener.onRewardArrived(true, 0, new Bundle());
            }
        };
        button.setOnClickListener(v -> {
            if (closed) {
                return;
            }
            closed = true;
            if (!completed) {
                StandInAdNative.MAIN.removeCallbacks(complete);
                if (fullListener != null) {
                    fullListener.onSkippedVideo();
                }
                if (rewardListener != null) {
                    rewardListener.onSkippedVideo();
                }
            }
            root.removeView(overlay);
            if (fullListener != null) {
                fullListener.onAdClose();
            }
            if (rewardListener != null) {
                rewardListener.onAdClose();
            }
        });
        root.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (fullListener != null) {
            fullListener.onAdShow();
        }
        if (rewardListener != null) {
            rewardListener.onAdShow();
        }
        StandInAdNative.MAIN.postDelayed(complete, PLAY_MS);
    }

    @Override
    public int getFullVideoAdType() {
        return VIDEO_AD_TYPE_NORMAL;
    }

    @Override
    public int getRewardVideoAdType() {
        return VIDEO_AD_TYPE_NORMAL;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
