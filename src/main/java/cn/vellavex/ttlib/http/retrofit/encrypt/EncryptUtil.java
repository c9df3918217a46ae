package cn.vellavex.ttlib.http.retrofit.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the "sig" of the ad-config requests: AES/ECB/PKCS5Padding with the 16-character key as an
 * AES-128 key, sent as Base64 without line breaks.
 */
public class EncryptUtil {
    private static final String KEY = "ttlib-sig-key-16";

    /** Returns the sig of plain, or null when it cannot be made. */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
