/*
 * Starts OnlineActivity through its static onStart helper with an avatar URL, nickname, user id
 * and channel. It takes the started intent from the calling activity's shadow and builds the chat
 * page from that intent. The test then checks that the WebView loads ONLINE_SERVER with a query
 * string carrying those values, plus the package name, app version, the FakeDeviceUtil device id
 * and the configured custom_id. It also checks that the toolbar stays visible.
 */
package cn.vellavex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import cn.vellavex.online.ui.OnlineActivity;
import cn.vellavex.online.util.FakeDeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {

    @Test
    public void chatPageOpensWithTheUsersIdentity() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // as TabUser.goOnlieServer calls it for a signed-in user
        OnlineActivity.onStart(from, "http://cd.example/avatar/7.png", "小明", "7", "yingyongbao");
        Intent next = shadowOf(from).getNextStartedActivity();
        OnlineActivity chat = Robolectric.buildActivity(OnlineActivity.class, next).setup().get();

        WebView web = chat.findViewById(cn.vellavex.ttlib.R.id.it_webview);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The server address is followed directly by "?", so all values travel as query
        // parameters. getQueryParameter decodes them, including the non-ASCII nickname.
        assertTrue(url.toString().startsWith(OnlineServerConfig.ONLINE_SERVER + "?"));
        assertEquals("7", url.getQueryParameter("user_id"));
        assertEquals("小明", url.getQueryParameter("nickname"));
        assertEquals("http://cd.example/avatar/7.png", url.getQueryParameter("avatar"));
        assertEquals("yingyongbao", url.getQueryParameter("channel"));
        assertEquals("com.mineno.mndy", url.getQueryParameter("package_name"));
        assertEquals("3.8.95", url.getQueryParameter("app_version"));
        assertEquals(FakeDeviceUtil.getDeviceId(chat), url.getQueryParameter("device_id"));
        assertEquals(OnlineServerConfig.custom_id, url.getQueryParameter("custom_id"));
        assertEquals(View.VISIBLE, chat.findViewById(cn.vellavex.ttlib.R.id.rl_toolbar).getVisibility());
    }
}
