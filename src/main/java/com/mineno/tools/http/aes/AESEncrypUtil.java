/*
 * Encrypts text to Base64 and decrypts it back, using one AES setup built by cipher. Both public
 * methods turn any failure into null after printing the stack trace, so callers check for null
 * instead of catching.
 */
package com.mineno.tools.http.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the 16 key characters as an AES-128 key; the cipher text travels as
 * Base64 without line breaks. The app's servers use the same scheme for request contents and
 * response data.
 */
public class AESEncrypUtil {

    /**
     * Returns the Base64 cipher text of the UTF-8 bytes of plain, or null when it cannot be made.
     */
    public static String Encrypt(String plain, String key) {
        try {
            // PKCS5 padding rounds up to whole 16-byte blocks. Five bytes of text give 16 bytes,
            // which is 24 Base64 characters; 16 bytes give 32, which is 44 characters. A null
            // plain or key also ends in the catch.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the plain text, or null when the input is not Base64 or not encrypted with this key.
     */
    public static String Decrypt(String cipherText, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
