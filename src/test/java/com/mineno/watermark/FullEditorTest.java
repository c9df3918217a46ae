/*
 * Opens ImageFullEditorPage on a template file passed in the picked_media_file extra and checks
 * the rows that the page builds, one per cell. Each row is a LinearLayout whose child 1 is that
 * cell's EditText. Clock cells are filled when the page starts. On save, a changed row is written
 * back into its cell, the CellGroup is posted on the RxBus tag fullMark, and the page finishes.
 */
package com.mineno.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.rxbus.RxBus;
import com.mineno.mndy.R;
import com.mineno.mndy.activity.ImageFullEditorPage;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The full-screen watermark editor: the template's cells are filled, edited and handed back. */
@RunWith(RobolectricTestRunner.class)
public class FullEditorTest {
    /**
     * Set by the RxBus callback; it stays null until the page posts on fullMark.
     */
    private CellGroup saved;

    @Test
    public void cellsAreFilledEditedAndSaved() {
        // The time is read both before and after the page opens, so a minute that turns over
        // during setup still matches one of the two readings.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFullEditorPage.class)
                .putExtra("picked_media_file", new File("stubs/standin/data/watermark/files/svg/time_01.svg").getAbsolutePath());
        ImageFullEditorPage page = Robolectric.buildActivity(ImageFullEditorPage.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        LinearLayout rows = page.findViewById(R.id.container);
        assertEquals(5, rows.getChildCount());
        // time, date and weekday come from the clock; without a location fix the place asks for GPS
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(text(rows, 0).equals(before) || text(rows, 0).equals(after));
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(rows, 1));
        assertTrue(text(rows, 2).startsWith("星期"));
        assertTrue(text(rows, 3).startsWith("获取位置失败"));

        ((EditText) ((LinearLayout) rows.getChildAt(4)).getChildAt(1)).setText("加班打卡");
        // The subscription is made after the edit and before save, so it catches the post that the
        // save click makes. It is unregistered at the end so that this test object does not stay
        // subscribed into later tests.
        RxBus.getDefault().subscribe(this, "fullMark", new RxBus.Callback<CellGroup>() {
            @Override
            public void onEvent(CellGroup group) {
                saved = group;
            }
        });
        page.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("加班打卡", ((CellText) saved.getChildrenCell().get(4)).getContent());
        assertTrue(page.isFinishing());
        RxBus.getDefault().unregister(this);
    }

    /**
     * Reads the input of row i, which is child 1 of the row's LinearLayout.
     */
    private static String text(LinearLayout rows, int i) {
        return ((EditText) ((LinearLayout) rows.getChildAt(i)).getChildAt(1)).getText().toString();
    }
}
