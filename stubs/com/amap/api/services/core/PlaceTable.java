/*
 * Part of the AMap stand-ins (not the SDK's code): the small table of places that the search,
 * geocode and location stand-ins and the map web API backend work on. It is read once from
 * stubs/standin/data/map/places.json (relative to the project root, the working directory of
 * the tests and the start command).
 */
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlaceTable {
    /** A place farther than this (metres) from a point is not taken as that point's address. */
    public static final double CITY_RADIUS = 50_000;

    public static final class Place {
        public String id;
        public String name;
        public String type;
        public String province;
        public String city;
        public String citycode;
        public String district;
        public String adcode;
        public String street;
        public String number;
        public String address;
        public double lat;
        public double lon;

        /** True when the text names this place, its address, district or city. */
        public boolean matches(String keyword) {
            return contains(name, keyword) || contains(address, keyword) || contains(district, keyword)
                    || contains(city, keyword) || contains(type, keyword);
        }

        /** True when the text is this place's city name, city code or an adcode of its city. */
        public boolean inCity(String cityText) {
            return cityText.equals(city) || cityText.equals(citycode) || cityText.equals(adcode)
                    || city.startsWith(cityText) || (cityText.length() == 6 && adcode.startsWith(cityText.substring(0, 4)));
        }

        private static boolean contains(String field, String keyword) {
            return field != null && field.contains(keyword);
        }
    }

    private static List<Place> places;

    private PlaceTable() {
    }

    public static synchronized List<Place> all() throws IOException {
        if (places == null) {
            String json = new String(Files.readAllBytes(Paths.get("stubs", "standin", "data", "map", "places.json")), StandardCharsets.UTF_8);
            places = new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Place[].class)));
        }
        return places;
    }

    /** The nearest place within maxMetres, or null (also when the table can't be read). */
    public static Place nearest(double lat, double lon, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        try {
            for (Place p : all()) {
                double d = distance(lat, lon, p.lat, p.lon);
                if (d <= bestDistance) {
                    best = p;
                    bestDistance = d;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        return com.mineno.mndy.util.DistanceUtil.gpsDistance(lat1, lon1, lat2, lon2);
    }
}
