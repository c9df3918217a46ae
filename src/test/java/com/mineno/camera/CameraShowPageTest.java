/*
 * Tests the preview screen shown after a shot. A helper writes a small bitmap into the app cache.
 * A plain host activity calls CameraShowPage.start, so the intent the page is built from is the
 * one start really creates. Each test then clicks one button and checks the files on disk, the
 * result handed back and the recorded works.
 */
package com.mineno.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mineno.camera.activity.CameraShowPage;
import com.mineno.mndy.R;
import com.mineno.mndy.db.MediaModel;
import com.mineno.mndy.util.SaveUtil;
import com.mineno.tools.media.utils.SaveFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** The photo preview after a shot: save it into the gallery and "my works", or redo. */
@RunWith(RobolectricTestRunner.class)
public class CameraShowPageTest {

    private CameraShowPage open(File shot) {
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        CameraShowPage.start(camera, shot.getAbsolutePath());
        // The host's shadow recorded the launch as started for a result, so the page gets exactly
        // the extras start put in, including the shot's absolute path.
        Intent intent = shadowOf(camera).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CameraShowPage.class, intent).setup().get();
    }

    private static File shot(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The 40 by 30 bitmap's content does not matter; the test only needs a real image file at
        // the path.
        SaveFileUtil.saveFile(file.getAbsolutePath(), Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        return file;
    }

    @Test
    public void saveCopiesToGalleryAndRecordsTheWork() {
        File source = shot("1700000000000.jpeg");
        CameraShowPage page = open(source);
        page.findViewById(R.id.save).performClick();

        // The saved file keeps the source's name and is joined to getDcimDir by plain
        // concatenation, so that directory string has to end with a separator.
        File saved = new File(SaveUtil.getDcimDir() + source.getName());
        assertTrue(saved.isFile());
        // Saving moves the shot: the cache file must be gone afterwards.
        assertFalse(source.exists());
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The extra defaults to false here, so the test only passes if the page put true.
        assertTrue(shadow.getResultIntent().getBooleanExtra("camera_show_result", false));
        List<MediaModel> works = MediaModel.getMediaModels();
        assertEquals(1, works.size());
        // The one recorded work points at the gallery copy, not the deleted cache file.
        assertEquals(saved.getAbsolutePath(), works.get(0).getThumbPath());
    }

    @Test
    public void redoDropsTheShotAndReturnsToTheCamera() {
        File source = shot("1700000000001.jpeg");
        CameraShowPage page = open(source);
        page.findViewById(R.id.redo).performClick();

        assertFalse(source.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The default is true here, so the test proves the page set false explicitly. A redo still
        // reports RESULT_OK.
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("camera_show_result", true));
    }
}
