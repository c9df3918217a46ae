/*
 * Puts a TextBottomView into an activity, opens its font grid with the style button and picks the
 * second entry. The pick must report the font's asset path through onStyleSelected and switch the
 * text input away from the default typeface.
 */
package com.mineno.watermark.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The video page's text panel: the font grid offers the default font and the shipped one. */
@RunWith(RobolectricTestRunner.class)
public class TextBottomViewTest {

    @Test
    public void pickedFontIsAppliedAndReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextBottomView panel = new TextBottomView(activity);
        // A fixed width of 720 px gives the panel and its grid a real size, so the grid can lay
        // out children that can be clicked.
        activity.setContentView(panel, new ViewGroup.LayoutParams(720, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> styles = new ArrayList<>();
        panel.setOnTextSelectorListener(new TextBottomView.OnTextSelectorListener() {
            @Override
            public void onColorSelected(int color) {
            }

            @Override
            public void onBoldSelected(boolean isBold) {
            }

            @Override
            public void onStyleSelected(String style) {
                styles.add(style);
            }

            @Override
            public void onTextChange(String text) {
            }
        });
        panel.findViewById(R.id.iv_style_select).performClick();
        // Lets the posted layout work run, so that the grid has children before getChildAt is
        // used.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = panel.findViewById(R.id.rv_style);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Index 1 is the entry for the shipped font file; index 0 is the default font and names no
        // file.
        grid.getChildAt(1).performClick();
        assertEquals("fonts/SourceHanSerifCN-Regular.otf", styles.get(0));
        // assertNotSame shows only that the typeface object changed, not which font was loaded.
        assertNotSame(Typeface.DEFAULT, ((EditText) panel.findViewById(R.id.et_input)).getTypeface());
    }
}
