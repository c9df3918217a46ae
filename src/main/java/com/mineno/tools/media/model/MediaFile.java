/*
 * Immutable description of one media item, built once through the constructor and compared by its
 * path alone.
 */
package com.mineno.tools.media.model;

/**
 * One image or video of the device's media store. type 0 is a video, 1 an image; duration is in
 * milliseconds (0 for images). Two entries are the same file when their paths are equal.
 */
public class MediaFile {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    private final String path;
    private final int type;
    private final long duration;

    public MediaFile(String path, int type, long duration) {
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        // Type and duration play no part, so the same path with a different duration still
        // matches; a null path matches nothing.
        return o instanceof MediaFile && path != null && path.equals(((MediaFile) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes only the path, so equal entries share a hash; a null path gives 0.
        return path == null ? 0 : path.hashCode();
    }
}
