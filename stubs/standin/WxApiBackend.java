/*
 * Stand-in for WeChat's web API (not WeChat's code), host api.weixin.qq.com, as WxMgr calls it:
 * GET /sns/oauth2/access_token (grant_type=authorization_code, appid, secret, code) swaps a one-time
 * auth code for an access token and openid; GET /sns/userinfo (access_token, openid) answers the
 * account's profile. Errors come back as WeChat's {"errcode", "errmsg"}. The WeChat app that would
 * hand out auth codes is absent: issueCode() stands for it (a test's own call). Data in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WxApiBackend {
    private static final long TOKEN_S = 7200;

    /** A WeChat account as the user info reply shows it. */
    private static final class Account {
        String appId;
        String openid;
        String nickname;
    }

    private static final Map<String, Account> CODES = new HashMap<>();
    private static final Map<String, Account> TOKENS = new HashMap<>();

    private WxApiBackend() {
    }

    public static void install() {
        StandInServer.register(WxApiBackend::handle, "api.weixin.qq.com");
    }

    /** What the WeChat app does when its user agrees to sign in to appId: a one-time auth code. */
    public static synchronized String issueCode(String appId, String nickname) {
        Account account = new Account();
        account.appId = appId;
        account.nickname = nickname;
        account.openid = "o" + UUID.nameUUIDFromBytes((appId + "/" + nickname).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        String code = UUID.randomUUID().toString().replace("-", "");
        CODES.put(code, account);
        return code;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = StandInServer.query(exchange);
        JsonObject reply;
        synchronized (WxApiBackend.class) {
            if (path.equals("/sns/oauth2/access_token")) {
                reply = accessToken(q);
            } else if (path.equals("/sns/userinfo")) {
                reply = userInfo(q);
            } else {
                reply = error(40066, "invalid url");
            }
        }
        StandInServer.send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    private static JsonObject accessToken(Map<String, String> q) {
        if (!"authorization_code".equals(q.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        Account account = CODES.get(q.get("code"));
        if (account == null || !account.appId.equals(q.get("appid"))) {
            return error(40029, "invalid code");
        }
        CODES.remove(q.get("code"));
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, account);
        JsonObject json = new JsonObject();
        json.addProperty("access_token", token);
        json.addProperty("expires_in", TOKEN_S);
        json.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        json.addProperty("openid", account.openid);
        json.addProperty("scope", "snsapi_userinfo");
        return json;
    }

    private static JsonObject userInfo(Map<String, String> q) {
        Account account = TOKENS.get(q.get("access_token"));
        if (account == null || !account.openid.equals(q.get("openid"))) {
            return error(40001, "invalid credential, access_token is invalid");
        }
        JsonObject json = new JsonObject();
        json.addProperty("openid", account.openid);
        json.addProperty("nickname", account.nickname);
        json.addProperty("sex", 0);
        json.addProperty("province", "");
        json.addProperty("city", "");
        json.addProperty("country", "");
        json.addProperty("headimgurl", "");
        json.add("privilege", new JsonArray());
        return json;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("errcode", code);
        json.addProperty("errmsg", msg);
        return json;
    }
}
