// Part of the ad SDK stand-in (SDK not served; no real ads, no network). Loads placeholder ads: each
// load answers on the main thread, with an error when the SDK was not started or the code id is not
// a numeric placement id, else with a placeholder ad of the asked kind.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class StandInAdNative implements TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_NOT_STARTED = 4000;
    static final int ERROR_CODE_ID = 40006;

    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    /** The error of a request, or null when it can be served. */
    private static CSJAdError check(AdSlot slot) {
        if (!TTAdSdk.isStarted()) {
            return new CSJAdError(ERROR_NOT_STARTED, "sdk not started");
        }
        if (slot == null || TextUtils.isEmpty(slot.codeId) || !TextUtils.isDigitsOnly(slot.codeId)) {
            return new CSJAdError(ERROR_CODE_ID, "invalid code id: " + (slot == null ? null : slot.codeId));
        }
        return null;
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        MAIN.post(() -> {
            CSJAdError error = check(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new StandInExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            CSJAdError error = check(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            StandInVideoAd ad = new StandInVideoAd(slot, false);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            CSJAdError error = check(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            StandInVideoAd ad = new StandInVideoAd(slot, true);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout is never used, since the answer always comes on the next main-loop turn; the
        // real SDK fails the load when the timeout passes without an ad.
        MAIN.post(() -> {
            CSJAdError error = check(slot);
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            StandInSplashAd ad = new StandInSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
