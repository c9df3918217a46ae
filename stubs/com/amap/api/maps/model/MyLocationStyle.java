/* Stand-in for the AMap map SDK's MyLocationStyle (not the SDK's code): keeps the blue-dot type. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
