/*
 * Feeds MediaPickerPage two image paths through a test ContentProvider registered under the
 * MediaStore authority, then walks the picker as the tools tab opens it. Next with nothing chosen
 * gives a hint and starts nothing. Two taps leave a single pick. Next then starts ImageAddPage
 * with the picked path and closes the picker. MediaPickerPage.start runs on a plain activity, and
 * the started intent is replayed into a built picker, since Robolectric only records started
 * activities.
 */
package com.mineno.tools.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.activity.ImageAddPage;
import com.mineno.tools.media.ui.MediaPickerPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The media picker: the device's pictures from the media store; one is picked and handed on. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerPageTest {

    /** The device's media store, holding what the test puts in it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider instance; rows
         * are returned in list order.
         */
        static final java.util.List<String> IMAGES = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes whatever columns the caller projected, yet each row holds only the
            // path. addRow therefore needs a one-column projection and throws
            // IllegalArgumentException otherwise.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only image URIs get rows; any other media query sees an empty cursor.
            if (uri.getPath().contains("/images/")) {
                for (String path : IMAGES) cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Creates a real two-byte file in the app's external files directory and returns its absolute
     * path, so the path the provider hands out exists on disk.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[]{(byte) 0xFF, (byte) 0xD8});
        }
        return f.getAbsolutePath();
    }

    @Test
    public void pickingAnImageOpensTheAddPageWithIt() throws Exception {
        String newest = photo("b.jpg"), older = photo("a.jpg");
        MediaStoreProvider.IMAGES.add(newest);
        MediaStoreProvider.IMAGES.add(older);
        // Registering under MediaStore.AUTHORITY routes the picker's media store queries to
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the tools tab's "add watermark to a picture" button
        Activity tools = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPickerPage.start(tools, 4098, false);
        MediaPickerPage picker = Robolectric.buildActivity(MediaPickerPage.class,
                shadowOf(tools).getNextStartedActivity()).setup().visible().get();
        RecyclerView grid = picker.findViewById(R.id.rv_medias);
        // The grid loads asynchronously; the test waits up to 5000 ms for both pictures.
        Ui.idleUntil(() -> grid.getChildCount() == 2, 5000);

        // nothing picked yet: a hint, no page
        picker.findViewById(R.id.next).performClick();
        assertEquals("请先选择一张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        grid.getChildAt(1).performClick();
        // Grid position 0 is the first row the provider returns, which is the newest picture added
        // above.
        grid.getChildAt(0).performClick(); // single choice: the second tap replaces the first
        Ui.idleFor(100);
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.rcv_picked)).getAdapter().getItemCount());
        picker.findViewById(R.id.next).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageAddPage.class.getName(), next.getComponent().getClassName());
        // The picked path is handed on in the picked_media_file extra, and it is the newest
        // picture because the last tap chose row 0.
        assertEquals(newest, next.getStringExtra("picked_media_file"));
        assertTrue(picker.isFinishing());
    }
}
