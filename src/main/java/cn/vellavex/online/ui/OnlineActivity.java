/*
 * Opens the chat page for one user. onStart first fills OnlineServerConfig with the user's avatar,
 * nickname and id, then builds the page URL from those static fields and the channel. It starts
 * this activity with the toolbar shown, and PolicyInnerActivity handles the page from there.
 */
package cn.vellavex.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.vellavex.h5lib.web.PolicyInnerActivity;
import cn.vellavex.online.OnlineServerConfig;

/**
 * Customer-service chat: the chat web page OnlineServerConfig.ONLINE_SERVER, told who the service
 * and the user are (and which app) through its query parameters. Page handling is
 * PolicyInnerActivity's, with the toolbar shown.
 */
public class OnlineActivity extends PolicyInnerActivity {

    public static void onStart(Activity activity, String avatar, String nickname, String userId, String channel) {
        // Must run before getChatUrl, which only reads the static fields that init fills.
        OnlineServerConfig.init(activity.getApplicationContext(), avatar, nickname, userId);
        Intent intent = new Intent(activity, OnlineActivity.class);
        intent.putExtra(WEB_PARAMS_URL, getChatUrl(channel));
        // false here means the toolbar is shown.
        intent.putExtra(WEB_PARAMS_ACTIONBAR, false);
        activity.startActivity(intent);
    }

    private static String getChatUrl(String channel) {
        // appendQueryParameter encodes each value, so nicknames or avatar URLs with spaces or &
        // stay intact. The parameters are added in a fixed order; for example channel store1 adds
        // channel=store1 between device_id and user_id.
        return Uri.parse(OnlineServerConfig.ONLINE_SERVER).buildUpon()
                .appendQueryParameter("custom_id", OnlineServerConfig.custom_id)
                .appendQueryParameter("custom_nickname", OnlineServerConfig.custom_nickname)
                .appendQueryParameter("custom_avatar", OnlineServerConfig.custom_avatar)
                .appendQueryParameter("app_name", OnlineServerConfig.app_name)
                .appendQueryParameter("package_name", OnlineServerConfig.package_name)
                .appendQueryParameter("app_version", OnlineServerConfig.app_version)
                .appendQueryParameter("device_id", OnlineServerConfig.device_id)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("user_id", OnlineServerConfig.user_id)
                .appendQueryParameter("nickname", OnlineServerConfig.nickname)
                .appendQueryParameter("avatar", OnlineServerConfig.avatar)
                .build().toString();
    }
}
