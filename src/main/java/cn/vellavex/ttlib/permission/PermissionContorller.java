package cn.vellavex.ttlib.permission;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * The app's privacy settings for the ad SDK; it keeps the SDK's defaults.
 */
public class PermissionContorller extends TTCustomController {
}
