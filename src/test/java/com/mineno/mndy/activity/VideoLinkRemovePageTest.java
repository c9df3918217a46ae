/*
 * A Robolectric test of removing a watermark through a share link, run under RootAppImpl with
 * StandInServer started. A share text is put on the clipboard before the page starts, so the page
 * offers to paste it in a dialog. Accepting pastes the whole clip into the input box, and saving
 * downloads the linked video and opens it in MediaShowPage.
 */
package com.mineno.mndy.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.ui.app.RootAppImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;

/** Removing a watermark via a share link: the pasted link's clean video is downloaded and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class)
public class VideoLinkRemovePageTest {

    @Test
    public void pastedShareLinkIsResolvedDownloadedAndShown() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted because the page saves the downloaded video.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", "看看这个视频 http://share.example/v/demo01 复制打开"));
        // The clipboard is set before the page is created, because the page checks it at start-up
        // and shows the paste prompt.
        VideoLinkRemovePage page = Robolectric.buildActivity(VideoLinkRemovePage.class).setup().get();

        assertNotNull(Ui.findByText(Ui.dialog().getWindow().getDecorView(), "检测到链接，是否自动粘贴？"));
        // btn_right accepts the prompt and pastes the full clipboard text, including the words
        // around the link.
        Ui.dialog().findViewById(R.id.btn_right).performClick();
        assertEquals("看看这个视频 http://share.example/v/demo01 复制打开",
                ((EditText) page.findViewById(R.id.et_input_link)).getText().toString());

        page.findViewById(R.id.tv_action_save).performClick();
        // Resolving and downloading run in the background, so the test waits up to 15 s for the
        // next started activity.
        Ui.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 15000);
        Intent shown = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaShowPage.class.getName(), shown.getComponent().getClassName());
        File video = new File(shown.getStringExtra("source_path"));
        // The downloaded file must match the served demo01.mp4 byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/data/cd/video/demo01.mp4")), Files.readAllBytes(video.toPath()));
    }
}
