/*
 * Checks three shared widgets in isolation on a fixed-size FrameLayout. The first is
 * AbsRecycleAdapter's choice mode and click reporting, using a small Checkable item type. The
 * second is BannerAdapter in a ViewPager2 started mid-range, where clicks report the real image
 * index. The third is RangeSeekBar's thumb fractions under synthetic drags. Each list or pager is
 * attached to the activity's content and the main looper is idled before views are looked up,
 * since RecyclerView creates child views only during a layout pass.
 */
package com.mineno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.ui.adapter.AbsRecycleAdapter;
import com.mineno.ui.adapter.BannerAdapter;
import com.mineno.ui.widget.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list, pager and range widgets the pages build on. */
@RunWith(RobolectricTestRunner.class)
public class ListAndPagerTest {

    private AppCompatActivity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new FrameLayout(activity);
        // A fixed 720×1280 root gives the lists and pagers a known size, so they lay out rows
        // without depending on the device's screen.
        activity.setContentView(root, new ViewGroup.LayoutParams(720, 1280));
    }

    /** A colour swatch as the colour pickers keep them (ColorInfo, StyleInfo, SearchData...). */
    static class Item implements Checkable {
        /**
         * The adapter reads and writes this flag through Checkable, so the test can check choice
         * state on the same objects it handed over.
         */
        boolean checked;

        public void setChecked(boolean c) {
            checked = c;
        }

        public boolean isChecked() {
            return checked;
        }

        public void toggle() {
            checked = !checked;
        }
    }

    /**
     * Renders each item as the platform's one-line text row showing "on" or "off", so the checked
     * state can be read off the screen.
     */
    static class ItemAdapter extends AbsRecycleAdapter<Item> {
        @Override
        public int getLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(VH holder, Item data, int position) {
            holder.setText(android.R.id.text1, data.isChecked() ? "on" : "off");
        }
    }

    @Test
    public void singleChoiceKeepsOneItemCheckedAndReportsTheClick() throws Exception {
        List<Item> items = Arrays.asList(new Item(), new Item(), new Item());
        ItemAdapter adapter = new ItemAdapter();
        // With mode 1 the adapter behaves as single choice, as the assertions below show: checking
        // one item clears the others.
        adapter.setChoiceMode(1);
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((position, view) -> clicks.add(position));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(720, 1280));
        // The adapter gets a copy of the list but the same Item objects, so checked state is read
        // back through items.
        adapter.addData(new ArrayList<>(items));
        // Item 0 starts checked, so the click on item 2 must also clear it.
        adapter.setItemChecked(0, true);
        Ui.idleFor(100);

        // findViewHolderForAdapterPosition needs the rows to be laid out, which the idle above
        // ensures.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Ui.idleFor(100);

        assertEquals(Arrays.asList(2), clicks);
        assertFalse(items.get(0).isChecked());
        assertFalse(items.get(1).isChecked());
        assertTrue(items.get(2).isChecked());
        // visibleTexts reads the rows' texts in order, so index 2 is the third row's re-bound
        // text.
        assertEquals("on", Ui.visibleTexts(list).get(2));

        // without the choice mode a click only reports
        adapter.setChoiceMode(0);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(items.get(2).isChecked());
        assertFalse(items.get(1).isChecked());
        assertEquals(Arrays.asList(2, 1), clicks);
    }

    @Test
    public void endlessBannerReportsTheRealImageIndex() throws Exception {
        ViewPager2 pager = new ViewPager2(activity);
        root.addView(pager, new FrameLayout.LayoutParams(720, 300));
        BannerAdapter adapter = new BannerAdapter(Arrays.asList(R.drawable.image_v_01, R.drawable.image_v_02));
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnBannerItemClickListener(clicks::add);
        pager.setAdapter(adapter);
        // Starts at Integer.MAX_VALUE / 2, which is 1073741823, far from either end of the
        // positions.
        pager.setCurrentItem(Integer.MAX_VALUE / 2, false);
        Ui.idleFor(100);

        currentPage(pager).performClick();
        pager.setCurrentItem(Integer.MAX_VALUE / 2 + 1, false);
        Ui.idleFor(100);
        currentPage(pager).performClick();
        pager.setCurrentItem(Integer.MAX_VALUE / 2 + 2, false);
        Ui.idleFor(100);
        // The three clicks happen at positions 1073741823, 1073741824 and 1073741825, and the
        // expected indices are those positions modulo the two images: 1, 0, 1.
        currentPage(pager).performClick();

        // MAX_VALUE / 2 is odd: the second image shows first, then the first, then the second again
        assertEquals(Arrays.asList(1, 0, 1), clicks);
    }

    private static View currentPage(ViewPager2 pager) {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, which this cast
        // relies on.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        // findViewHolderForAdapterPosition yields null for a page not yet laid out, so the test
        // idles after each setCurrentItem before calling this.
        return inner.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    @Test
    public void rangeSeekBarThumbsGiveTheirFractionsAndNeverCross() {
        RangeSeekBar bar = new RangeSeekBar(activity);
        bar.setDrawable(new ColorDrawable(0xFFCCCCCC), new ColorDrawable(0xFFFF7A1A),
                new ColorDrawable(0xFFFFFFFF), new ColorDrawable(0xFFFFFFFF));
        // With 40 px thumbs on a 500 px bar, the thumb centres travel from 20 to 480, a 460 px
        // track against which the fractions below are computed.
        bar.setThumbSize(40, 40);
        // Filled by the listener with the latest start and end fractions, each from 0 to 1.
        double[] range = new double[2];
        bar.setOnSeekBarChangeListener(new RangeSeekBar.OnSeekBarChangeListener() {
            public void onProgressBefore() {
            }

            public void onProgressChanged(RangeSeekBar seekBar, double start, double end) {
                range[0] = start;
                range[1] = end;
            }

            public void onProgressAfter() {
            }
        });
        // A height spec of 0 is an unspecified spec, letting the bar choose its own height from
        // the thumb size.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 500, bar.getMeasuredHeight());
        float y = 50; // thumbs sit 30..70 px from the top

        // low thumb (centre 20) to 135: (135 - 20) / 460 = 0.25; high stays at 1.0
        drag(bar, 20, 135, y);
        assertEquals(0.25, range[0], 1e-9);
        assertEquals(1.0, range[1], 1e-9);

        // high thumb (centre 480) dragged left of the low one pulls it along
        drag(bar, 480, 66, y);
        // The high thumb dropped at 66 sits at (66 − 20) / 460 = 0.1, and the low thumb, pulled
        // along, reports the same value.
        assertEquals(0.1, range[0], 1e-9);
        assertEquals(0.1, range[1], 1e-9);

        // where they overlap the low thumb is taken; past the right end both go to the end
        drag(bar, 66, 600, y);
        // Both centres clamp at 480, giving (480 − 20) / 460 = 1.0.
        assertEquals(1.0, range[0], 1e-9);
        assertEquals(1.0, range[1], 1e-9);
    }

    /**
     * Feeds down, move and up straight to onTouchEvent 10 ms apart, bypassing dispatch, so only
     * the bar's own touch handling runs. The single move jumps the thumb to its target.
     */
    private static void drag(View v, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
