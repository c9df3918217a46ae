/*
 * Stand-in for the map web API (not the service's code), host amap.example: reverse geocoding
 * (v3/geocode/regeo), GPS to map coordinate conversion (v3/assistant/coordinate/convert), nearby
 * places (v5/place/around) and weather (v3/weather/weatherInfo), worked out from the place table
 * (data/map/places.json) and the weather table (data/map/weather.json). Replies are JSON with
 * status "1", or status "0" and an infocode for a missing key or parameter.
 */
package standin;

import com.amap.api.services.core.PlaceTable;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MapApiBackend implements HttpHandler {

    public static void install() {
        StandInServer.register(new MapApiBackend(), "amap.example");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = StandInServer.query(exchange);
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        if (isEmpty(q.get("key"))) {
            reply = status("0", "INVALID_USER_KEY", "10001");
        } else if (path.endsWith("/v3/geocode/regeo")) {
            reply = need(q, "location") ? regeo(q.get("location")) : missing();
        } else if (path.endsWith("/v3/assistant/coordinate/convert")) {
            reply = need(q, "locations") ? convert(q.get("locations"), q.get("coordsys")) : missing();
        } else if (path.endsWith("/v5/place/around")) {
            reply = need(q, "location") ? around(q.get("keywords"), q.get("location"), q.get("radius")) : missing();
        } else if (path.endsWith("/v3/weather/weatherInfo")) {
            reply = need(q, "city") ? weather(q.get("city"), "all".equals(q.get("extensions"))) : missing();
        } else {
            StandInServer.send(exchange, 404, "text/plain", "no such map api: " + path);
            return;
        }
        StandInServer.send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    private static JsonObject regeo(String location) {
        double[] p = lonLat(location);
        JsonObject regeocode = new JsonObject();
        PlaceTable.Place place = p == null ? null : PlaceTable.nearest(p[1], p[0], PlaceTable.CITY_RADIUS);
        if (place == null) {
            regeocode.addProperty("formatted_address", "");
        } else {
            regeocode.addProperty("formatted_address", place.province + place.city + place.district + place.address + place.name);
            JsonObject c = new JsonObject();
            c.addProperty("country", "中国");
            c.addProperty("province", place.province);
            c.addProperty("city", place.city);
            c.addProperty("citycode", place.citycode);
            c.addProperty("district", place.district);
            c.addProperty("adcode", place.adcode);
            regeocode.add("addressComponent", c);
        }
        JsonObject reply = status("1", "OK", "10000");
        reply.add("regeocode", regeocode);
        return reply;
    }

    private static JsonObject convert(String locations, String coordsys) {
        List<String> out = new ArrayList<>();
        for (String one : locations.split("\\|")) {
            double[] p = lonLat(one);
            if (p == null) {
                return status("0", "INVALID_PARAMS", "20000");
            }
            double[] m = "gps".equals(coordsys) ? gpsToMap(p[1], p[0]) : new double[]{p[1], p[0]};
            out.add(String.format(Locale.US, "%.6f,%.6f", m[1], m[0]));
        }
        JsonObject reply = status("1", "ok", "10000");
        reply.addProperty("locations", String.join(";", out));
        return reply;
    }

    private static JsonObject around(String keywords, String location, String radiusText) throws IOException {
        double[] p = lonLat(location);
        if (p == null) {
            return status("0", "INVALID_PARAMS", "20000");
        }
        double radius = isEmpty(radiusText) ? 5000 : Double.parseDouble(radiusText);
        List<PlaceTable.Place> found = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.all()) {
            if ((isEmpty(keywords) || place.matches(keywords)) && dist(p, place) <= radius) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(dist(p, a), dist(p, b)));
        JsonArray pois = new JsonArray();
        for (PlaceTable.Place place : found) {
            JsonObject poi = new JsonObject();
            poi.addProperty("id", place.id);
            poi.addProperty("name", place.name);
            poi.addProperty("type", place.type);
            poi.addProperty("location", String.format(Locale.US, "%.6f,%.6f", place.lon, place.lat));
            poi.addProperty("address", place.address);
            poi.addProperty("pname", place.province);
            poi.addProperty("cityname", place.city);
            poi.addProperty("adname", place.district);
            poi.addProperty("adcode", place.adcode);
            poi.addProperty("distance", String.valueOf(Math.round(dist(p, place))));
            pois.add(poi);
        }
        JsonObject reply = status("1", "OK", "10000");
        reply.addProperty("count", String.valueOf(pois.size()));
        reply.add("pois", pois);
        return reply;
    }

    private static JsonObject weather(String city, boolean forecast) throws IOException {
        JsonObject row = null;
        for (JsonElement e : new Gson().fromJson(StandInServer.data("map/weather.json"), JsonArray.class)) {
            JsonObject w = e.getAsJsonObject();
            String adcode = w.get("adcode").getAsString();
            boolean byCode = city.length() == 6 && (city.equals(adcode) || (city.substring(0, 4) + "00").equals(adcode)
                    || (city.substring(0, 2) + "0000").equals(adcode));
            if (byCode || w.get("city").getAsString().startsWith(city)) {
                row = w;
                break;
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        JsonArray list = new JsonArray();
        if (row != null && !forecast) {
            JsonObject live = row.deepCopy();
            live.remove("casts");
            live.addProperty("reporttime", now);
            list.add(live);
        } else if (row != null) {
            JsonObject f = new JsonObject();
            f.add("province", row.get("province"));
            f.add("city", row.get("city"));
            f.add("adcode", row.get("adcode"));
            f.addProperty("reporttime", now);
            JsonArray casts = new JsonArray();
            Calendar day = Calendar.getInstance();
            for (JsonElement c : row.getAsJsonArray("casts")) {
                JsonObject cast = c.getAsJsonObject().deepCopy();
                cast.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
                cast.addProperty("week", String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
                casts.add(cast);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            f.add("casts", casts);
            list.add(f);
        }
        JsonObject reply = status("1", "OK", "10000");
        reply.addProperty("count", String.valueOf(list.size()));
        reply.add(forecast ? "forecasts" : "lives", list);
        return reply;
    }

    /** WGS-84 (GPS) to the map's GCJ-02 coordinates; outside China they stay as they are. */
    private static double[] gpsToMap(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(lat);
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0 / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = dLon * 180.0 / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    /** "lon,lat" → {lon, lat}, or null. */
    private static double[] lonLat(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double dist(double[] lonLat, PlaceTable.Place place) {
        return PlaceTable.distance(lonLat[1], lonLat[0], place.lat, place.lon);
    }

    private static JsonObject status(String status, String info, String infocode) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.addProperty("infocode", infocode);
        return o;
    }

    private static JsonObject missing() {
        return status("0", "MISSING_REQUIRED_PARAMS", "20001");
    }

    private static boolean need(Map<String, String> q, String name) {
        return !isEmpty(q.get(name));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
