/*
 * Checks the watermark type screen. After granting camera and storage permissions, it builds
 * WaterMarkTypePage from an explicit intent and confirms the category tabs and the style count of
 * the list first shown. It then clicks the second style and reads the CameraPage intent that the
 * click starts, including the config model carried as an extra.
 */
package com.mineno.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.activity.WaterMarkTypePage;
import com.mineno.camera.config.WatermarkConstant;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The type page lists the styles by category; picking one opens the camera with it. */
@RunWith(RobolectricTestRunner.class)
public class WaterMarkTypePageTest {

    @Test
    public void pickingAStyleOpensTheCameraWithIt() throws Exception {
        // Granted before the page is built, so any permission check during creation or after the
        // click finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WaterMarkTypePage page = Robolectric.buildActivity(WaterMarkTypePage.class,
                new Intent(home, WaterMarkTypePage.class)).setup().get();
        Ui.idleFor(300);

        TabLayout tabs = page.findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        // Index 1 is the second category tab; its title is compared as exact text.
        assertEquals("考勤打卡", tabs.getTabAt(1).getText().toString());
        RecyclerView styles = page.findViewById(R.id.rv_watermark);
        Ui.idleUntil(() -> styles.getAdapter() != null && styles.getChildCount() > 0, 5000);
        // Eight styles are in the list shown before any tab is touched.
        assertEquals(8, styles.getAdapter().getItemCount());

        // Child 1 is the second style card, and it must map to the model named WaterMarkName_1_1.
        styles.getChildAt(1).performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraPage.class.getName(), camera.getComponent().getClassName());
        // The model travels as a Serializable extra under the key held in
        // CameraPage.watermarkBean, so the class must stay Serializable.
        WaterMarkConfigModel model = (WaterMarkConfigModel) camera.getSerializableExtra(CameraPage.watermarkBean);
        assertEquals(WatermarkConstant.WaterMarkName_1_1, model.getName());
    }
}
