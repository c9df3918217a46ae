/*
 * Opens WaterMarkEditorDialog on a CellGroup parsed from a template and checks its two exits.
 * Submit writes each row's text into the group's cells and hands the same group to the edit
 * listener. Back closes the dialog without calling the listener. The rows sit in ll_wm_group, one
 * per cell, with the input as child 1 of each row.
 */
package com.mineno.watermark.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mineno.mndy.R;
import com.syvilor.library.melbebex.SVGMarkDomParser;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "水印编辑" dialog that a placed watermark's edit button opens. */
@RunWith(RobolectricTestRunner.class)
public class WaterMarkEditorDialogTest {
    /**
     * Set by the edit listener; it stays null when the listener never runs.
     */
    private CellGroup done;

    private WaterMarkEditorDialog open(CellGroup group) {
        // Each call opens the dialog on a fresh activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaterMarkEditorDialog dialog = new WaterMarkEditorDialog(activity, R.style.fullDialog, group);
        dialog.setOnWaterMarkEditListener(g -> done = g);
        dialog.show();
        return dialog;
    }

    @Test
    public void editedCellIsHandedBackOnSubmit() throws Exception {
        // The path goes in without the "File:" prefix; SVGMarkDomParserTest shows that parse
        // accepts both forms.
        CellGroup group = new SVGMarkDomParser()
                .parse(new File("stubs/standin/data/watermark/files/svg/time_01.svg").getAbsolutePath()).toCellGroup();
        WaterMarkEditorDialog dialog = open(group);
        LinearLayout rows = dialog.findViewById(R.id.ll_wm_group);
        assertEquals(5, rows.getChildCount());
        // row 3 is the location cell; its input starts with the template's text
        EditText input = (EditText) ((LinearLayout) rows.getChildAt(3)).getChildAt(1);
        assertEquals("地点", input.getText().toString());
        input.setText("西湖景区");
        dialog.findViewById(R.id.btn_submit).performClick();

        // assertSame shows that the group is changed in place and passed back, not copied.
        assertSame(group, done);
        CellText location = (CellText) group.getChildrenCell().get(3);
        assertEquals("西湖景区", location.getContent());
        // an edited text is free text from then on, so the app no longer refills it
        assertEquals(0, location.getType());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnlyCloses() throws Exception {
        CellGroup group = new SVGMarkDomParser()
                .parse(new File("src/main/assets/full/svg_01.svg").getAbsolutePath()).toCellGroup();
        WaterMarkEditorDialog dialog = open(group);
        dialog.findViewById(R.id.iv_back).performClick();
        assertFalse(dialog.isShowing());
        assertNull(done);
    }
}
