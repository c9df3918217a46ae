/*
 * Shows WaterMarkTuyaDialog twice from one instance and checks both kinds of grid item. A texture
 * pick closes the sheet, and the path of a decodable image file arrives through
 * onItemClickListener only after the sheet is gone. Item 0 is the eraser, which calls onEraser at
 * once.
 */
package com.mineno.watermark.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Doodle textures come from the template backend; a pick survives the sheet closing. */
@RunWith(RobolectricTestRunner.class)
public class WaterMarkTuyaDialogTest {

    @Test
    public void textureArrivesAfterTheSheetClosed() throws Exception {
        // A list and a one-element array are used because the anonymous listener can only capture
        // effectively final locals.
        List<String> picked = new ArrayList<>();
        int[] erased = {0};
        WaterMarkTuyaDialog dialog = new WaterMarkTuyaDialog();
        dialog.setOnItemClickListener(new WaterMarkTuyaDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(String filePath) {
                picked.add(filePath);
            }

            @Override
            public void onEraser() {
                erased[0]++;
            }
        });
        StandInServer.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "");
        activity.getSupportFragmentManager().executePendingTransactions();
        View sheet = dialog.getDialog().getWindow().getDecorView();
        RecyclerView grid = sheet.findViewById(com.mineno.mndy.R.id.rv_tuya);
        // the eraser and the two textures made for this version
        Ui.idleUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3, 10000);
        // Item 2 is the last of the three, after the eraser and the first texture.
        grid.getChildAt(2).performClick();
        Ui.idleUntil(() -> !picked.isEmpty(), 10000);
        // The sheet has already closed when the path arrives, so delivering the path must not
        // depend on the dialog still being attached.
        assertFalse(dialog.isAdded());
        assertTrue(picked.get(0).endsWith("/tex_blue.png"));
        // decodeFile gives null for a missing or undecodable file, so this checks that a complete
        // image was saved.
        assertNotNull(BitmapFactory.decodeFile(picked.get(0)));

        // The same instance is shown again, and its grid is looked up anew below because the first
        // view hierarchy went away with the closed dialog.
        dialog.show(activity.getSupportFragmentManager(), "");

        activity.getSupportFragmentManager().executePendingTransactions();
        Ui.idleUntil(() -> {
            RecyclerView g = dialog.getDialog().getWindow().getDecorView().findViewById(com.mineno.mndy.R.id.rv_tuya);
            return g.getChildCount() == 3;
        }, 10000);
        ((RecyclerView) dialog.getDialog().getWindow().getDecorView().findViewById(com.mineno.mndy.R.id.rv_tuya))
                .getChildAt(0).performClick();
        // The eraser calls back synchronously, so the count is checked with no wait.
        assertEquals(1, erased[0]);
    }
}
