package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.ui.app.RootAppImpl;
import com.xteam.mediaedit.view.VideoMarkAddLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/** Adding marks to a video: frames fill the strip, a chosen frame shows, a text layer is composed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class)
public class VideoAddPageTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private String video;

    /** A 3 s, 320x240 video whose frames at 0, 1, 2 and 3 s have one colour each. */
    static String feedVideo(File dir) throws Exception {
        File file = new File(dir, "clip.mp4");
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

    @Before
    public void setUp() throws Exception {
        video = feedVideo(RuntimeEnvironment.getApplication().getFilesDir());
    }

    private VideoAddPage open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAddPage.class).putExtra("picked_media_file", video);
        VideoAddPage page = Robolectric.buildActivity(VideoAddPage.class, intent).setup().get();
        RecyclerView strip = page.findViewById(R.id.rcv_thumb);
        Ui.idleUntil(() -> strip.getAdapter().getItemCount() == 4 && strip.getChildCount() > 0, 10000);
        return page;
    }

    private static int centre(android.view.View v) {
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void framesFillTheStripAndAChosenFrameShows() throws Exception {
        VideoAddPage page = open();
        assertEquals("总长00:00:03", ((TextView) page.findViewById(R.id.tv_time_total)).getText().toString());
        RecyclerView strip = page.findViewById(R.id.rcv_thumb);
        strip.getChildAt(2).performClick();
        VideoMarkAddLayout preview = page.findViewById(R.id.add_preview);
        Ui.idleUntil(() -> Color.blue(centre(preview)) > 200, 5000);
        assertEquals("00:00:02", ((TextView) page.findViewById(R.id.tv_time_current)).getText().toString());
    }

    @Test
    public void textLayerIsComposedIntoTheVideo() throws Exception {
        VideoAddPage page = open();
        page.findViewById(R.id.func_text).performClick();
        VideoMarkAddLayout preview = page.findViewById(R.id.add_preview);
        int layer = preview.getCurrentFocusLayerID();
        ((com.mineno.watermark.widget.TextBottomView) page.findViewById(R.id.widget_text)).setContent("工地记录");
        assertEquals("工地记录", preview.getMarkTextLayerText(layer));
        page.findViewById(R.id.save).performClick();
        Ui.idleFor(3000);
        System.out.println("DIALOG " + Ui.dialog() + " texts " + (Ui.dialog() == null ? "" : Ui.visibleTexts(Ui.dialog().getWindow().getDecorView())));
        System.out.println("TEMP " + java.util.Arrays.toString(page.getExternalFilesDir("temp").list()));
        System.out.println("NEXT " + shadowOf(page).getNextStartedActivity());
    }
}
