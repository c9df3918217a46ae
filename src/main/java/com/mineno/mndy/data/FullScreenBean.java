/*
 * Immutable pair of a resource id and a path string for one full-screen watermark cell, both set
 * once in the constructor.
 */
package com.mineno.mndy.data;

/**
 * One cell of the full-screen watermark list: its preview image and the svg file it names
 * (empty for the "none" cell).
 */
public class FullScreenBean {
    private final int resourceId;
    private final String path;

    public FullScreenBean(int resourceId, String path) {
        this.resourceId = resourceId;
        this.path = path;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getPath() {
        return path;
    }
}
