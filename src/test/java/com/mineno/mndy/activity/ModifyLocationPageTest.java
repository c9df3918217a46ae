/*
 * Robolectric tests of the page that sets the fake address. setUp grants location permission,
 * subscribes to the RxBus tag "UpdateFakeAddressData", creates the page and then feeds it a GPS
 * fix. The tests type queries into the input box, find result rows by their name text, and check
 * distances, the stored AddressData, the bus post, the toast and the map camera.
 */
package com.mineno.mndy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.blankj.rxbus.RxBus;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.data.AddressData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Changing the fake address: the page locates the user, searches places and stores the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLocationPageTest {
    /**
     * Collects every payload posted under the subscribed tag, so a test can check that exactly one
     * post happened.
     */
    private final List<String> posted = new ArrayList<>();
    private Application app;
    private ModifyLocationPage page;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The subscription is keyed by this test instance and removed in tearDown, so posts never
        // reach the instance of an earlier test.
        RxBus.getDefault().subscribe(this, "UpdateFakeAddressData", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                posted.add(s);
            }
        });
        page = Robolectric.buildActivity(ModifyLocationPage.class).setup().get();
        // The fix is fed in after the page is created, and idleFor(100) lets the page handle it
        // before rows are read.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.943997);  // at 朝阳公园
        fix.setLongitude(116.478431);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Ui.idleFor(100);
        rows = page.findViewById(R.id.rcv_data);
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unregister(this);
    }

    /**
     * Only rows the RecyclerView has laid out are searched, so a row scrolled out of view gives
     * null, just as a missing one does.
     */
    private View row(String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void searchingListsPlacesWithDistanceAndPickingOneStoresIt() throws Exception {
        // The page stored the simulated fix as its current location, matched to within 1e-9
        // degrees.
        assertEquals(39.943997, AddressData.getLocationData(app).getLatitude(), 1e-9);
        ((EditText) page.findViewById(R.id.input_box)).setText("公园");
        // The test waits for a row far down the list, so the asynchronous search has surely
        // finished.
        Ui.idleUntil(() -> row("人民公园") != null, 5000);

        // The distance is 0.00km because the fix was placed at that park itself. Distances are
        // shown with two decimals and "km".
        assertEquals("0.00km", ((TextView) row("朝阳公园").findViewById(R.id.dis)).getText().toString());
        assertEquals("北京市朝阳区朝阳公园南路1号", ((TextView) row("朝阳公园").findViewById(R.id.address)).getText().toString());
        String far = ((TextView) row("人民公园").findViewById(R.id.dis)).getText().toString();
        // The pattern accepts values from 1000.00 to 1099.99 km.
        assertTrue(far, far.matches("10\\d\\d\\.\\d\\dkm"));  // Beijing to Shanghai

        row("颐和园").performClick();
        Ui.idleFor(100);

        AddressData fake = AddressData.getFakeAddressData(app);
        assertEquals("颐和园", fake.getName());
        assertEquals("北京市海淀区新建宫门路19号", fake.getAddress());
        assertEquals(List.of("UpdateFakeAddressData"), posted);
        assertEquals("地址修改成功！", ShadowToast.getTextOfLatestToast());
        // Picking a row also moves the map camera to that place's coordinates.
        assertEquals(new LatLng(39.999982, 116.275461),
                ((MapView) page.findViewById(R.id.mapview)).getMap().getCameraPosition().target);
    }

    @Test
    public void aSearchWithoutResultsKeepsTheListAndSaysSo() throws Exception {
        ((EditText) page.findViewById(R.id.input_box)).setText("西站");
        // cancel_action is enabled once the input box holds text.
        Ui.idleUntil(() -> row("北京西站") != null, 5000);
        assertTrue(page.findViewById(R.id.cancel_action).isEnabled());

        ((EditText) page.findViewById(R.id.input_box)).setText("无此地点");
        // After a query with no results, the earlier rows stay on screen and nothing is stored as
        // the fake address.
        Ui.idleFor(100);

        assertEquals("当前暂无搜索数据，请换个地点搜索", ShadowToast.getTextOfLatestToast());
        assertNotNull(row("北京西站"));
        assertTrue(AddressData.getFakeAddressData(app).isEmpty());
    }
}
