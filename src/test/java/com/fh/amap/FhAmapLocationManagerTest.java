/*
 * Tests the web queries of FhAmapLocationManager. A network fix is turned into a reverse-geocoded
 * address. Missing location permission makes both queries fail with code 200 at once. A nearby
 * keyword search returns only places within its radius. The manager comes from getInstance, so
 * tearDown calls destory to stop it between tests. One callback funnels every outcome into
 * answers, and each test casts the entries to the kind it expects.
 */
package com.fh.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fh.amap.api.bean.CoordinateModel;
import com.fh.amap.map.utils.FhAmapLocationManager;
import com.mineno.mndy.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The location manager's web jobs against the map web API stand-in: address of a fix, nearby places. */
@RunWith(RobolectricTestRunner.class)
public class FhAmapLocationManagerTest {
    /**
     * Holds CoordinateModel for web address lookups, AMapLocation for device fixes, and the
     * Integer code on failure.
     */
    private final List<Object> answers = new ArrayList<>();
    private Application app;
    private FhAmapLocationManager manager;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        manager = FhAmapLocationManager.getInstance(app);
    }

    @After
    public void tearDown() {
        manager.destory();
    }

    private final FhAmapLocationManager.OnResultCallBack callBack = new FhAmapLocationManager.OnResultCallBack() {
        @Override
        public void onSucceed(CoordinateModel coordinateModel) {
            answers.add(coordinateModel);
        }

        @Override
        public void onSucceed(AMapLocation aMapLocation) {
            answers.add(aMapLocation);
        }

        @Override
        public void onFailed(int code, String msg) {
            answers.add(code);
        }
    };

    @Test
    public void aGpsFixIsTurnedIntoItsAddress() throws Exception {
        // Both location permissions are granted, and the network provider is enabled so the fix
        // below can be delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        // The query starts before the fix is simulated, so the manager must already be listening
        // when the location arrives.
        manager.queryCurrentLocationByWebName(callBack);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9017);   // GPS (WGS-84) position of the square; the map's coordinates differ by ~600 m
        fix.setLongitude(116.3915);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // The reverse-geocode reply comes from StandInServer asynchronously, so the looper is
        // idled for up to 10 s.
        Ui.idleUntil(() -> !answers.isEmpty(), 10000);

        CoordinateModel model = (CoordinateModel) answers.get(0);
        assertTrue(model.getRegeocode().getAddressComponent() != null);
        // Passing the regeocode as the message prints it if the address check fails.
        assertTrue(String.valueOf(model.getRegeocode()), model.getRegeocode().toString().contains("东城区东长安街天安门广场"));
    }

    @Test
    public void withoutPermissionTheQueryFailsWith200() throws Exception {
        // No permission is granted in this test. Both calls answer synchronously, adding one 200
        // each before the assertion.
        manager.queryCurrentLocationByWebName(callBack);
        manager.queryCurrentLocation(callBack);
        assertEquals(List.of(200, 200), answers);
    }

    @Test
    public void nearbySearchListsPlacesAroundThePointWithTheirPosition() throws Exception {
        List<PoiItem> found = new ArrayList<>();
        // The arguments are the keyword, an empty second string and the center point of the
        // search.
        manager.startSearch("公园", "", new LatLonPoint(39.94, 116.47), new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // Code 1000 is expected along with the result list.
                assertEquals(1000, code);
                found.addAll(result.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        Ui.idleUntil(() -> !found.isEmpty(), 10000);

        // 朝阳公园 is 1 km away; the other parks of the table are farther than the search radius
        assertEquals(1, found.size());
        assertEquals("朝阳公园", found.get(0).getTitle());
        // The position is checked to within 1e-6 degrees, so it must match the server's
        // coordinates to the sixth decimal place.
        assertEquals(39.943997, found.get(0).getLatLonPoint().getLatitude(), 1e-6);
        assertEquals(116.478431, found.get(0).getLatLonPoint().getLongitude(), 1e-6);
    }
}
