/*
 * Opens HomeActivity with the launcher's action and checks how the fake-location tab gates
 * changing the address for a user who is not VIP. The first tap shows the notice, whose left
 * button spends the one free use and opens ModifyLocationPage. The second tap, with FreeConfig at
 * zero, goes straight to UserPayActivity.
 */
package com.mineno.mndy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.vellavex.store.StoreConfig;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.activity.ModifyLocationPage;
import com.mineno.mndy.common.HomeActivity;
import com.mineno.mndy.common.UserPayActivity;
import com.mineno.tools.free.FreeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The fake-location tab's gate on changing the address, on the home page as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class TabFakeLocTest {

    @Test
    public void aNonVipUserWithNoFreeUsesIsSentToThePurchasePage() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Policy agreement and location permission are set before the home page is built, so they
        // already hold while setup() runs its creation.
        StoreConfig.setPolicyAgreed(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent("com.mineno.mndy.MAINPAGE")).setup().get();
        Ui.idleFor(300);
        // The tab's buttons are found inside the bottom pager rather than on the activity root.
        View tab = home.findViewById(R.id.nav_bottom_viewpager2);

        // the one free use: the notice's "watch a video" (no reward ad stored, so it is over at once)
        tab.findViewById(R.id.modify_location).performClick();
        Ui.dialog().findViewById(R.id.btn_left).performClick();
        Ui.idleFor(200);
        assertEquals(ModifyLocationPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The single free use is spent by the first change, leaving the counter at zero for the
        // second tap.
        assertEquals(0, FreeConfig.getFreeModifyTimes(app));

        // none left: straight to the purchase page
        tab.findViewById(R.id.modify_location).performClick();
        Ui.idleFor(200);
        assertEquals(UserPayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The second tap started exactly one activity; nothing else is queued behind the purchase
        // page.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
