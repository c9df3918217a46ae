// Stand-in for the ad SDK's TTCustomController (SDK not served): the app's privacy settings for the
// SDK. The stand-in reads no device data, so it asks nothing of it.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
