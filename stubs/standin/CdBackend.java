/*
 * Stand-in for the app's own server (not the server's code), host cd.example: accounts (a visitor
 * made on appStart, sign-in by openid, user info, quit, cancel = delete), VIP plans from
 * data/cd/vip_plans.json, orders (createOrder makes an unpaid order; only payOrder, called by a
 * test itself, pays one and extends the buyer's VIP), feedback messages and the store-review status
 * per version code from data/cd/package_status.json. Accounts, orders and messages live in memory.
 * Wire format as the app fixes it: the request is {"packageName", "content": AES(JSON)} and a reply
 * is {"code", "msg", "data": AES(JSON of the payload)}, both with the app's AESEncrypUtil and key.
 */
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mineno.tools.http.aes.AESEncrypUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class CdBackend {
    static final String KEY = "AES_KEY_16_BYTES";
    private static final long DAY_MS = 24L * 3600 * 1000;

    /** One account; userType 0 is a visitor, 1 mobile, 2 WeChat, 3 QQ. */
    private static final class User {
        long id;
        int userType;
        String token;
        String nickname;
        String avatar;
        String openid;
        long vipUntil;
    }

    /** One order; paid only through payOrder. */
    public static final class Order {
        public final String orderNo;
        final long userId;
        final JsonObject plan;
        public boolean paid;

        Order(String orderNo, long userId, JsonObject plan) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.plan = plan;
        }
    }

    private static final Map<Long, User> USERS = new LinkedHashMap<>();
    private static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    private static final List<JsonObject> FEEDBACK = new ArrayList<>();
    private static long nextId = 10001;

    private CdBackend() {
    }

    public static void install() {
        StandInServer.register(CdBackend::handle, "cd.example");
    }

    /** Test hook: pays an unpaid order and gives its buyer the plan's days of VIP. */
    public static synchronized boolean payOrder(String orderNo) {
        Order order = ORDERS.get(orderNo);
        User user = order == null ? null : USERS.get(order.userId);
        if (order == null || order.paid || user == null) {
            return false;
        }
        order.paid = true;
        long from = Math.max(System.currentTimeMillis(), user.vipUntil);
        user.vipUntil = from + order.plan.get("days").getAsLong() * DAY_MS;
        return true;
    }

    /** The orders made so far, oldest first. */
    public static synchronized List<Order> orders() {
        return new ArrayList<>(ORDERS.values());
    }

    /** The feedback messages stored so far. */
    public static synchronized List<JsonObject> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject req = decode(StandInServer.body(exchange), KEY);
        JsonObject reply;
        if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith("/watermarks/")) {
            StandInServer.send(exchange, 404, "text/plain", "no such api: " + path);
            return;
        }
        if (req == null) {
            reply = fail(400, "content missing or not decryptable");
        } else {
            synchronized (CdBackend.class) {
                reply = answer(path, req);
            }
        }
        StandInServer.send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    private static JsonObject answer(String path, JsonObject req) {
        switch (path) {
            case "/watermarks/common/appStart": {
                User user = caller(req);
                return ok(user != null ? user : visitor());
            }
            case "/watermarks/common/packageStatus":
                return packageStatus(req);
            case "/watermarks/common/getVipInfo":
                return ok(plans());
            case "/watermarks/personal/login":
                return login(req);
            case "/watermarks/leavingMessage/addLeavingMessage":
                return feedback(req);
            default:
                break;
        }
        User user = caller(req);
        if (user == null) {
            return fail(401, "token invalid");
        }
        switch (path) {
            case "/watermarks/personal/getUserInfo":
                return ok(user);
            case "/watermarks/personal/quit":
                return ok(visitor());
            case "/watermarks/personal/cancel":
                return cancel(req, user);
            case "/watermarks/personal/createOrder":
                return createOrder(req, user);
            default:
                return fail(404, "no such api: " + path);
        }
    }

    /** The account whose id and token the request carries, or null. */
    private static User caller(JsonObject req) {
        if (!req.has("userId") || !req.has("token")) {
            return null;
        }
        User user = USERS.get(req.get("userId").getAsLong());
        return user != null && user.token.equals(req.get("token").getAsString()) ? user : null;
    }

    private static User newUser(int userType) {
        User user = new User();
        user.id = nextId++;
        user.userType = userType;
        user.token = UUID.randomUUID().toString().replace("-", "");
        USERS.put(user.id, user);
        return user;
    }

    private static User visitor() {
        User user = newUser(0);
        user.nickname = "游客" + user.id;
        return user;
    }

    private static JsonObject login(JsonObject req) {
        String openid = str(req, "openid");
        int userType = req.has("userType") ? req.get("userType").getAsInt() : 0;
        if (openid.isEmpty() || userType < 1 || userType > 3) {
            return fail(400, "openid and userType 1-3 required");
        }
        for (User user : USERS.values()) {
            if (openid.equals(user.openid) && user.userType == userType) {
                return ok(user);
            }
        }
        User user = newUser(userType);
        user.openid = openid;
        user.nickname = str(req, "nickname");
        user.avatar = str(req, "avatar");
        return ok(user);
    }

    private static JsonObject cancel(JsonObject req, User user) {
        JsonArray ids = req.has("ids") && req.get("ids").isJsonArray() ? req.getAsJsonArray("ids") : new JsonArray();
        if (ids.size() == 0) {
            return fail(400, "ids required");
        }
        for (JsonElement id : ids) {
            if (id.getAsLong() != user.id) {
                return fail(403, "only the own account can be deleted");
            }
        }
        USERS.remove(user.id);
        return ok("ok");
    }

    private static JsonObject createOrder(JsonObject req, User user) {
        int payType = req.has("payType") ? req.get("payType").getAsInt() : 0;
        JsonObject plan = null;
        for (JsonElement e : plans()) {
            if (req.has("goodsId") && e.getAsJsonObject().get("id").getAsLong() == req.get("goodsId").getAsLong()) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null || (payType != 1 && payType != 2)) {
            return fail(400, "unknown goodsId or payType");
        }
        Order order = new Order("CD" + System.currentTimeMillis() + ORDERS.size(), user.id, plan);
        ORDERS.put(order.orderNo, order);
        String price = plan.get("disPrice").getAsString();
        if (payType == 2) {
            String biz = "{\"out_trade_no\":\"" + order.orderNo + "\",\"total_amount\":\"" + price
                    + "\",\"subject\":\"" + plan.get("title").getAsString() + "\"}";
            // Unlike a real Alipay order string, which is signed with the merchant's RSA private
            // key, this one holds only a placeholder app_id, the method and biz_content, and its
            // sign is an unkeyed SHA-256 hex digest of those parameters, so it only has the shape
            // of one.
            String params = "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&biz_content=" + enc(biz);
            return ok(params + "&sign=" + sha256(params));
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
        wx.addProperty("mch_id", "YOUR_MCH_ID");
        wx.addProperty("prepay_id", order.orderNo);
        wx.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", sha256(wx.toString()));
        return ok(wx);
    }

    private static JsonObject feedback(JsonObject req) {
        if (str(req, "message").isEmpty()) {
            return fail(400, "message required");
        }
        JsonObject msg = new JsonObject();
        msg.add("userId", req.get("userId"));
        msg.addProperty("message", str(req, "message"));
        msg.addProperty("mobile", str(req, "mobile"));
        msg.addProperty("time", System.currentTimeMillis());
        FEEDBACK.add(msg);
        return ok(true);
    }

    private static JsonObject packageStatus(JsonObject req) {
        JsonObject table = JsonParser.parseString(read("cd/package_status.json")).getAsJsonObject();
        String code = req.has("code") ? req.get("code").getAsString() : "";
        return ok(table.has(code) && table.get(code).getAsBoolean());
    }

    private static JsonArray plans() {
        return JsonParser.parseString(read("cd/vip_plans.json")).getAsJsonArray();
    }

    private static JsonObject ok(Object payload) {
        JsonObject reply = status(200, "ok");
        if (payload instanceof User) {
            payload = userJson((User) payload);
        }
        if (payload != null) {
            reply.addProperty("data", AESEncrypUtil.Encrypt(new GsonBuilder().disableHtmlEscaping().create().toJson(payload), KEY));
        }
        return reply;
    }

    private static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("userType", user.userType);
        o.addProperty("token", user.token);
        o.addProperty("nickname", user.nickname);
        o.addProperty("avatar", user.avatar);
        boolean vip = user.vipUntil > System.currentTimeMillis();
        o.addProperty("vip", vip);
        o.addProperty("vipExpireDate", vip ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.vipUntil)) : null);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        return status(code, msg);
    }

    static JsonObject status(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The decrypted request content, or null when the body is not the app's envelope. */
    static JsonObject decode(String body, String key) {
        try {
            JsonObject env = JsonParser.parseString(body).getAsJsonObject();
            String plain = AESEncrypUtil.Decrypt(env.get("content").getAsString(), key);
            return plain == null ? null : JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static String read(String name) {
        try {
            return StandInServer.data(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
