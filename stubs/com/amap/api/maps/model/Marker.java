/* Stand-in for the AMap map SDK's Marker (not the SDK's code). */
package com.amap.api.maps.model;

public class Marker extends Overlay {
    private final MarkerOptions options;

    public Marker(MarkerOptions options, Runnable onChange) {
        super(onChange);
        this.options = options;
    }

    public MarkerOptions getOptions() { return options; }
    public LatLng getPosition() { return options.getPosition(); }
    public String getTitle() { return options.getTitle(); }
}
