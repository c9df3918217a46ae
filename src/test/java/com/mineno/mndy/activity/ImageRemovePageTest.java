/*
 * Robolectric tests of the watermark-removal page, run on a 200x200 gradient photo with a black
 * 40x40 square in it. setUp writes the photo, opens the page through a picker activity and waits
 * until the go button shows. tapPicture turns picture coordinates into view coordinates, and diff
 * measures the largest channel gap between two colours. Together they check that an erase changes
 * only the marked box, and that nothing is erased without a box.
 */
package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.tools.media.ui.MediaShowPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Removing a watermark from a photo: a box marked over it is filled from its surroundings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRemovePageTest {
    /**
     * Width and height of the square test picture in pixels.
     */
    private static final int SIZE = 200;
    private Bitmap original;
    private ImageRemovePage page;
    private View erase;

    @Before
    public void setUp() throws Exception {
        // a smooth picture with a black "watermark" square at 80..120
        original = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                boolean mark = x >= 80 && x < 120 && y >= 80 && y < 120;
                // Every pixel outside the square can be predicted from its position. For example,
                // (100, 100) should be rgb(100, 150, 155), and the fill is judged against that.
                original.setPixel(x, y, mark ? Color.BLACK : Color.rgb(x, 150, 255 - y));
            }
        }
        // The photo is saved as PNG so the page starts from exact pixels. Only its own output adds
        // JPEG noise.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            original.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ImageRemovePage.start(picker, photo.getAbsolutePath());
        page = Robolectric.buildActivity(ImageRemovePage.class, shadowOf(picker).getNextStartedActivityForResult().intent)
                .setup().visible().get();
        View goDo = page.findViewById(R.id.go_do);
        // The go button turns visible once the page has loaded the photo, and only then are taps
        // meaningful.
        Ui.idleUntil(() -> goDo.getVisibility() == View.VISIBLE, 5000);
        erase = page.findViewById(R.id.erase_preview);
    }

    /** Taps the picture at (x, y) in its own pixels (it is shown fitted and centred). */
    private void tapPicture(float x, float y) {
        // The picture is scaled to fit and then centred. For example, in a 400x600 view the scale
        // is 2, the picture spans 0..400 across and 100..500 down, and picture point (100, 100)
        // lands at view point (200, 300).
        float scale = Math.min(erase.getWidth() / (float) SIZE, erase.getHeight() / (float) SIZE);
        float vx = (erase.getWidth() - SIZE * scale) / 2 + x * scale;
        float vy = (erase.getHeight() - SIZE * scale) / 2 + y * scale;
        long t = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same time and place makes a tap with no movement.
        erase.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        erase.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vx, vy, 0));
    }

    /**
     * Returns the largest of the red, green and blue gaps. For example, rgb(100, 150, 155) against
     * rgb(90, 150, 170) gives 15.
     */
    private static int diff(int a, int b) {
        return Math.max(Math.abs(Color.red(a) - Color.red(b)),
                Math.max(Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))));
    }

    @Test
    public void erasingAMarkedBoxChangesThosePixelsOnly() throws Exception {
        // the box laid around a tap is an eighth of the picture each way: 75..125 here
        tapPicture(100, 100);
        page.findViewById(R.id.go_do).performClick();

        ShadowActivity shadow = shadowOf(page);
        Ui.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10000);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(MediaShowPage.class.getName(), next.intent.getComponent().getClassName());
        // The preview is started with request code 36866.
        assertEquals(36866, next.requestCode);
        Bitmap out = BitmapFactory.decodeFile(next.intent.getStringExtra("source_path"));
        assertEquals(SIZE, out.getWidth());

        int worstOutside = 0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int c = out.getPixel(x, y);
                // 73..127 adds two pixels on every side of the 75..125 box. Edge pixels that the
                // fill may blend are left out of both checks.
                if (x >= 73 && x < 127 && y >= 73 && y < 127) {
                    // Only the black square inside the box is compared with the gradient it
                    // covered, with a tolerance of 70 per channel.
                    if (x >= 80 && x < 120 && y >= 80 && y < 120) {
                        // the black square is gone: filled like the picture around it
                        assertTrue("pixel " + x + "," + y, diff(c, Color.rgb(x, 150, 255 - y)) < 70);
                    }
                } else {
                    worstOutside = Math.max(worstOutside, diff(c, original.getPixel(x, y)));
                }
            }
        }
        // Outside the margin no channel may differ by 20 or more from the original.
        assertTrue("outside the box the picture stays (JPEG noise only): " + worstOutside, worstOutside < 20);
    }

    @Test
    public void headerSaveErasesAsTheActionButtonDoes() throws Exception {
        tapPicture(100, 100);
        page.findViewById(R.id.save).performClick();
        Ui.idleUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null, 10000);
        assertEquals(MediaShowPage.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void withoutAMarkedBoxNothingIsErased() throws Exception {
        page.findViewById(R.id.go_do).performClick();
        // With no box marked, a toast is shown and nothing else is started.
        assertEquals("尚未选择水印区域！", ShadowToast.getTextOfLatestToast());

        // a box added and then removed by its top-right button
        tapPicture(100, 100);
        // The box around a tap at (100, 100) spans 75..125, so (125, 75) is its top-right corner,
        // where the remove button sits.
        tapPicture(125, 75);
        page.findViewById(R.id.go_do).performClick();
        Ui.idleFor(200);
        // After 200 ms, null shows that no preview was started for the emptied selection.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }
}
