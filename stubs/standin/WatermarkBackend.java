/*
 * Stand-in for the watermark template backend (not the service's code). newwater.example answers
 * the API under /LR_WaterMark/AppData/: the template categories (GetWM_CategoryList), a category's
 * templates (GetDetailListByItemIdAll), the doodle textures (GetTuyaDetailList: the templates of
 * the "涂鸦专用" category) and the collage templates (GetPintuDetailList: those of isPintu
 * categories), from data/watermark/categories.json and templates.json. Templates are listed when
 * enabled, not deleted, changed after lastTime and made for the asking version code, sorted by
 * F_SortCode. Replies are {"error_code", "msg", "data"}; a missing appName or versioncode gives
 * error_code 400. watermark.example and pintu.example serve the template and texture files, and
 * assets.example the previews, all from data/watermark/files/.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class WatermarkBackend {
    private static final String API = "/LR_WaterMark/AppData/";
    private static final Path FILES = StandInServer.DATA.resolve("watermark/files");

    private WatermarkBackend() {
    }

    public static void install() {
        StandInServer.register(WatermarkBackend::api, "newwater.example");
        StandInServer.register(WatermarkBackend::file, "watermark.example", "pintu.example", "assets.example");
    }

    private static void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = StandInServer.query(exchange);
        String name = path.startsWith(API) ? path.substring(API.length()) : "";
        JsonArray categories = new Gson().fromJson(StandInServer.data("watermark/categories.json"), JsonArray.class);
        JsonElement data;
        if (!name.matches("GetWM_CategoryList|GetDetailListByItemIdAll|GetTuyaDetailList|GetPintuDetailList")) {
            StandInServer.send(exchange, 404, "text/plain", "no such watermark api: " + path);
            return;
        } else if (isEmpty(q.get("appName")) || !q.getOrDefault("versioncode", "").matches("\\d+")) {
            reply(exchange, 400, "appName and versioncode are required", new JsonArray());
            return;
        } else if (name.equals("GetWM_CategoryList")) {
            data = categories;
        } else if (name.equals("GetDetailListByItemIdAll")) {
            String itemId = q.getOrDefault("itemId", "");
            data = templates(q, c -> itemId.equals(c.get("value").getAsString()), categories);
        } else if (name.equals("GetTuyaDetailList")) {
            data = templates(q, c -> "涂鸦专用".equals(c.get("name").getAsString()), categories);
        } else {
            data = templates(q, c -> c.get("isPintu").getAsInt() == 1, categories);
        }
        reply(exchange, 200, "ok", data);
    }

    private static JsonArray templates(Map<String, String> q, Predicate<JsonObject> category, JsonArray categories)
            throws IOException {
        List<String> items = new ArrayList<>();
        for (JsonElement c : categories) {
            if (category.test(c.getAsJsonObject())) {
                items.add(c.getAsJsonObject().get("value").getAsString());
            }
        }
        String lastTime = q.getOrDefault("lastTime", "");
        int version = Integer.parseInt(q.get("versioncode"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : new Gson().fromJson(StandInServer.data("watermark/templates.json"), JsonArray.class)) {
            JsonObject t = e.getAsJsonObject();
            if (items.contains(t.get("F_ItemId").getAsString())
                    && t.get("F_EnabledMark").getAsInt() == 1 && t.get("F_DeleteMark").getAsInt() == 0
                    && t.get("F_ModifyDate").getAsString().compareTo(lastTime) > 0
                    && t.get("F_VersionCodeMin").getAsInt() <= version && version <= t.get("F_VersionCodeMax").getAsInt()) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparingInt(t -> t.get("F_SortCode").getAsInt()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static void reply(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        StandInServer.send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    private static void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = FILES.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(FILES) || !Files.isRegularFile(file)) {
            StandInServer.send(exchange, 404, "text/plain", "not found: " + path);
            return;
        }
        String type = path.endsWith(".svg") ? "image/svg+xml" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        StandInServer.send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
