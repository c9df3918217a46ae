// Part of the ad SDK stand-in (SDK not served): an express ad (banner, feed, interstitial) whose view
// is a plain placeholder box of the asked size. render() answers on the main thread; the view
// reports its show when it is attached, a click on it, and its dislike button opens the app's
// dislike dialog or answers the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Arrays;

class StandInExpressAd implements TTNativeExpressAd {
    static final int INTERACTION_LANDING_PAGE = 3;
    static final int IMAGE_MODE_LARGE = 3;

    private final Context context;
    private final AdSlot slot;
    private final DislikeInfo dislikeInfo = new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容重复")));
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout view;
    private boolean shown;
    private boolean destroyed;

    StandInExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public void render() {
        StandInAdNative.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            View v = getExpressAdView();
            if (listener != null) {
                listener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    @Override
    public View getExpressAdView() {
        if (view == null) {
            view = StandInAdViews.box(context, 0xFFFFE0B2, "广告 " + slot.codeId, 0xFF4E342E);
            int width = slot.expressWidth > 0 ? StandInAdViews.dp(context, slot.expressWidth) : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = slot.expressHeight > 0 ? StandInAdViews.dp(context, slot.expressHeight) : StandInAdViews.dp(context, 120);
            view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, INTERACTION_LANDING_PAGE);
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow(v, INTERACTION_LANDING_PAGE);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            StandInAdViews.cornerButton(view, "×", "tt_standin_dislike").setOnClickListener(v -> dislike());
        }
        return view;
    }

    private void dislike() {
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInfo(dislikeInfo);
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            // The first reason is picked at once and no dialog appears, unlike the real SDK, which
            // shows its own dislike dialog and calls onSelected after the user picks.
            dislikeCallback.onSelected(0, dislikeInfo.getFilterWords().get(0).getName(), false);
        }
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        View ad = getExpressAdView();
        if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        column.addView(ad);
        FrameLayout bar = new FrameLayout(activity);
        StandInAdViews.cornerButton(bar, "关闭", "tt_standin_close").setOnClickListener(v -> dialog.dismiss());
        column.addView(bar);
        dialog.setContentView(column);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    @Override
    public int getImageMode() {
        return IMAGE_MODE_LARGE;
    }

    /**
     * The interval is ignored and the view never changes; the real banner ad rotates its ads at
     * this interval.
     */
    @Override
    public void setSlideIntervalTime(int intervalMs) {
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }
}
