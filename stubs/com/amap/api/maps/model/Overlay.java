/*
 * Part of the AMap map stand-in (not the SDK's code): what markers, circles and polylines share.
 * Each one tells its map to redraw when it changes or is removed.
 */
package com.amap.api.maps.model;

public abstract class Overlay {
    private final Runnable onChange;
    private boolean visible = true;
    private boolean removed;

    protected Overlay(Runnable onChange) {
        this.onChange = onChange;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        onChange.run();
    }
}
