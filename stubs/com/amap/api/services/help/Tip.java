/* Stand-in for the AMap search SDK's input tip (not the SDK's code). */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private String poiID;
    private String name;
    private String address;
    private String adcode;
    private String district;
    private LatLonPoint point;

    Tip(String poiID, String name, String address, String adcode, String district, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name;
        this.address = address;
        this.adcode = adcode;
        this.district = district;
        this.point = point;
    }

    public String getPoiID() { return poiID; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getAdcode() { return adcode; }
    public String getDistrict() { return district; }
    public LatLonPoint getPoint() { return point; }

    @Override
    public String toString() {
        return "name:" + name + " district:" + district + " adcode:" + adcode;
    }
}
