/*
 * Robolectric tests of the "my pictures" page, which lists saved MediaModel rows whose disable
 * flag is 0, newest createTime first. The saved helper inserts rows straight into the database
 * before the page opens. Tapping a row starts the detail page with that row's thumb path.
 */
package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.adapter.SavedMediaAdapter;
import com.mineno.mndy.db.MediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "My pictures": the saved works, newest first, each opening its detail page. */
@RunWith(RobolectricTestRunner.class)
public class PicShowPageTest {

    /**
     * Saves one row whose display name is the text after the last '/', for example "a.jpg".
     */
    private static void saved(String path, long time, int disable) {
        MediaModel m = new MediaModel();
        m.setThumbPath(path);
        m.setDisplayName(path.substring(path.lastIndexOf('/') + 1));
        m.setCreateTime(time);
        m.setDisable(disable);
        m.save();
    }

    @Test
    public void listsSavedWorksNewestFirstAndOpensOne() throws Exception {
        // The rows go in out of order, so the page's own sorting is what the assertions check.
        saved("/sdcard/DCIM/mysy/a.jpg", 1000, 0);
        saved("/sdcard/DCIM/mysy/c.jpg", 3000, 0);
        // Rows whose disable flag is 1 are left out, so three of the four saved rows are listed.
        saved("/sdcard/DCIM/mysy/gone.jpg", 4000, 1); // of a deleted account
        saved("/sdcard/DCIM/mysy/b.jpg", 2000, 0);

        PicShowPage page = Robolectric.buildActivity(PicShowPage.class).setup().visible().get();
        RecyclerView grid = page.findViewById(R.id.rcv_data);
        SavedMediaAdapter adapter = (SavedMediaAdapter) grid.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // The rows come out by createTime, descending: 3000, 2000, 1000.
        assertEquals("/sdcard/DCIM/mysy/c.jpg", adapter.getItem(0).getThumbPath());
        assertEquals("/sdcard/DCIM/mysy/b.jpg", adapter.getItem(1).getThumbPath());
        assertEquals("/sdcard/DCIM/mysy/a.jpg", adapter.getItem(2).getThumbPath());

        // The page is idled so the grid lays out its children before one is clicked.
        Ui.idleFor(100);
        // Child 1 is the second row, b.jpg, and its path is sent as EXAM_DATA.
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PicShowDetailPage.class.getName(), detail.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/mysy/b.jpg", detail.getStringExtra("EXAM_DATA"));
    }

    @Test
    public void noSavedWorksShowsTheEmptyView() {
        // The page is built without visible(), and with no saved rows it shows the empty view and
        // hides the grid.
        PicShowPage page = Robolectric.buildActivity(PicShowPage.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rcv_data).getVisibility());
    }
}
