/*
 * Two Robolectric launch tests run with RootAppImpl as the Application. One builds
 * LauncherActivity and checks what it shows, what it stores and where it goes next. The other
 * sends a plain Activity to the background and back, then checks that nothing was added to its
 * content. waitFor polls with Ui.idleFor(100) and fails after 20 seconds of wall-clock time.
 */
package cn.vellavex.ttlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.vellavex.store.StoreConfig;
import cn.vellavex.ttlib.config.TTConfig;
import cn.vellavex.ttlib.db.DbHelper;
import cn.vellavex.ttlib.http.model.AdvertModel;

import com.google.gson.Gson;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.common.LauncherActivity;
import com.mineno.ui.app.RootAppImpl;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.AdConfigBackend;
import standin.StandInServer;

/** The ads of the launch: placements and settings downloaded, splash shown, then the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class) // the manifest's Application
public class LaunchAdTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Ui.idleFor(100);
        }
    }

    @Test
    public void launchStoresConfigShowsSplashAndGoesOnWhenItEnds() throws Exception {
        // Policy agreement is stored before the launcher is built, so its start path runs as for a
        // user who has already agreed.
        StoreConfig.setPolicyAgreed(RuntimeEnvironment.getApplication(), true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View adContainer = launcher.findViewById(R.id.fl_ad_container);
        waitFor(() -> Ui.findByText(adContainer, "开屏广告 887000001") != null);

        // Once the splash shows, the placeholder container is hidden.
        assertEquals(View.GONE, launcher.findViewById(R.id.fl_place_holder_container).getVisibility());
        assertEquals("947000006", DbHelper.searchBannerHomePage().getAdvert_param_1());
        assertNull(DbHelper.searchFirstAdvertByType("quitmulti")); // closed placement
        // These settings values must have been stored into TTConfig during the launch.
        assertEquals("示例ICP备00000000号-1A", TTConfig.getBeianCode());
        assertEquals(30000, TTConfig.mAppActiveAdvTime);
        waitFor(() -> AdConfigBackend.records().contains("887000001,1,"));

        // The launcher finishes when the splash ends, and only then is the started intent checked.
        waitFor(launcher::isFinishing); // countdown over
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.mineno.mndy.MAINPAGE", next.getAction());
    }

    @Test
    public void aReturnAdThatNeedsAContainerLeavesNoneOverAPlainScreen() throws Exception {
        // Leaves exactly one placement in the database: the open "activemulti" row.
        LitePal.deleteAll(AdvertModel.class);
        new Gson().fromJson("{\"advert_location\":\"activemulti\",\"is_open\":\"1\",\"advert_param_0\":\"5000001\","
                + "\"advert_param_1\":\"887000001\",\"advert_param_2\":\"1\",\"aid\":\"1001\"}", AdvertModel.class).save();
        ActivityController<Activity> plain = Robolectric.buildActivity(Activity.class).setup();
        plain.pause().stop(); // the app goes to the background
        // Idles 31 seconds while stopped, longer than the 30000 the other test reads from
        // TTConfig.mAppActiveAdvTime.
        Ui.idleFor(31000);
        plain.start();
        ViewGroup content = plain.get().findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount()); // the page stays free to touch
    }
}
