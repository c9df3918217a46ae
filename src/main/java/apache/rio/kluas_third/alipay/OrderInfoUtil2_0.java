/*
 * Builds the parameter map of an app-pay order, turns it into the query string that is sent, and
 * signs the same pairs with an RSA private key. buildOrderParam keeps the map's insertion order
 * and URL-encodes each value, while getSign sorts the keys, signs the raw values and returns an
 * already encoded "sign=" pair that can be appended after "&".
 */
package apache.rio.kluas_third.alipay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and signs an Alipay app-pay order string on the client (used by AlipayUtils.ailiPayV2).
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, String notifyUrl, boolean rsa2) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", appId);
        // out_trade_no is the current time in milliseconds, so two maps built within the same
        // millisecond get the same number.
        map.put("biz_content", "{\"out_trade_no\":\"" + System.currentTimeMillis()
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp uses the device's default time zone; Locale.CHINA only fixes the digits
        // and symbols.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        map.put("version", "1.0");
        // With a null notifyUrl the key is left out entirely, so it appears in neither the query
        // string nor the signed content.
        if (notifyUrl != null) {
            map.put("notify_url", notifyUrl);
        }
        return map;
    }

    /** key=urlencoded(value) pairs joined by "&". */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value makes URLEncoder throw inside encode, which falls back to returning
            // null, and StringBuilder then appends the text "null".
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** "sign=" + the urlencoded RSA (SHA256 for rsa2, else SHA1) signature of the sorted raw pairs. */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys are sorted ascending before signing, e.g. app_id, biz_content, charset, method,
        // notify_url, sign_type, timestamp, version, whatever order the map itself keeps.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(map.get(key));
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalArgumentException("alipay sign failed", e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
