/*
 * Stand-in for the ad-config server (not the service's code), host browser.example (the ad library's
 * TTConfig.ADV_HOST): ad placements (/Api/Appcomm/GetAllAdList_v2), app settings
 * (/Api/Appcomm/GetAppSet_v2), event records (/Api/Appcomm/InfoView_v2) and the policy-update check
 * (POST /Api/AppApi/Agreement). Placements, settings and policy come per app package from
 * data/ads/*.json. The GET calls must carry the sig the app makes (AES/ECB/PKCS5 with the shared
 * 16-character key, Base64, over "package,brand,model,os,device id,seconds") for the F_Package they
 * name, made within SIG_WINDOW_SECONDS. Replies are {"code":…,"msg":…,"data":…}; code 0 is success.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mineno.tools.http.aes.AESEncrypUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AdConfigBackend implements HttpHandler {
    static final String SIG_KEY = "ttlib-sig-key-16";
    static final long SIG_WINDOW_SECONDS = 300;

    /** Event records received, as "F_InfoId,F_Work,F_ErrCode", oldest first. */
    private static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<>());

    public static void install() {
        StandInServer.register(new AdConfigBackend(), "browser.example");
    }

    /** The event records received so far. */
    public static List<String> records() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = StandInServer.query(exchange);
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JsonObject reply;
        if ("POST".equals(method) && path.equals("/Api/AppApi/Agreement")) {
            reply = perPackage("ads/policy.json", q.get("package"));
        } else if (!"GET".equals(method) || !path.startsWith("/Api/Appcomm/")) {
            StandInServer.send(exchange, 404, "text/plain", "no such ad-config api: " + method + " " + path);
            return;
        } else if (!sigValid(q.get("sig"), q.get("F_Package"))) {
            reply = reply(401, "invalid sig", JsonNull.INSTANCE);
        } else if (path.equals("/Api/Appcomm/GetAllAdList_v2")) {
            reply = placements(q.get("F_Package"), q.get("itemCode"));
        } else if (path.equals("/Api/Appcomm/GetAppSet_v2")) {
            reply = perPackage("ads/app_settings.json", q.get("F_Package"));
        } else if (path.equals("/Api/Appcomm/InfoView_v2")) {
            reply = record(q.get("F_InfoId"), q.get("F_Work"), q.get("F_ErrCode"));
        } else {
            StandInServer.send(exchange, 404, "text/plain", "no such ad-config api: " + path);
            return;
        }
        StandInServer.send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    /** The placements of a package, all or those of one location (itemCode). */
    private static JsonObject placements(String pkg, String itemCode) throws IOException {
        JsonElement rows = table("ads/placements.json").get(pkg);
        JsonArray data = new JsonArray();
        if (rows != null) {
            for (JsonElement row : rows.getAsJsonArray()) {
                String location = row.getAsJsonObject().get("advert_location").getAsString();
                if (isEmpty(itemCode) || itemCode.equals(location)) {
                    data.add(row);
                }
            }
        }
        return reply(0, "ok", data);
    }

    private static JsonObject perPackage(String file, String pkg) throws IOException {
        if (isEmpty(pkg)) {
            return reply(400, "missing package", JsonNull.INSTANCE);
        }
        JsonElement data = table(file).get(pkg);
        return data == null ? reply(404, "unknown package " + pkg, JsonNull.INSTANCE) : reply(0, "ok", data);
    }

    private static JsonObject record(String infoId, String work, String errCode) {
        if (isEmpty(infoId) || !("1".equals(work) || "2".equals(work) || "4".equals(work) || "-1".equals(work))) {
            return reply(400, "bad record", JsonNull.INSTANCE);
        }
        RECORDS.add(infoId + "," + work + "," + (errCode == null ? "" : errCode));
        return reply(0, "ok", JsonNull.INSTANCE);
    }

    /** The sig decrypts to six comma-separated fields, names the package and is recent. */
    static boolean sigValid(String sig, String pkg) {
        if (isEmpty(sig) || isEmpty(pkg)) {
            return false;
        }
        try {
            String info = AESEncrypUtil.Decrypt(sig, SIG_KEY);
            String[] parts = info == null ? new String[0] : info.split(",", -1);
            if (parts.length != 6 || !parts[0].equals(pkg)) {
                return false;
            }
            long age = System.currentTimeMillis() / 1000 - Long.parseLong(parts[5]);
            return Math.abs(age) <= SIG_WINDOW_SECONDS;
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject table(String file) throws IOException {
        return JsonParser.parseString(StandInServer.data(file)).getAsJsonObject();
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }


    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
