/*
 * Runs AssetsUtil.copySvgsFromAssets twice against the Robolectric application. The first run must
 * report success and write the seven full-screen templates into the full folder of the disk cache.
 * After StoreConfig records that success, a second run must still report success without writing
 * anything.
 */
package com.mineno.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.vellavex.store.StoreConfig;

import com.mineno.mndy.Ui;
import com.mineno.mndy.util.FileUtil;
import com.mineno.ui.app.RootApp;
import com.mineno.watermark.util.AssetsUtil;
import com.mineno.watermark.util.EyeObserver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen templates are copied out of the assets once, at the home page's start. */
@RunWith(RobolectricTestRunner.class)
public class AssetsCopyTest {
    /**
     * This is a one-element array so that the anonymous observer can write into it; null means
     * that no answer has arrived yet.
     */
    private final Boolean[] result = new Boolean[1];

    private void copy() throws InterruptedException {
        result[0] = null;
        AssetsUtil.copySvgsFromAssets(new EyeObserver<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                result[0] = ok;
            }
        });
        // Polls with Ui.idleUntil until onNext has set a value, for at most 10000 ms.
        Ui.idleUntil(() -> result[0] != null, 10000);
    }

    @Test
    public void templatesAreCopiedOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets RootApp's context only while it is still null, so a context that is already set
        // stays in place.
        if (RootApp.getContext() == null) {
            RootApp.appContext = context;
        }
        copy();
        assertTrue(result[0]);
        File dir = new File(FileUtil.getDiskCachePath(context), "full");
        for (int i = 1; i <= 7; i++) {
            assertTrue(new File(dir, "svg_0" + i + ".svg").length() > 0);
        }
        // what the home page does with a success; later starts don't copy again
        StoreConfig.setResultStatus(context, true);
        // Deleting one file makes a repeat copy visible: if the second run copied again,
        // svg_01.svg would exist again.
        assertTrue(new File(dir, "svg_01.svg").delete());
        copy();
        assertEquals(Boolean.TRUE, result[0]);
        assertFalse(new File(dir, "svg_01.svg").exists());
    }
}
