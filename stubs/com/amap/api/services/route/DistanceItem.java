/* Stand-in for the AMap search SDK's distance item (not the SDK's code). */
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId;
    private final float distance;

    DistanceItem(int originId, float distance) {
        this.originId = originId;
        this.distance = distance;
    }

    public int getOriginId() { return originId; }
    /** Metres. */
    public float getDistance() { return distance; }
}
