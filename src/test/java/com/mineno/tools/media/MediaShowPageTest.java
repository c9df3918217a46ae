/*
 * Tests MediaShowPage, the preview of an edited picture. open writes a 40x30 picture under the
 * given name into the external cache and starts the page through startCallback from a plain
 * Activity. It then builds the page from the recorded intent. Save must copy the picture to
 * SaveUtil.getPicStorageDir(), drop the temp file, and later finish with result extras. Share must
 * save first and then send ACTION_SEND to the picked package with a content URI. Each test uses
 * its own file name, so copies in the shared gallery folder do not collide.
 */
package com.mineno.tools.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.util.SaveUtil;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.tools.media.utils.SaveFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The preview of an edited picture: save into the gallery folder, or share it. */
@RunWith(RobolectricTestRunner.class)
public class MediaShowPageTest {

    /** As the add page does after flattening its watermarks into a temp picture. */
    private static MediaShowPage open(String name) {
        File edited = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        SaveFileUtil.saveFile(edited.getAbsolutePath(), Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Activity addPage = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments false, 7 and 36865 are passed as they are. The request code is the same
        // one ImageAddPageTest expects from the add page.
        MediaShowPage.startCallback(addPage, edited.getAbsolutePath(), false, 7, 36865);
        Intent intent = shadowOf(addPage).getNextStartedActivityForResult().intent;
        // Robolectric does not launch the recorded intent, so the page is built from it here.
        return Robolectric.buildActivity(MediaShowPage.class, intent).setup().get();
    }

    @Test
    public void saveCopiesIntoTheGalleryFolderAndCloses() throws Exception {
        MediaShowPage page = open("1700000000100.jpg");
        page.findViewById(R.id.save).performClick();

        // The saved copy keeps the temp file's name inside the gallery folder.
        assertTrue(new File(SaveUtil.getPicStorageDir() + "1700000000100.jpg").isFile());
        assertFalse("the temp picture is dropped", new File(page.getExternalCacheDir(), "1700000000100.jpg").exists());
        // The finishing checks come only after 2100 ms of idling, so a finish posted with a delay
        // has time to run.
        Ui.idleFor(2100);
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default is true, so the assertion fails both when the extra is missing and when it
        // is true.
        assertFalse(shadow.getResultIntent().getBooleanExtra("preview_result", true));
        assertEquals(SaveUtil.getPicStorageDir() + "1700000000100.jpg",
                shadow.getResultIntent().getStringExtra("preview_result_path"));
    }

    @Test
    public void shareSavesAndSendsThroughTheShareDialog() throws Exception {
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, filter);

        MediaShowPage page = open("1700000000200.jpg");
        page.findViewById(R.id.share).performClick();
        // Share writes the gallery copy before the dialog is used.
        File saved = new File(SaveUtil.getPicStorageDir() + "1700000000200.jpg");
        assertTrue(saved.isFile());

        Dialog share = Ui.dialog();
        // ds_iv_wx is the share dialog's button for the registered package.
        share.findViewById(R.id.ds_iv_wx).performClick();
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the app's provider authority, not a file path.
        assertEquals("com.mineno.mndy.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/1700000000200.jpg"));
    }

    @Test
    public void shareAfterSaveOffersTheSavedCopy() throws Exception {
        MediaShowPage page = open("1700000000300.jpg");
        page.findViewById(R.id.save).performClick();
        page.findViewById(R.id.share).performClick();

        // No toast may appear at all, so sharing an already saved copy raises no message before
        // the dialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(Ui.dialog().findViewById(R.id.ds_iv_wx));
    }
}
