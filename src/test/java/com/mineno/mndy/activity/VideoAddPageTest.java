/*
 * Robolectric tests of the video marking page, run under RootAppImpl with the DeviceMedia shadows
 * for encoding and GPU work. Native graphics are used so frames hold real pixels. open starts the
 * page on the video from VideoRemovePageTest.feedVideo and waits until the frame strip has its
 * four items. The tests then pick a frame, or add a text layer and save, using that class's centre
 * and composed helpers to read pixels.
 */
package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.DeviceMedia;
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
import org.robolectric.annotation.GraphicsMode;


/** Adding marks to a video: frames fill the strip, a chosen frame shows, a text layer is composed into it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class, shadows = {DeviceMedia.Encoder.class, DeviceMedia.Gpu.class,
        DeviceMedia.GpuTime.class, DeviceMedia.Texture.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAddPageTest {
    private String video;

    @Before
    public void setUp() throws Exception {
        // The same video helper as the removal tests provides the picked file for each test.
        video = VideoRemovePageTest.feedVideo();
    }

    private VideoAddPage open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAddPage.class).putExtra("picked_media_file", video);
        VideoAddPage page = Robolectric.buildActivity(VideoAddPage.class, intent).setup().get();
        RecyclerView strip = page.findViewById(R.id.rcv_thumb);
        // The page is ready once the adapter holds four frames and at least one of them is laid
        // out.
        Ui.idleUntil(() -> strip.getAdapter().getItemCount() == 4 && strip.getChildCount() > 0, 10000);
        return page;
    }

    @Test
    public void framesFillTheStripAndAChosenFrameShows() throws Exception {
        VideoAddPage page = open();
        assertEquals("总长00:00:03", ((TextView) page.findViewById(R.id.tv_time_total)).getText().toString());
        RecyclerView strip = page.findViewById(R.id.rcv_thumb);
        // Child 2 is the third frame, which the page reports as 00:00:02 into the three-second
        // video.
        strip.getChildAt(2).performClick();
        VideoMarkAddLayout preview = page.findViewById(R.id.add_preview);
        // The preview is redrawn asynchronously, so the test waits until its centre pixel turns
        // blue above 200.
        Ui.idleUntil(() -> Color.blue(VideoRemovePageTest.centre(preview)) > 200, 5000);
        assertEquals("00:00:02", ((TextView) page.findViewById(R.id.tv_time_current)).getText().toString());
    }

    @Test
    public void textLayerIsComposedIntoTheVideo() throws Exception {
        VideoAddPage page = open();
        page.findViewById(R.id.func_text).performClick();
        VideoMarkAddLayout preview = page.findViewById(R.id.add_preview);
        // Tapping the text button creates a layer and gives it focus, and its id is then used to
        // read back the text.
        int layer = preview.getCurrentFocusLayerID();
        ((com.mineno.watermark.widget.TextBottomView) page.findViewById(R.id.widget_text)).setContent("工地记录");
        assertEquals("工地记录", preview.getMarkTextLayerText(layer));
        page.findViewById(R.id.save).performClick();
        // Saving composes the layers into the frames, and the first composed frame is checked.
        Bitmap first = VideoRemovePageTest.composed(page).get(0);
        int marked = 0; // pixels of the red frame that the text layer covers
        for (int x = 0; x < first.getWidth(); x++) {
            for (int y = 0; y < first.getHeight(); y++) {
                if (Color.green(first.getPixel(x, y)) > 128) marked++;
            }
        }
        assertTrue(marked > 400); // more than the white spot
    }
}
