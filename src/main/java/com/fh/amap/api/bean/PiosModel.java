/*
 * Gson-filled place record, read only through getters; every value is a string exactly as the
 * service sent it.
 */
package com.fh.amap.api.bean;

/**
 * One place of a nearby search; location is "lon,lat".
 */
public class PiosModel {
    private String id;
    private String name;
    private String location;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
