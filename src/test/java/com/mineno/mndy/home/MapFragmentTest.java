/*
 * Hosts MapFragment inside a bare AppCompatActivity and checks the search box, the distance tool,
 * the map-type switch and the location prompt against the AMap instance taken from its MapView.
 * setUp fills the AppDisposition statics and initialises SuperPermission before any fragment
 * exists. Each test then calls open(), granting location permissions first only where the test
 * needs them. tap() sends a down/up pair through normal touch dispatch so the map receives real
 * clicks.
 */
package com.mineno.mndy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.julia.superpermission.SuperPermission;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.util.DistanceUtil;
import com.mineno.mndy.util.map.AppDisposition;
import com.mineno.mndy.util.map.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The map tab (it joins the home page in the home issue; here it runs in a plain activity, with the
 * statics that HomeActivity and the Application set): suggestions, measuring, map type, the location permission.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private Application app;
    private AppCompatActivity activity;
    private View root;
    private AMap map;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sets the same statics the home page and Application would, so the fragment finds its
        // context and preferences outside HomeActivity.
        AppDisposition.appContext = app;
        AppDisposition.mySharedPreferences = new MySharedPreferences();
        SuperPermission.init(app, app.getPackageName());
    }

    private void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the next lines
        // look them up. The idle then runs anything the fragment posted to the main looper while
        // it was created.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapFragment()).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        root = activity.findViewById(android.R.id.content);
        // This AMap handle is the object whose camera, markers and map type the tests assert on.
        map = ((MapView) root.findViewById(R.id.map)).getMap();
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneMovesTheMapThere() throws Exception {
        // Granted before open(), so the fragment starts with location access; the last assertion
        // of this test expects its ask view to be hidden.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open();
        ((EditText) root.findViewById(R.id.edInputCity)).setText("西站");
        RecyclerView list = root.findViewById(R.id.rvInputList);
        // Suggestions come back asynchronously; the test waits up to 5000 ms for the list's first
        // row.
        Ui.idleUntil(() -> list.getChildCount() > 0, 5000);

        assertEquals(View.VISIBLE, list.getVisibility());
        TextView first = list.getChildAt(0).findViewById(R.id.tvTipsName);
        assertEquals("北京西站", first.getText().toString());
        list.getChildAt(0).performClick();
        Ui.idleFor(200);

        assertEquals(View.GONE, list.getVisibility());
        assertEquals("北京西站", ((EditText) root.findViewById(R.id.edInputCity)).getText().toString());
        // Picking the first row closes the list, copies its name into the box and centres the
        // camera on that tip's point.
        assertEquals(new LatLng(39.894912, 116.321592), map.getCameraPosition().target);
        assertEquals(View.GONE, root.findViewById(R.id.tvDinWei).getVisibility());
    }

    @Test
    public void measuringTwoTapsLabelsTheDistanceAndSwitchingFlipsTheMapType() throws Exception {
        open();
        // Switches the fragment into measuring mode, so the following map taps place measurement
        // points.
        root.findViewById(R.id.tvDistance).performClick();
        MapView mapView = root.findViewById(R.id.map);
        tap(mapView, 40, 60);
        // The taps sit 40 px in from the left and right edges and 60 px from the top and bottom,
        // far enough apart to give a distance above zero.
        tap(mapView, mapView.getWidth() - 40, mapView.getHeight() - 60);
        // Two taps give three markers: the two end points and a label carrying the distance.
        Ui.idleUntil(() -> map.getMapScreenMarkers().size() == 3, 5000);

        List<Marker> markers = map.getMapScreenMarkers();
        LatLng a = markers.get(0).getPosition();
        LatLng b = markers.get(1).getPosition();
        long metres = Math.round(DistanceUtil.gpsDistance(a.latitude, a.longitude, b.latitude, b.longitude));
        assertTrue(metres > 0);
        // The label shows the whole-metre distance followed by ".0 m"; for example, points 1234.4
        // m apart are expected as "1234.0 m". The expected text comes from
        // DistanceUtil.gpsDistance on the same two marker positions.
        assertEquals(metres + ".0 m", markers.get(2).getTitle());

        int type = map.getMapType();
        root.findViewById(R.id.tvReal).performClick();
        // Only a change is asserted, whichever type the map started with.
        assertNotEquals(type, map.getMapType());
    }

    @Test
    public void withoutPermissionTheTabOffersToAskAndAsksOnTap() throws Exception {
        // No permission is granted in this test, so the fragment shows its ask view.
        open();
        View ask = root.findViewById(R.id.tvDinWei);
        assertEquals(View.VISIBLE, ask.getVisibility());

        ask.performClick();
        assertNotNull(Ui.dialog());
        // The confirm button lives in the permissions library's own layout, hence that library's R
        // class.
        Ui.dialog().findViewById(cn.torretia.permissions.R.id.tvOk).performClick();
        Ui.idleFor(100);

        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // requestedPermissions is an array, so it is wrapped in a list for the contains check.
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /**
     * Dispatches a down and an up at the same point 50 ms apart, which the view treats as a tap.
     * Going through dispatchTouchEvent lets the map's own listeners handle it.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
