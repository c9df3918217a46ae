/*
 * Packs AES-encrypted data into a self-describing token and unpacks it again, using one key held
 * for the object's lifetime. encrypt draws a random IV, encrypts with aesCipher and hands the IV
 * and ciphertext to Message. Message Base64-encodes both, tags them with HMAC-SHA256 and
 * serialises the three fields as JSON wrapped in URL-safe Base64. decrypt reverses this: it
 * unwraps the JSON into a Message, checks the tag with validMac, and only then decodes and
 * decrypts. Message reads the outer key and helpers, so it exists only alongside an instance.
 */
package com.mineno.tools.http.aes;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class FH_CipherUtilWithPHP {

    private static final String AES_MODE = "AES/CBC/PKCS5PADDING";
    private static final String TAG = "FH_CipherUtilWithPHP";


    private byte[] mKey;

    /**
     * The key arrives as standard Base64 and must decode to 16, 24 or 32 bytes for aesCipher to
     * succeed.
     */
    public FH_CipherUtilWithPHP(String encodeKey) {
        this.mKey = decode(encodeKey);
    }

    public FH_CipherUtilWithPHP(byte[] mKey) {
        this.mKey = mKey;
    }

    public String encrypt(byte[] input) {
        byte[] iv = getRandomIV();

        //加密
        byte[] content = aesCipher(Cipher.ENCRYPT_MODE, input, mKey, iv);
        //mac计算
        Message message = new Message(iv, content);

        return message.getRequestData();
    }

    public byte[] decrypt(String input) {
        try {
            // The outer layer is URL-safe Base64, while iv and value inside it use the standard
            // alphabet. A missing iv, value or mac field throws JSONException, and the method
            // returns null.
            JSONObject jsonObject = new JSONObject(new String(Base64.decode(input, Base64.URL_SAFE)));

            Message message = new Message(jsonObject.getString("iv"), jsonObject.getString("value"), jsonObject.getString("mac"));

            //验证mac合法
            if (message.validMac()) {
                // Decoding and decryption run only after the tag matches, so a token whose tag
                // fails never reaches the cipher.
                byte[] content = decode(message.value);
                byte[] iv = decode(message.iv);
                return aesCipher(Cipher.DECRYPT_MODE, content, mKey, iv);
            } else {
                Log.d(TAG, "decrypt: validMac false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] aesCipher(int mode, byte[] content, byte[] key, byte[] iv) {
        try {
            //1. 创建Cipher对象
            Cipher cipher = Cipher.getInstance(AES_MODE);

            //2. 初始化Cipher对象（设置工作模式和密钥）
            Key sKey = new SecretKeySpec(key, cipher.getAlgorithm());
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(mode, sKey, ivSpec);

            //3. 调用Cipher的doFinal方法进行加密或解密操作，并获取结果数据
            return cipher.doFinal(content);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] getRandomIV() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        return iv;
    }

    private byte[] getMAC(byte[] content, byte[] key) {
        try {
            //1. 创建Mac对象
            Mac mac = Mac.getInstance("HmacSHA256");

            //2. 初始化Mac对象
            Key sKey = new SecretKeySpec(key, mac.getAlgorithm());
            mac.init(sKey);

            //3. 调用Mac的doFinal方法进行数据运算，并获取运算结果
            byte[] md = mac.doFinal(content);
            return md;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public class Message {
        String iv;
        String value;
        String mac;

        public Message(byte[] iv, byte[] input) {
            this.iv = encode(iv);
            this.value = encode(input);
            // The tag covers the two Base64 strings joined without a separator, not the raw bytes,
            // so a receiver must rebuild exactly iv + value as text. Both strings are ASCII, so
            // they give the same bytes under any default charset.
            this.mac = toLowerCaseHexString(getMAC((this.iv + this.value).getBytes(), mKey));
        }

        public Message(String iv, String input, String mac) {
            this.iv = iv;
            this.value = input;
            this.mac = mac;
        }

        public String getRequestData() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("iv", iv);
                jsonObject.put("value", value);
                jsonObject.put("mac", mac);

                // NO_WRAP keeps the token on one line, and URL_SAFE uses - and _ in place of + and
                // /, so the token can travel in a URL unchanged.
                return Base64.encodeToString(jsonObject.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public boolean validMac() {
            // Recomputes the tag over iv + value with the shared key and compares it the same way
            // CipherUtil.validMac does. Both values are HMACed again under a throwaway random key
            // before MessageDigest.isEqual, and the received mac must be lower-case hex to match.
            byte[] random = getRandomIV();
            //先计算iv和value的MAC
            byte[] bytes = getMAC((iv + value).getBytes(), mKey);
            //MAC转为小写的16进制字符串
            String lowerCaseMAC = toLowerCaseHexString(bytes);
            //用随机密钥再做一次MAC运算，再比较结果
            byte[] content2 = getMAC(lowerCaseMAC.getBytes(), random);
            //对收到的mac做同样的运算
            byte[] key2 = getMAC(mac.getBytes(), random);
            //判断是否相等
            return MessageDigest.isEqual(content2, key2);
        }
    }

    private String toLowerCaseHexString(byte[] data) {
        if (data == null) return "";
        StringBuilder buf = new StringBuilder(data.length * 2);
        for (byte aData : data) {
            int twoHalfs = aData & 0xff;
            if (twoHalfs < 16)
                buf.append('0');
            buf.append(Integer.toHexString(twoHalfs));
        }
        return buf.toString();
    }
}
