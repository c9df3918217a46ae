/*
 * Runs the gallery-photo watermark flow end to end. It starts StandInServer, writes a 300 by 400
 * bitmap into the cache and launches LocalImagePage through its start helper. It then opens the
 * watermark bottom sheet, checks its tabs, picks the first style and saves. The checks cover three
 * things: the pick closes the sheet, the pick puts a Work_01 view in the page's container, and the
 * saved image keeps the photo's pixel size.
 */
package com.mineno.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mineno.camera.activity.LocalImagePage;
import com.mineno.camera.dialog.WaterMarkTypeDialog;
import com.mineno.camera.util.SaveFileUtil;
import com.mineno.camera.watermark.work.Work_01;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

/** A gallery photo gets a watermark picked in the bottom sheet and is saved to Pictures/mysy. */
@RunWith(RobolectricTestRunner.class)
public class LocalImagePageTest {

    @Test
    public void galleryPhotoGetsWatermarkAndIsSaved() throws Exception {
        StandInServer.start();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpeg");
        // Two SaveFileUtil classes are in play. The fully qualified media-utils one writes the
        // input photo; the imported camera one only supplies the output folder.
        com.mineno.tools.media.utils.SaveFileUtil.saveFile(photo.getAbsolutePath(),
                Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        LocalImagePage.start(picker, photo.getAbsolutePath());
        Intent intent = shadowOf(picker).getNextStartedActivity();
        LocalImagePage page = Robolectric.buildActivity(LocalImagePage.class, intent).setup().get();
        Ui.idleFor(300);

        page.findViewById(R.id.iv_watermark).performClick();
        Ui.idleFor(500);
        // The sheet is found by the tag "waterMark", so the page must show it under exactly that
        // tag or this cast gets null.
        WaterMarkTypeDialog sheet = (WaterMarkTypeDialog) page.getSupportFragmentManager().findFragmentByTag("waterMark");
        TabLayout tabs = sheet.getDialog().findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        // The first tab's title is compared as exact text.
        assertEquals("通用", tabs.getTabAt(0).getText().toString());
        RecyclerView styles = sheet.getDialog().findViewById(R.id.rv_watermark);
        // The style list has no child views until its data arrives, and getChildAt(0) would return
        // null before then, so the click waits on a child existing.
        Ui.idleUntil(() -> styles.getChildCount() > 0, 5000);
        styles.getChildAt(0).performClick();
        Ui.idleFor(300);
        // Picking a style dismisses the sheet, so it is no longer added to the page's fragment
        // manager.
        assertFalse(sheet.isAdded());
        // The first style of the first tab must render as a Work_01 view in slot 0 of
        // sy_container.
        assertTrue(((ViewGroup) page.findViewById(R.id.sy_container)).getChildAt(0) instanceof Work_01);

        // The output folder is read before saving so the test can watch it fill. If the folder
        // never existed, listFiles would return null and the wait would throw a
        // NullPointerException instead of timing out.
        File dir = new File(SaveFileUtil.getSavePicDir(page));
        page.findViewById(R.id.common_tv_right).performClick();
        Ui.idleUntil(() -> dir.listFiles().length > 0, 10000);
        Bitmap saved = BitmapFactory.decodeFile(dir.listFiles()[0].getAbsolutePath());
        // The saved image must keep the 300 by 400 size of the source; scaled or cropped output
        // fails here.
        assertEquals(300, saved.getWidth());
        assertEquals(400, saved.getHeight());
    }
}
