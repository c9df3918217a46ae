/*
 * Immutable width and height pair: both are fixed by the constructor and have no setters, and
 * neither is range-checked, so zero or negative values pass through.
 */
package cn.vellavex.ttlib.model;

/**
 * Design size of a banner placement.
 */
public class BannerTypeModel {
    private final int width;
    private final int height;

    public BannerTypeModel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
