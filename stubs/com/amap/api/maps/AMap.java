/*
 * Stand-in for the AMap map SDK's AMap controller (not the SDK's code). It keeps the state the app
 * sets (camera, map type, overlays, my-location style, click listener) and asks its MapView to
 * redraw the placeholder map when that state changes.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Overlay;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Runnable redraw;
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    /** Starts on a default city, as the SDK does. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.39747), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildings = true;
    private boolean mapText = true;
    private boolean traffic;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    OnMapClickListener clickListener;

    AMap(Runnable redraw) {
        this.redraw = redraw;
    }

    /**
     * Buildings, map text and traffic are only stored; MapView draws none of them, unlike the
     * SDK's layers.
     */
    public void showBuildings(boolean show) { buildings = show; redraw.run(); }
    public void showMapText(boolean show) { mapText = show; redraw.run(); }
    public void setTrafficEnabled(boolean enabled) { traffic = enabled; redraw.run(); }
    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; redraw.run(); }
    public UiSettings getUiSettings() { return uiSettings; }
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * Only stored: no blue dot is drawn and no location is requested, unlike the SDK.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setOnMapClickListener(OnMapClickListener listener) { clickListener = listener; }
    public CameraPosition getCameraPosition() { return camera; }

    /** The stand-in's own approval texts: no map data stands behind it. */
    public String getTerrainApprovalNumber() { return "GS(0000)0000号"; }
    public String getMapContentApprovalNumber() { return "GS(0000)0001号"; }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        redraw.run();
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options, this::changed));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options, this::changed));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options, this::changed));
    }

    /** The markers shown now, oldest first. */
    public List<Marker> getMapScreenMarkers() {
        // Every visible marker is returned, even one off screen, whereas the SDK returns only
        // those in the visible area.
        List<Marker> shown = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && o.isVisible()) {
                shown.add((Marker) o);
            }
        }
        return shown;
    }

    private <T extends Overlay> T add(T overlay) {
        overlays.add(overlay);
        redraw.run();
        return overlay;
    }

    private void changed() {
        overlays.removeIf(Overlay::isRemoved);
        redraw.run();
    }
}
