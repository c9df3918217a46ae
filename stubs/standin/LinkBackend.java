/*
 * Stand-in for the link processing server (not the server's code), host lyb.example: POST
 * /process/videoMarkRemove takes the app's envelope {"packageName", "content": AES(JSON with url),
 * "noAes", "cipher"} (link key), looks the share link up in data/cd/links.json and answers a plain
 * {"code", "msg", "data": "<video url>"}; GET /video/<file> serves the files of data/cd/video/.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class LinkBackend {
    static final String KEY = "LINK_AES_KEY_16B";
    private static final String HOST = "http://lyb.example:8080";
    private static final Path VIDEOS = StandInServer.DATA.resolve("cd").resolve("video");

    private LinkBackend() {
    }

    public static void install() {
        StandInServer.register(LinkBackend::handle, "lyb.example");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/video/")) {
            Path file = VIDEOS.resolve(path.substring("/video/".length())).normalize();
            if (file.startsWith(VIDEOS) && Files.isRegularFile(file)) {
                StandInServer.send(exchange, 200, "video/mp4", Files.readAllBytes(file));
            } else {
                StandInServer.send(exchange, 404, "text/plain", "not found: " + path);
            }
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !path.equals("/process/videoMarkRemove")) {
            StandInServer.send(exchange, 404, "text/plain", "no such api: " + path);
            return;
        }
        JsonObject req = CdBackend.decode(StandInServer.body(exchange), KEY);
        JsonObject reply;
        if (req == null) {
            reply = CdBackend.fail(400, "content missing or not decryptable");
        } else if (CdBackend.str(req, "url").isEmpty()) {
            reply = CdBackend.fail(400, "url required");
        } else {
            String video = resolve(CdBackend.str(req, "url"));
            reply = video == null ? CdBackend.fail(404, "link not recognised") : CdBackend.status(200, "ok");
            if (video != null) {
                reply.addProperty("data", video);
            }
        }
        StandInServer.send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    /** The video URL of the first table entry whose share link the given link starts with. */
    private static String resolve(String url) {
        for (JsonElement e : JsonParser.parseString(CdBackend.read("cd/links.json")).getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            if (url.trim().startsWith(entry.get("link").getAsString())) {
                return HOST + "/video/" + entry.get("video").getAsString();
            }
        }
        return null;
    }
}
