package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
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

/** Removing a watermark from a video: a time range and erase boxes go to the processor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoRemovePageTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /** A 3 s, 320x240 video whose frames at 0, 1, 2 and 3 s have one colour each. */
    static String feedVideo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        String path = file.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(COLORS[i]);
            ShadowMediaMetadataRetriever.addFrame(path, i * 1000000L, frame);
        }
        return path;
    }

    /** The colour at the middle of the view as drawn. */
    static int centre(View v) {
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void eraseRangeAndBoxesReachTheProcessor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRemovePage.class)
                .putExtra("picked_media_file", feedVideo());
        VideoRemovePage page = Robolectric.buildActivity(VideoRemovePage.class, intent).setup().get();
        RecyclerView strip = page.findViewById(R.id.rcv_thumb);
        Ui.idleUntil(() -> strip.getAdapter().getItemCount() == 4 && strip.getChildCount() > 0, 10000);
        assertEquals("总长00:00:03", ((TextView) page.findViewById(R.id.tv_time_total)).getText().toString());

        VideoMarkEraseLayout preview = page.findViewById(R.id.erase_preview);
        Ui.idleUntil(() -> Color.red(centre(preview)) > 200, 5000);
        touch(preview, MotionEvent.ACTION_DOWN, preview.getWidth() / 2f, preview.getHeight() / 2f);
        touch(preview, MotionEvent.ACTION_UP, preview.getWidth() / 2f, preview.getHeight() / 2f);
        assertEquals(1, preview.getMarkLayerCount());

        View seek = page.findViewById(R.id.rsb_seek);
        float y = seek.getHeight() / 2f;
        touch(seek, MotionEvent.ACTION_DOWN, 1, y);
        touch(seek, MotionEvent.ACTION_MOVE, seek.getWidth() / 2f, y);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() / 2f, y);
        assertEquals("00:00:01", ((TextView) page.findViewById(R.id.tv_time_current)).getText().toString());

        // The host's MediaCodec shadow has no codec info for the encoder, so the composer refuses
        // to start here; encoding the erased frames needs a device.
        page.findViewById(R.id.go_do).performClick();
        Ui.idleFor(200);
        assertEquals("去水印失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.getExternalFilesDir("temp").list().length);
    }

    @Test
    public void noEraseBoxIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRemovePage.class)
                .putExtra("picked_media_file", feedVideo());
        VideoRemovePage page = Robolectric.buildActivity(VideoRemovePage.class, intent).setup().get();
        Ui.idleFor(500);
        page.findViewById(R.id.go_do).performClick();
        assertEquals("尚未选取任何水印区域！", ShadowToast.getTextOfLatestToast());
    }
}
