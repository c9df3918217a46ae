/*
 * Robolectric tests that drive the ad loading helpers against StandInServer and check three
 * things: views that appear with the expected ad text, the callback events in order, and the
 * report strings AdConfigBackend records. Every test first runs downloadPlacements, which fetches
 * placements through AdvUtils and saves them with LitePal. Callbacks append to one shared events
 * list, and tests compare the whole list, so both order and count matter.
 */
package cn.vellavex.ttlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.app.AdApp;
import cn.vellavex.ttlib.callback.AdLoadCallback;
import cn.vellavex.ttlib.callback.AdRewardSimpleCallback;
import cn.vellavex.ttlib.callback.Callback;
import cn.vellavex.ttlib.db.DbHelper;
import cn.vellavex.ttlib.helper.AdLoadHelper;
import cn.vellavex.ttlib.http.base.BaseModel;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.ttlib.init.AdConfigInit;

import com.google.gson.Gson;
import com.mineno.mndy.Ui;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AdConfigBackend;
import standin.StandInServer;

/** The ad jobs on the SDK stand-in and the stand-in ad-config server. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    /**
     * Filled by the callbacks below in the order they fire. Only a test itself clears it.
     */
    private final List<String> events = new ArrayList<>();
    private FragmentActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        if (!(app instanceof AdApp)) { // the app's Application does this at start
            AdConfigInit.init(app, "yingyongbao", app.getPackageName(), "3.8.95", 95, null);
            DbHelper.initAdvDatabase(app);
        }
        // setup() runs the activity through create, start and resume. container is not attached
        // until a test sets it as content.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is in wall-clock milliseconds, so a slow run fails after 20 seconds however
        // much looper time was idled.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Ui.idleFor(100);
        }
    }

    /** Fetches and stores the placements the way the boot screen does. */
    private void downloadPlacements() throws InterruptedException {
        // Clears stored placements, so each test sees only what the server returns plus any rows
        // it saves itself.
        LitePal.deleteAll(AdvertModel.class);
        AtomicReference<BaseModel<List<AdvertModel>>> got = new AtomicReference<>();
        AdvUtils.getAllAdvModels(activity, new Callback<BaseModel<List<AdvertModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AdvertModel>> data) {
                got.set(data);
            }

            @Override
            public void onError(String msg) {
                // Any fetch error fails the run by throwing from the callback.
                throw new AssertionError(msg);
            }
        });
        // The result arrives asynchronously, so the test polls until the reference is set.
        waitFor(() -> got.get() != null);
        assertTrue(got.get().isSuccess());
        LitePal.saveAll(got.get().getData());
    }

    private View root() {
        // Full-screen ads are looked for under the activity's content view.
        return activity.findViewById(android.R.id.content);
    }

    private AdRewardSimpleCallback rewardCallback() {
        return new AdRewardSimpleCallback() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onSkiped() {
                events.add("skipped");
            }

            @Override
            public void onOver() {
                events.add("over");
            }
        };
    }

    private AdLoadCallback loadCallback() {
        return new AdLoadCallback() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onOver() {
                events.add("over");
            }
        };
    }

    @Test
    public void homeBannerFillsItsContainer() throws Exception {
        downloadPlacements();
        // A WRAP_CONTENT height lets the test check the banner's own height.
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdLoadHelper.get().loadBannerAdv(activity, container, null); // as the home page does when it opens
        waitFor(() -> Ui.findByText(container, "广告 947000006") != null);
        // The banner's first child must be 60 dp tall in pixels, e.g. 120 px at density 2.
        assertEquals(Math.round(60 * activity.getResources().getDisplayMetrics().density), container.getChildAt(0).getHeight());
        // The report for the shown banner must also reach the backend.
        waitFor(() -> AdConfigBackend.records().contains("947000006,1,"));
    }

    @Test
    public void rewardIsGrantedOnlyForAWatchedVideo() throws Exception {
        downloadPlacements();
        AdLoadHelper.get().loadReward(activity, rewardCallback());
        waitFor(() -> Ui.findByText(root(), "跳过") != null);
        // Skipping must give only "skipped", never an "over".
        Ui.findByText(root(), "跳过").performClick();
        assertEquals(List.of("skipped"), events);

        events.clear();
        AdLoadHelper.get().loadReward(activity, rewardCallback());
        waitFor(() -> Ui.findByText(root(), "跳过") != null);
        // Six seconds of main-looper time pass while the video shows, and no callback may fire
        // before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.isEmpty());
        Ui.findByText(root(), "关闭").performClick();
        assertEquals(List.of("over"), events);
        // After closing, the reward view is gone from the content.
        assertNull(Ui.findByText(root(), "激励视频广告 947000005"));
    }

    @Test
    public void popUpAdsFollowTheirTypeCode() throws Exception {
        downloadPlacements();
        // One callback serves both loads, so the second assertion expects two "over" entries.
        AdLoadCallback callback = loadCallback();
        AdLoadHelper.get().loadAdv("mainadmulti", activity, callback); // 11: express interstitial
        waitFor(() -> Ui.dialog() != null && Ui.findByText(Ui.dialog().getWindow().getDecorView(), "广告 947000002") != null);
        Ui.findByText(Ui.dialog().getWindow().getDecorView(), "关闭").performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog reports its dismiss through the looper
        assertEquals(List.of("over"), events);

        AdLoadHelper.get().loadAdv("newinsert", activity, callback); // 31: full-screen video
        waitFor(() -> Ui.findByText(root(), "视频广告 947000004") != null);
        Ui.findByText(root(), "跳过").performClick();
        // Through loadAdv, skipping the full-screen video is reported as "over".
        assertEquals(List.of("over", "over"), events);
        waitFor(() -> AdConfigBackend.records().contains("947000004,4,"));
    }

    @Test
    public void aClickedInterstitialStillEndsWhenClosed() throws Exception {
        downloadPlacements();
        AdLoadHelper.get().loadAdv("mainadmulti", activity, loadCallback());
        waitFor(() -> Ui.dialog() != null && Ui.findByText(Ui.dialog().getWindow().getDecorView(), "广告 947000002") != null);
        ((View) Ui.findByText(Ui.dialog().getWindow().getDecorView(), "广告 947000002").getParent()).performClick();
        Ui.findByText(Ui.dialog().getWindow().getDecorView(), "关闭").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("over"), events);
    }

    @Test
    public void closedOrMissingPlacementShowsNothing() throws Exception {
        downloadPlacements();
        AdLoadHelper.get().loadAdv("quitmulti", activity, loadCallback());
        // This is checked right after the call with no waiting, so "over" must arrive
        // synchronously for a closed placement.
        assertEquals(List.of("over"), events);
        // Gives any late dialog 300 ms to appear before checking that none did.
        Ui.idleFor(300);
        assertNull(Ui.dialog());
    }

    @Test
    public void sdkErrorReachesTheCallerAndTheServer() throws Exception {
        downloadPlacements();
        // Adds one open placement row after the download, so the deleteAll there does not remove
        // it.
        new Gson().fromJson("{\"advert_location\":\"addlock\",\"is_open\":\"1\",\"advert_param_0\":\"5000001\","
                + "\"advert_param_1\":\"947x\",\"advert_param_2\":\"21\",\"aid\":\"1009\"}", AdvertModel.class).save();
        AdLoadHelper.get().loadAddReward(activity, rewardCallback());
        // Waits for the first event, then requires it to be the only one.
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("error 40006"), events);
        // The failure is also reported to the server under the row's advert_param_1 value.
        waitFor(() -> AdConfigBackend.records().contains("947x,-1,4000600001"));
    }
}
