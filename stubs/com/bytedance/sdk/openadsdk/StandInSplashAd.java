// Part of the ad SDK stand-in (SDK not served): a splash ad shown as a plain placeholder that fills
// the app's container. After it is put in the container it reports its show on the main thread and
// closes itself when its countdown (COUNTDOWN_MS) ends (close type 2); its skip button closes it at
// once (close type 1); a tap on it reports a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class StandInSplashAd implements CSJSplashAd {
    static final long COUNTDOWN_MS = 3000;
    static final int CLOSE_SKIP = 1;
    static final int CLOSE_COUNTDOWN = 2;

    private final Context context;
    private final AdSlot slot;
    private SplashAdListener listener;
    private FrameLayout view;
    private boolean closed;
    private final Runnable countdown = () -> close(CLOSE_COUNTDOWN);

    StandInSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public View getSplashView() {
        if (view == null) {
            view = StandInAdViews.box(context, 0xFFBBDEFB, "开屏广告 " + slot.codeId, 0xFF0D47A1);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            StandInAdViews.cornerButton(view, "跳过", "tt_standin_skip").setOnClickListener(v -> close(CLOSE_SKIP));
        }
        return view;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        View splash = getSplashView();
        if (splash.getParent() != null) {
            ((ViewGroup) splash.getParent()).removeView(splash);
        }
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAdNative.MAIN.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
            StandInAdNative.MAIN.postDelayed(countdown, COUNTDOWN_MS);
        });
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        StandInAdNative.MAIN.removeCallbacks(countdown);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    @Override
    public int getInteractionType() {
        return StandInExpressAd.INTERACTION_LANDING_PAGE;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
