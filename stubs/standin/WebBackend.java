/*
 * Stand-in for the plain web hosts the app opens (not the app's code): the policy pages
 * (www.policy-host.example), the customer-service chat page (oss.chatservice.example) and the
 * download host of APK banners (download.example). It serves the files under
 * stubs/standin/data/web/<host>/<path> as they are ("/" is index.html); anything else is 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class WebBackend {
    private static final Path ROOT = StandInServer.DATA.resolve("web");

    private WebBackend() {
    }

    public static void install() {
        StandInServer.register(WebBackend::handle, "www.policy-host.example", "oss.chatservice.example", "download.example");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getRequestURI().getHost();
        }
        host = host.replaceFirst(":.*", "");
        String path = exchange.getRequestURI().getPath();
        if (path == null || path.isEmpty() || path.endsWith("/")) {
            path = (path == null ? "/" : path) + "index.html";
        }
        Path hostDir = ROOT.resolve(host).normalize();
        Path file = hostDir.resolve(path.substring(1)).normalize();
        if (!file.startsWith(hostDir) || !Files.isRegularFile(file)) {
            StandInServer.send(exchange, 404, "text/plain", "not found: " + path);
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        StandInServer.send(exchange, 200, type, Files.readAllBytes(file));
    }
}
