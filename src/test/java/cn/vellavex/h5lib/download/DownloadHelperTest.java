/*
 * Drives an APK download item through ConfigClickUtil. The click first asks for the two storage
 * permissions. Only when they are granted is the file fetched from StandInServer, written to the
 * app's external Downloads folder and handed to the installer through a view intent. StandInServer
 * must run before the activity is built. clickAndAnswer must run before any check on started
 * activities, because it removes the system permission screen from the queue.
 */
package cn.vellavex.h5lib.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.vellavex.common.ConfigClickUtil;

import com.mineno.mndy.Ui;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    private static final String URL = "http://download.example/demo.apk";
    /**
     * Write comes before read because the request must list them in this order for
     * assertArrayEquals to match.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private FragmentActivity activity;
    private View banner;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        banner = new View(activity);
    }

    /** Clicks an "APK download" item and answers the storage request with the given results. */
    private void clickAndAnswer(int result) throws InterruptedException {
        ConfigClickUtil.get().click(banner, activity, ConfigClickUtil.TYPE_DOWNLOAD_APK, 0, "", URL, null, null, null, null);
        Ui.idleFor(100);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Taking this intent off the queue leaves the installer as the next started activity in
        // the granted case, and an empty queue in the denied case.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The result array alone only answers the callback; granting on the application makes
            // later permission checks by the code see the permissions as held too.
            shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        }
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{result, result});
    }

    @Test
    public void grantedDownloadWritesTheServedFileAndOpensTheInstaller() throws Exception {
        clickAndAnswer(PackageManager.PERMISSION_GRANTED);
        // The download completes asynchronously, so the looper is idled for up to 10 s until the
        // installer intent is queued.
        Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);

        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "demo.apk");
        // Byte-for-byte comparison with the file the server serves from its data directory proves
        // the whole body was written.
        assertArrayEquals(Files.readAllBytes(StandInServer.DATA.resolve("web/download.example/demo.apk")), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI's authority must be the one DownloadProvider reports, so the installer
        // receives a URI from that provider.
        assertEquals(DownloadProvider.getAuthor(activity), install.getData().getAuthority());
        // The clicked view is enabled again once the download has finished.
        assertTrue(banner.isEnabled());
    }

    @Test
    public void deniedStorageDownloadsNothing() throws Exception {
        clickAndAnswer(PackageManager.PERMISSION_DENIED);
        // Waiting 500 ms gives any wrongly started download time to show up before the test
        // asserts that nothing was started or written.
        Ui.idleFor(500);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "demo.apk").exists());
    }
}
