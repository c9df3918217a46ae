/* Stand-in for the AMap map SDK's Circle (not the SDK's code). */
package com.amap.api.maps.model;

/**
 * This stub is read-only, and the SDK's setCenter, setRadius and colour setters are absent.
 */
public class Circle extends Overlay {
    private final CircleOptions options;

    public Circle(CircleOptions options, Runnable onChange) {
        super(onChange);
        this.options = options;
    }

    public LatLng getCenter() { return options.getCenter(); }
    public double getRadius() { return options.getRadius(); }
    public int getFillColor() { return options.getFillColor(); }
    public int getStrokeColor() { return options.getStrokeColor(); }
    public float getStrokeWidth() { return options.getStrokeWidth(); }
}
