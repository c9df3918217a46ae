/*
 * Tests ImageAddPage under Robolectric with native graphics, so pictures hold real pixels. setUp
 * runs before each test and writes a dark blue 400x300 picture to the cache and feeds a GPS fix,
 * so both exist before open starts the page with that picture's path. One test picks an SVG
 * template, reads the filled text cells out of the watermark view by reflection, saves, and checks
 * the preview intent and the JPEG's pixels. One draws a doodle stroke with a red texture. One
 * opens the full-screen editor from the template dialog and checks that the same CellGroup comes
 * back.
 */
package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.util.FileUtil;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.tools.media.utils.SaveFileUtil;
import com.mineno.ui.widget.doodling.MyDoodlingView;
import com.syvilor.library.melbebex.cell.CellGroup;
import com.syvilor.library.melbebex.cell.CellText;
import com.syvilor.library.melbebex.cell.MarkCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandInServer;

/** Adding watermarks to a picked photo: an SVG template filled with place, time and weather, the
 * full-screen watermark from its editor page, and saving into the preview page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageAddPageTest {
    private Application app;
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Started at the top of each setUp, before any page is built in the test.
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so a check for either fine or coarse access
        // passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated, so the fix comes from an
        // enabled provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.903179); // 天安门广场
        fix.setLongitude(116.397755);
        // Stamped with the current time, so the fix is fresh and not dated at zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);

        // The picked photo sits in the app cache dir, and open hands its absolute path to
        // ImageAddPage.start.
        photo = new File(app.getCacheDir(), "picked.jpg");
        Bitmap blue = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Red 20 and green 40 are far below the 180 threshold used in the save test, so the blue
        // background never counts as a light watermark pixel.
        blue.eraseColor(Color.rgb(20, 40, 160));
        SaveFileUtil.saveFile(photo.getAbsolutePath(), blue);
    }

    /** As the picker does after "下一步". */
    private ImageAddPage open() throws Exception {
        // ImageAddPage.start only records a started-for-result intent on this plain Activity. The
        // page is then built from that recorded intent, because Robolectric does not launch it by
        // itself.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ImageAddPage.start(picker, photo.getAbsolutePath());
        ImageAddPage page = Robolectric.buildActivity(ImageAddPage.class,
                shadowOf(picker).getNextStartedActivityForResult().intent).setup().visible().get();
        // Lets 300 ms pass through Ui.idleFor, so work posted while the page was set up runs
        // before the test touches its views.
        Ui.idleFor(300);
        return page;
    }

    /**
     * getDeclaredField looks only at the runtime class of the view, so this throws
     * NoSuchFieldException if group is declared in a superclass instead.
     */
    private static CellGroup group(View water) throws Exception {
        Field f = water.getClass().getDeclaredField("group");
        f.setAccessible(true);
        return (CellGroup) f.get(water);
    }

    /**
     * Returns the content of the first direct CellText child whose type matches, or null when none
     * does. Nested groups are not searched.
     */
    private static String cell(CellGroup group, int type) {
        for (MarkCell c : group.getChildrenCell()) {
            if (c instanceof CellText && ((CellText) c).getType() == type) return ((CellText) c).getContent();
        }
        return null;
    }

    @Test
    public void svgTemplateIsFilledAndSavingOpensPreviewWithWatermarkedJpeg() throws Exception {
        // The time is read before open and again after the fill. The assertion accepts either
        // value, so a minute rollover during the test still passes.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        ImageAddPage page = open();
        ViewGroup editor = page.findViewById(R.id.photo_editor);
        // The relative path resolves against the working directory the tests run from.
        String template = new File("stubs/standin/data/watermark/files/svg/time_02.svg").getAbsolutePath();
        // The "File:" prefix plus an absolute path is the same form that SVGMarkDomParser.parse
        // takes in PhotoEditorTest.
        page.onSvgSelect("File:" + template); // the template sheet's choice

        // Waits up to 10 s until exactly one watermark view has been added to the editor.
        Ui.idleUntil(() -> editor.getChildCount() == 1, 10000);
        CellGroup group = group(editor.getChildAt(0));
        // The text cell of type 1 must hold the place that matches the simulated fix. Type 2 holds
        // the current time.
        assertEquals("天安门广场", cell(group, 1));
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(before.equals(cell(group, 2)) || after.equals(cell(group, 2)));
        assertEquals("晴", cell(group, 5)); // the weather of the place, once it has come in
        assertEquals("26°C", cell(group, 6));

        // Saving flattens the watermark onto the photo, and the page then starts the preview for
        // result.
        page.findViewById(R.id.save).performClick();
        ShadowActivity shadow = shadowOf(page);
        Ui.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10000);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(MediaShowPage.class.getName(), next.intent.getComponent().getClassName());
        // The request code must be 36865, the same value MediaShowPageTest passes to
        // startCallback.
        assertEquals(36865, next.requestCode);
        File out = new File(next.intent.getStringExtra("source_path"));
        byte[] head = Files.readAllBytes(out.toPath());
        // A JPEG starts with the bytes 0xFF 0xD8. Each byte is masked with 0xFF because Java bytes
        // are signed, so 0xFF reads as -1.
        assertTrue("a JPEG", (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8);
        Bitmap saved = BitmapFactory.decodeFile(out.getAbsolutePath());
        int light = 0;
        // Samples every second pixel in both directions. If the output keeps the 400x300 size,
        // that is 200 x 150 = 30000 samples, and more than 20 must have red and green above 180.
        for (int y = 0; y < saved.getHeight(); y += 2) {
            for (int x = 0; x < saved.getWidth(); x += 2) {
                int c = saved.getPixel(x, y);
                if (Color.red(c) > 180 && Color.green(c) > 180) light++;
            }
        }
        assertTrue("the watermark's light texts are in the picture", light > 20);

        // the preview page closes with "done": the add page is finished too
        Intent done = new Intent().putExtra("preview_result", false);
        // Hands the preview's result back to the page with preview_result set to false. The page
        // must then be finishing.
        shadow.receiveResult(next.intent, Activity.RESULT_OK, done);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSlowDoodleStrokeIsDrawnAlongTheFinger() throws Exception {
        ImageAddPage page = open();
        // func_tumo is clicked before any touch, so the doodle view is in use when the strokes
        // arrive.
        page.findViewById(R.id.func_tumo).performClick();
        MyDoodlingView dood = page.findViewById(R.id.dood_view);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // setBitmapShader is called directly with a solid red texture, so any painted stroke pixel
        // reads exactly Color.RED.
        dood.setBitmapShader(red); // as a texture picked in the sheet does
        // Touches go to dood_viewgroup, not to dood_view, so they pass through the group's
        // dispatch first.
        View group = page.findViewById(R.id.dood_viewgroup);
        long t = SystemClock.uptimeMillis();
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        // x runs 23, 26, …, 140, which is 40 moves. 140 is reached because 23 + 3·39 = 140.
        for (int x = 23; x <= 140; x += 3) { // every move 3 px from the one before
            group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 40, 0));
        }
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 140, 40, 0));
        // The view is drawn into a bitmap of its own size, so stroke pixels can be read back.
        Bitmap drawn = Bitmap.createBitmap(dood.getWidth(), dood.getHeight(), Bitmap.Config.ARGB_8888);
        dood.draw(new Canvas(drawn));
        // (120, 40) lies on the finger's path from x 20 to 140 at y 40. A red pixel there shows
        // the slow stroke was painted along the way and not only at its ends.
        assertEquals(Color.RED, drawn.getPixel(120, 40));
    }

    @Test
    public void fullScreenEditorReturnsItsGroupToTheAddPage() throws Exception {
        // the home page copies the full-screen templates into the disk cache
        File svg = new File(FileUtil.getDiskCachePath(app) + "/full/svg_01.svg");
        // mkdirs creates the full folder under the disk cache path if it is missing.
        svg.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy succeed when a file from an earlier run is already there.
        Files.copy(new File("src/main/assets/full/svg_01.svg").toPath(), svg.toPath(), StandardCopyOption.REPLACE_EXISTING);

        ImageAddPage page = open();
        page.findViewById(R.id.func_full).performClick();
        Ui.idleFor(300);
        // Ui.dialog() returns the template dialog that func_full showed. df_rv_filter is its cell
        // list.
        RecyclerView cells = Ui.dialog().findViewById(R.id.df_rv_filter);
        // Clicks the cell at index 1, the second child of the list.
        cells.getChildAt(1).performClick();
        // The full editor is started without a result code, so getNextStartedActivity is used and
        // not the for-result variant.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageFullEditorPage.class.getName(), intent.getComponent().getClassName());

        ImageFullEditorPage fullEditor = Robolectric.buildActivity(ImageFullEditorPage.class, intent).setup().visible().get();
        Ui.idleFor(300);
        ViewGroup preview = fullEditor.findViewById(R.id.photo_editor);
        // The full editor must show exactly one watermark view of its own.
        assertEquals(1, preview.getChildCount());
        CellGroup edited = group(preview.getChildAt(0));
        fullEditor.findViewById(R.id.save).performClick();
        assertTrue(fullEditor.isFinishing());

        ViewGroup editor = page.findViewById(R.id.photo_editor);
        assertEquals(1, editor.getChildCount());
        // assertSame requires the very CellGroup instance edited in the full editor, not an equal
        // copy.
        assertSame(edited, group(editor.getChildAt(0)));
    }
}
