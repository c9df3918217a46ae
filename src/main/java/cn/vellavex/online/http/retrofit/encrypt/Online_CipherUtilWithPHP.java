/*
 * Ties the shared PHP-compatible cipher to one fixed key, so every instance encrypts and decrypts
 * the chat service's data in the same way.
 */
package cn.vellavex.online.http.retrofit.encrypt;

import com.mineno.tools.http.aes.FH_CipherUtilWithPHP;

import java.nio.charset.StandardCharsets;

/**
 * The chat service's cipher: FH_CipherUtilWithPHP (Base64-URL JSON {iv, value, mac},
 * AES/CBC + HmacSHA256) with the chat service's key built in.
 */
public class Online_CipherUtilWithPHP extends FH_CipherUtilWithPHP {

    /** Placeholder key (16 bytes, AES-128) of the chat service. */
    private static final String KEY = "ONLINE_AES_KEY16";

    public Online_CipherUtilWithPHP() {
        // The key string's UTF-8 bytes are passed to the superclass as the raw key.
        super(KEY.getBytes(StandardCharsets.UTF_8));
    }
}
