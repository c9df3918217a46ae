// Stand-in for the ad SDK's TTAdLoadType (SDK not served).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
