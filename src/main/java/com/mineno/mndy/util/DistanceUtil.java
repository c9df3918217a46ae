/*
 * Computes the distance in metres between two latitude and longitude points on a sphere.
 */
package com.mineno.mndy.util;

/**
 * Distances between two positions given in degrees.
 */
public class DistanceUtil {

    /**
     * Great-circle (haversine) distance in metres.
     */
    public static double gpsDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // 6371008.8 is the mean Earth radius in metres; two points one degree of latitude apart
        // give about 111195 m.
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }
}
