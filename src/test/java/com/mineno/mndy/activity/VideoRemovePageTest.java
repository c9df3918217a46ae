/*
 * Runs the watermark-removal page end to end under Robolectric. feedVideo registers a 3 s clip
 * with the shadow MediaMetadataRetriever, and open() starts VideoRemovePage on it. The tests then
 * tap an erase box, drag the range bar and press go, and composed and frames read back the encoded
 * output. Native graphics mode makes Bitmap and Canvas produce real pixels, so centre and the
 * frame checks sample actual colours. The DeviceMedia shadows replace the device's encoder, GPU
 * and texture classes. Each test begins with open(), so the clip is registered again every time.
 */
package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.DeviceMedia;
import com.mineno.mndy.Ui;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.ui.app.RootAppImpl;
import com.xteam.mediaedit.view.VideoMarkEraseLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Removing a watermark from a video: a time range and erase boxes go into the composed video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class, shadows = {DeviceMedia.Encoder.class, DeviceMedia.Gpu.class,
        DeviceMedia.GpuTime.class, DeviceMedia.Texture.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoRemovePageTest {
    // Frame colours in time order, one a second from 0 to 3 s. A colour's index is its second,
    // which is why frame 50 (2 s at 25 frames a second) is expected to be blue.
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * A 3 s, 320x240 video whose frames at 0, 1, 2 and 3 s have one colour each and a white spot
     * in the middle; the device's encoder is there.
     */
    static String feedVideo() throws Exception {
        DeviceMedia.installEncoder();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // These header bytes only make the file exist and be non-empty on disk. The duration,
            // size and pixels are registered below against this path.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        String path = file.getPath();
        // Duration is in milliseconds, so "3000" is the 3 s that the page shows as its total
        // length.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(COLORS[i]);
            // The white square spans 150–170 by 110–130, centred on (160, 120), which is the pixel
            // every frame check samples. White has full red, green and blue, so checking a channel
            // the background lacks tells the spot apart from the background.
            new Canvas(frame).drawRect(150, 110, 170, 130, white);
            // Frame times are in microseconds, so i * 1000000 places the four frames at 0, 1, 2
            // and 3 s.
            ShadowMediaMetadataRetriever.addFrame(path, i * 1000000L, frame);
        }
        return path;
    }

    /** Waits for the composed video to open in the preview page; returns its frames. */
    static List<Bitmap> composed(Activity page) throws Exception {
        // peek leaves the intent queued so the next line can take it; encoding gets up to 30 s to
        // finish.
        Ui.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 30000);
        Intent shown = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaShowPage.class.getName(), shown.getComponent().getClassName());
        // The preview page receives the output file through its source_path extra, and that file
        // is what gets split into frames.
        return frames(shown.getStringExtra("source_path"));
    }

    static List<Bitmap> frames(String video) throws Exception {
        byte[] data = Files.readAllBytes(Paths.get(video));
        List<Bitmap> frames = new ArrayList<>();
        for (int i = 0, start = 0; i <= data.length; i++) { // one JPEG a frame (the stand-in encoder's samples)
            // Splits at each FF D8 start marker. A marker at i > start ends the current chunk, so
            // the marker a chunk begins with never splits it, and i == data.length flushes the
            // last chunk. For example, markers at 0 and 500 in a 900-byte file give chunks 0–499
            // and 500–899.
            if (i == data.length || i > start && (data[i] & 0xFF) == 0xFF && (data[i + 1] & 0xFF) == 0xD8) {
                frames.add(BitmapFactory.decodeByteArray(data, start, i - start));
                start = i;
            }
        }
        return frames;
    }

    /** The colour at the middle of the view as drawn. */
    static int centre(View v) {
        // The view must already have a non-zero size, because createBitmap rejects zero
        // dimensions.
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with meta state 0. Each call builds a
        // single event and recycles it once the dispatch has returned.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static VideoRemovePage open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRemovePage.class)
                .putExtra("picked_media_file", feedVideo());
        // setup() takes the activity through create, start, resume and becoming visible before the
        // tests touch its views.
        return Robolectric.buildActivity(VideoRemovePage.class, intent).setup().get();
    }

    @Test
    public void eraseRangeAndBoxesReachTheProcessor() throws Exception {
        VideoRemovePage page = open();
        RecyclerView strip = page.findViewById(R.id.rcv_thumb);
        // Waits up to 10 s for four thumbnail items and at least one bound child view.
        Ui.idleUntil(() -> strip.getAdapter().getItemCount() == 4 && strip.getChildCount() > 0, 10000);
        assertEquals("总长00:00:03", ((TextView) page.findViewById(R.id.tv_time_total)).getText().toString());

        VideoMarkEraseLayout preview = page.findViewById(R.id.erase_preview);
        // The test taps only once the red first frame is drawn at the centre.
        Ui.idleUntil(() -> Color.red(centre(preview)) > 200, 5000);
        // A down and an up at the same point make a tap, and one tap in the middle adds exactly
        // one erase box.
        touch(preview, MotionEvent.ACTION_DOWN, preview.getWidth() / 2f, preview.getHeight() / 2f);
        touch(preview, MotionEvent.ACTION_UP, preview.getWidth() / 2f, preview.getHeight() / 2f);
        assertEquals(1, preview.getMarkLayerCount());

        View seek = page.findViewById(R.id.rsb_seek);
        float y = seek.getHeight() / 2f;
        // Drags the range bar from x = 1, its left end, to half its width, moving the range start
        // into the 3 s clip.
        touch(seek, MotionEvent.ACTION_DOWN, 1, y);
        touch(seek, MotionEvent.ACTION_MOVE, seek.getWidth() / 2f, y);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() / 2f, y);
        assertEquals("00:00:01", ((TextView) page.findViewById(R.id.tv_time_current)).getText().toString());

        // The range starts at 1 s: the spot stays in the first second and is erased after it.
        page.findViewById(R.id.go_do).performClick();
        List<Bitmap> frames = composed(page);
        assertEquals(76, frames.size()); // 25 frames a second from 0 to 3 s, both included
        // Frame 0 is at 0 s, before the range, so the spot must still be white. Red has no blue,
        // so blue above 200 can only come from the spot.
        assertTrue(Color.blue(frames.get(0).getPixel(160, 120)) > 200); // white on red
        // Frame 50 is at 2 s (50 / 25), inside the range. White would have full red, so red below
        // 60 shows the spot was erased.
        assertTrue(Color.red(frames.get(50).getPixel(160, 120)) < 60); // blue
    }

    @Test
    public void anUnendedRangeErasesToTheEnd() throws Exception {
        VideoRemovePage page = open();
        VideoMarkEraseLayout preview = page.findViewById(R.id.erase_preview);
        Ui.idleUntil(() -> Color.red(centre(preview)) > 200, 5000);
        // Configures the layout directly rather than through the page's controls, so the test can
        // pin the case where the range end is still -1.
        preview.addEraseLayer();
        String out = new File(page.getFilesDir(), "out.mp4").getPath();
        preview.setOutputVideoPath(out);
        preview.setMarkFrameStartFrame(0, -1); // go tapped before the extraction has ended
        AtomicBoolean done = new AtomicBoolean();
        // Only onProcessFinished sets done. A failed run leaves done false, and the wait below
        // then runs to its 30 s limit.
        preview.setOnProcessStateListener(new VideoMarkEraseLayout.OnProcessStateListener() {
            @Override public void onProgress(String in, String out, int progress) {}
            @Override public void onProcessFailed(String in, String out, String message) {}
            @Override public void onProcessFinished(String in, String out) {
                done.set(true);
            }
        });
        preview.setInputVideoPath(page.getIntent().getStringExtra("picked_media_file"));
        // startProcess must accept this setup and return true before any output exists.
        assertTrue(preview.startProcess());
        Ui.idleUntil(done::get, 30000);
        List<Bitmap> frames = frames(out);
        // The last frame is at 3 s and yellow. Yellow has no blue while white has full blue, so
        // blue below 60 shows the erase reached the end despite the -1 end.
        assertTrue(Color.blue(frames.get(frames.size() - 1).getPixel(160, 120)) < 60); // yellow
    }

    @Test
    public void noEraseBoxIsRefused() throws Exception {
        VideoRemovePage page = open();
        // Gives the page half a second of looper time. Because nothing was tapped on the preview
        // there is no box, so go must be refused with a toast.
        Ui.idleFor(500);
        page.findViewById(R.id.go_do).performClick();
        assertEquals("尚未选取任何水印区域！", ShadowToast.getTextOfLatestToast());
    }
}
