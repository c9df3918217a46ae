/*
 * Opens WaterMarkListDialog over a plain activity, after StandInServer is started, and waits for
 * its template tabs and grid to fill. Picking an entry must download its SVG and report it through
 * onSvgSelect as a path with a "File:" prefix, dismissing the sheet once. A later pick must report
 * the same cached file without fetching it again. Tabs, grid items and downloads arrive
 * asynchronously, so each step waits with Ui.idleUntil.
 */
package com.mineno.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mineno.mndy.Ui;
import com.mineno.watermark.dialog.WaterMarkListDialog;
import com.syvilor.library.dialog.WaterChooseInterface;
import com.syvilor.library.melbebex.cell.CellImg;
import com.syvilor.library.melbebex.cell.CellText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Templates come from the template backend and are cached after download. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDownloadTest {
    private AppCompatActivity activity;
    /**
     * Ids reported by onSvgSelect, in the order of the picks.
     */
    private final List<String> svgs = new ArrayList<>();
    /**
     * Counts onDismiss calls; the first pick must close the sheet exactly once.
     */
    private int dismissed;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Depth-first search for the first shown view of the given type whose id matches, where an id
     * of 0 matches any view. Requiring isShown skips hidden views, so when several views share one
     * id the search returns the visible one.
     */
    private static <T extends View> T find(View root, Class<T> type, int id) {
        if (type.isInstance(root) && (id == 0 || root.getId() == id) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type, id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenTemplateIsDownloadedThenReused() throws Exception {
        WaterMarkListDialog dialog = new WaterMarkListDialog();
        dialog.setWaterChooseInterface(new WaterChooseInterface() {
            @Override
            public void onDismiss() {
                dismissed++;
            }

            @Override
            public void onTextSelect(CellText cellText) {
            }

            @Override
            public void onPictureSelect(CellImg cellImg) {
            }

            @Override
            public void onSvgSelect(String id) {
                svgs.add(id);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "waterMark");
        // Runs the show transaction now, so that getDialog() is not null on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();
        View sheet = dialog.getDialog().getWindow().getDecorView();
        TabLayout tabs = sheet.findViewById(com.syvilor.library.R.id.tablayout);
        // The tab count starts at zero and grows only when the categories arrive, so the test
        // waits up to 10 s for it.
        Ui.idleUntil(() -> tabs.getTabCount() > 0, 10000);
        // "我的", the collage and the doodle categories are not template tabs
        assertEquals(2, tabs.getTabCount());
        assertEquals("时间", tabs.getTabAt(0).getText().toString());
        assertEquals("工程", tabs.getTabAt(1).getText().toString());

        // The grid is looked up again on each pass, because it may not exist yet when the polling
        // starts.
        Ui.idleUntil(() -> {
            RecyclerView grid = find(sheet, RecyclerView.class, com.mineno.mndy.R.id.fw_rv_watermark);
            return grid != null && grid.getChildCount() == 2;
        }, 10000);
        RecyclerView grid = find(sheet, RecyclerView.class, com.mineno.mndy.R.id.fw_rv_watermark);
        // sorted by the backend's sort code; the deleted template is not listed
        grid.getChildAt(0).performClick();
        Ui.idleUntil(() -> svgs.size() == 1, 10000);
        // The path carries the prefix "File:", so substring(5) strips those five characters to
        // give the file on disk.
        assertTrue(svgs.get(0).startsWith("File:") && svgs.get(0).endsWith("/time_02.svg"));
        File cached = new File(svgs.get(0).substring(5));
        // The content comes from the download: it holds the element with id "weather" from the
        // backend's time_02 template.
        assertTrue(new String(Files.readAllBytes(cached.toPath()), "UTF-8").contains("id=\"weather\""));
        assertEquals(1, dismissed);

        // a second pick takes the cached file as it is
        Files.write(cached.toPath(), "<svg/>".getBytes("UTF-8"));
        grid.getChildAt(0).performClick();
        Ui.idleUntil(() -> svgs.size() == 2, 5000);
        assertEquals(svgs.get(0), svgs.get(1));
        assertEquals("<svg/>", new String(Files.readAllBytes(cached.toPath()), "UTF-8"));
    }
}
