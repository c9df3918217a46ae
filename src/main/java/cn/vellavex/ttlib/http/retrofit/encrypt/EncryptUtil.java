/*
 * Wraps AESEncrypUtil with this library's own fixed key.
 */
package cn.vellavex.ttlib.http.retrofit.encrypt;

import com.mineno.tools.http.aes.AESEncrypUtil;

/**
 * Makes the "sig" of the ad-config requests: the app's AES scheme (AESEncrypUtil: AES/ECB/PKCS5,
 * Base64 without line breaks) with the ad library's 16-character key.
 */
public class EncryptUtil {
    private static final String KEY = "ttlib-sig-key-16";

    /** Returns the sig of plain, or null when it cannot be made. */
    public static String encrypt(String plain) {
        // ECB uses no IV, so the same plain text always gives the same sig.
        return AESEncrypUtil.Encrypt(plain, KEY);
    }
}
