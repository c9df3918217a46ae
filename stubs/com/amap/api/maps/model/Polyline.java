/* Stand-in for the AMap map SDK's Polyline (not the SDK's code). */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline extends Overlay {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options, Runnable onChange) {
        super(onChange);
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.getPoints(); }
    public float getWidth() { return options.getWidth(); }
    public int getColor() { return options.getColor(); }
}
