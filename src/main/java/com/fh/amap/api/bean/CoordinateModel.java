/*
 * Gson target for the reverse-geocoding reply; fields are filled by matching their names to JSON
 * keys, so renaming one stops it from being parsed.
 */
package com.fh.amap.api.bean;

/**
 * Reply of reverse geocoding: regeocode.addressComponent holds the place's administrative parts.
 */
public class CoordinateModel {
    private String status;
    private String info;
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    @Override
    public String toString() {
        return "CoordinateModel{status=" + status + ", info=" + info + ", regeocode=" + regeocode + "}";
    }

    public static class Regeocode {
        private String formatted_address;
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }

        @Override
        public String toString() {
            // Prints only the address, so CoordinateModel's toString shows the address and not the
            // nested fields.
            return formatted_address;
        }
    }

    public static class AddressComponent {
        private String country;
        private String province;
        private String city;
        private String citycode;
        private String district;
        private String adcode;
    }
}
