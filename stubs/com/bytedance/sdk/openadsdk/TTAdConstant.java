// Stand-in for the ad SDK's TTAdConstant (SDK not served): the show scenes of video ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS, CUSTOMIZE_SCENES
    }
}
