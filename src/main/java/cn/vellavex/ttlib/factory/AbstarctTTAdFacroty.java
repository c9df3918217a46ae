/*
 * Template for the ad factories. The protected fields hold the config given to the constructor, a
 * position id and the SDK's TTAdNative, and subclasses share them. startLoad fixes the order of
 * the steps: initParams, then catchError, then loadAd.
 */
package cn.vellavex.ttlib.factory;

import cn.vellavex.ttlib.listener.TTAdBaseListener;
import cn.vellavex.ttlib.params.TTAdvConfig;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Base of the ad factories: startLoad reads the config, checks it and loads the ad unless the check
 * found an error.
 */
public abstract class AbstarctTTAdFacroty implements TTAdvInterface {
    protected TTAdvConfig mConfig;
    protected String mPosId;
    protected TTAdNative mTTAdNative;

    public AbstarctTTAdFacroty(TTAdvConfig config) {
        mConfig = config;
    }

    @Override
    public abstract void loadCallback(TTAdBaseListener listener);

    @Override
    public abstract void onRelease();

    protected abstract void initParams();

    /** Returns true (after reporting it) when the config cannot be loaded. */
    protected abstract boolean catchError();

    protected abstract void loadAd();

    protected void startLoad() {
        // initParams runs first because catchError checks what it has read.
        initParams();
        // When catchError returns true, nothing is loaded.
        if (!catchError()) {
            loadAd();
        }
    }
}
