/*
 * Tests PhotoEditor on a PhotoEditorView set as an 800x1000 content view, with native graphics so
 * exported bitmaps hold real pixels. setUp installs a listener that records the last view sent to
 * edit and the last checked state. Call layout() after adding watermarks and before reading sizes,
 * touching or exporting, since child sizes come only from measure and layout. opaque counts
 * non-transparent pixels on a grid of every second pixel. The tests cover a parsed SVG template, a
 * picture added by its path, and a tiled full view that is later removed.
 */
package com.syvilor.library.photoEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvilor.library.melbebex.SVGMarkDomParser;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellImg;
import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.photoEdit.view.PhotoEditorView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Watermarks placed on a photo: drawn for real, moved, deleted, edited, tiled and exported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private Activity activity;
    private PhotoEditorView parent;
    private PhotoEditor editor;
    /**
     * Last view passed to onEditWater, left null until the edit button is hit.
     */
    private View edited;
    /**
     * A Boolean that stays null until the listener first reports, so assertEquals(Boolean.TRUE,
     * checked) also catches that the listener was never called.
     */
    private Boolean checked;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new PhotoEditorView(activity);
        activity.setContentView(parent, new ViewGroup.LayoutParams(800, 1000));
        editor = new PhotoEditor(activity, parent);
        editor.setPhotoEditorListener(new OnPhotoEditorListener() {
            @Override
            public void onEditWater(View view, CellGroup cellGroup) {
                edited = view;
            }

            @Override
            public void onAlphaSeek(float alphaValue) {
            }

            @Override
            public void onCheckedWater(boolean isChecked) {
                checked = isChecked;
            }
        });
    }

    private void layout() {
        // Both specs are EXACTLY, so the parent takes 800x1000 whatever the layout params say.
        parent.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 800, 1000);
        // Runs tasks posted during layout, so child sizes and positions are settled before
        // asserting.
        ShadowLooper.idleMainLooper();
    }

    private static int opaque(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                // >>> 24 keeps the alpha as 0..255. For example, 0x80FF0000 gives 0x80, which is
                // nonzero and so counted.
                n += (bitmap.getPixel(x, y) >>> 24) != 0 ? 1 : 0;
            }
        }
        return n;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same instant, so each event stands alone.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void templateIsPlacedEditedAndExported() throws Exception {
        CellGroup group = new SVGMarkDomParser()
                .parse("File:" + new File("stubs/standin/data/watermark/files/svg/time_01.svg").getAbsolutePath()).toCellGroup();
        editor.addWater(group);
        layout();
        assertEquals(1, parent.getChildCount());
        View water = parent.getChildAt(0);
        assertTrue(water.getWidth() > 0);
        Bitmap exported = editor.getBitmapFromEditView();
        // The export takes the parent's full 800 px width, not the watermark's width.
        assertEquals(800, exported.getWidth());
        assertTrue("the watermark's texts are drawn", opaque(exported) > 50);

        // a tap selects it; dragging moves it by the finger's way
        touch(water, MotionEvent.ACTION_DOWN, water.getWidth() / 2f, water.getHeight() / 2f);
        assertEquals(Boolean.TRUE, checked);
        touch(water, MotionEvent.ACTION_MOVE, water.getWidth() / 2f + 30, water.getHeight() / 2f + 10);
        // A 30 px move in x must give a translationX of exactly 30. The 10 px move in y is not
        // checked.
        assertEquals(30f, water.getTranslationX(), 0.01);
        touch(water, MotionEvent.ACTION_UP, 0, 0);

        // the edit button of the selected watermark asks for the editor; deleting and adding the
        // same group again keeps its place
        touch(water, MotionEvent.ACTION_DOWN, water.getWidth() - 5, water.getHeight() - 5);
        assertSame(water, edited);
        // deleteWater takes the CellGroup, not the view, and removes the view that shows it.
        editor.deleteWater(group);
        assertEquals(0, parent.getChildCount());
        editor.addWater(group);
        // The re-added view must start at the 30 px offset from the earlier drag.
        assertEquals(30f, parent.getChildAt(0).getTranslationX(), 0.01);

        // the delete button removes it
        layout();
        water = parent.getChildAt(0);
        // Two downs at (10, 10), near the top-left corner. After the second one the parent must be
        // empty, and the last checked report is false.
        touch(water, MotionEvent.ACTION_DOWN, 10, 10);
        touch(water, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(0, parent.getChildCount());
        assertEquals(Boolean.FALSE, checked);
    }

    @Test
    public void aPictureGivenByItsPathTakesItsOwnSize() throws Exception {
        String png = new File("stubs/standin/data/watermark/files/preview/time_01.png").getAbsolutePath();
        editor.addCellPng(new CellImg(png));
        layout();
        View water = parent.getChildAt(0);
        // The view is wider than the picture by 48 px on each side, so subtracting 96 gives the
        // decoded PNG width.
        assertEquals(BitmapFactory.decodeFile(png).getWidth(), water.getWidth() - 2 * 48); // 48: the button margin
        assertTrue("the picture is drawn", opaque(editor.getBitmapFromEditView()) > 20);
    }

    @Test
    public void fullViewTilesAndIsReplaced() throws Exception {
        CellGroup full = new SVGMarkDomParser()
                .parse("File:" + new File("src/main/assets/full/svg_01.svg").getAbsolutePath()).toCellGroup();
        // The same group is given to addFullView and addFullViewEdit. Together with the text cell,
        // the parent must end up with two children.
        editor.addFullView(full);
        editor.addFullViewEdit(full);
        CellText text = new CellText();
        text.setContent("水印");
        text.setTextSize(40);
        editor.addCellText(text);
        layout();
        assertEquals(2, parent.getChildCount());
        Bitmap tiled = editor.getBitmapFromEditView();
        // tiles reach the far corner of the photo
        assertTrue(opaque(Bitmap.createBitmap(tiled, 400, 600, 400, 400)) > 20);
        // removeFullView must leave exactly one child. getChildAt(1) returns null because that
        // index is out of range.
        editor.removeFullView();
        assertEquals(1, parent.getChildCount());
        assertNull(parent.getChildAt(1));
        assertNotNull(parent.getChildAt(0));
    }
}
