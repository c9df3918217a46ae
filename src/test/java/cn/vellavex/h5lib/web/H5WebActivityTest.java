/*
 * Follows the privacy link from AppAboutActivity into H5WebActivity. It checks the loaded URL, the
 * hidden toolbar, link handling inside the same WebView, and back presses that walk the WebView
 * history before finishing the activity. A second test hosts TabLoadH5Fragment in a bare
 * FragmentActivity and checks that, once the page has loaded, the fragment calls the named
 * JavaScript function with the user id as a quoted string argument. ShadowWebView fills no history
 * and fires no page callbacks by itself, so the test does both by hand.
 */
package cn.vellavex.h5lib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.mineno.mndy.common.AppAboutActivity;
import com.mineno.tools.policy.PolicyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5WebActivityTest {

    @Test
    public void policyPageShowsItsUrlAndGoesBackThroughHistory() {
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        about.findViewById(com.mineno.mndy.R.id.tv_privacy).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), next.getComponent().getClassName());

        H5WebActivity page = Robolectric.buildActivity(H5WebActivity.class, next).setup().get();
        WebView web = page.findViewById(cn.vellavex.ttlib.R.id.it_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PolicyUtil.getAppPolicy(), shadow.getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(cn.vellavex.ttlib.R.id.rl_toolbar).getVisibility());

        // The engine keeps the first page in its history; the user then follows a link on it.
        shadow.pushEntryToHistory(PolicyUtil.getAppPolicy());
        // Returning true means the client took over the URL and loaded it into the same view
        // itself.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, PolicyUtil.getUserPolicy()));
        assertEquals(PolicyUtil.getUserPolicy(), shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(PolicyUtil.getUserPolicy());

        // The first press goes back one entry to the app policy and keeps the activity open; the
        // second press finishes it.
        page.onBackPressed();
        assertEquals(PolicyUtil.getAppPolicy(), web.getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void h5TabHandsTheUserIdToThePageOnceLoaded() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last two arguments are the JavaScript function name and the user id it gets called
        // with.
        TabLoadH5Fragment tab = TabLoadH5Fragment.newFullInstance("", "http://www.policy-host.example/tab.html", "getUserInfoFromAndroid", "42");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment's root view is the WebView itself, so the cast holds.
        WebView web = (WebView) tab.getView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.policy-host.example/tab.html", shadow.getLastLoadedUrl());

        // onPageFinished is invoked by hand, and idling the looper lets any posted evaluation run
        // before the check.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        assertEquals("getUserInfoFromAndroid(\"42\")", shadow.getLastEvaluatedJavascript());
    }
}
