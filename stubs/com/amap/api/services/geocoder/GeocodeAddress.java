/* Stand-in for the AMap search SDK's geocode address (not the SDK's code). */
package com.amap.api.services.geocoder;

public class GeocodeAddress {
}
