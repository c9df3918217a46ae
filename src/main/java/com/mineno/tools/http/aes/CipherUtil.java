/*
 * Static AES and HMAC helpers over raw byte arrays. aesCipher runs AES in CBC mode with PKCS5
 * padding in either direction, using a 16-byte IV such as the one getRandomIV returns. getMAC
 * computes HMAC-SHA256, and validMac checks a received tag by rendering the computed one with
 * toLowerCaseHexString. Calls share nothing: each builds its own Cipher, Mac or SecureRandom, and
 * crypto failures come back as null rather than as exceptions.
 */
package com.mineno.tools.http.aes;

import android.util.Base64;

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

public class CipherUtil {
    private static final String TAG = "CipherUtil";


    /**
     * 数据加密或解密
     *
     * @param mode，Cipher.ENCRYPT_MODE 和 Cipher.DECRYPT_MODE
     * @param content，需要加密或解密的原始数据
     * @param key，加密或解密的密钥，长度可以为 16/24/32 字节
     * @param iv，IV长度必须与Cipher分组长度相同（通常为8或16字节）
     */
    public static byte[] aesCipher(int mode, byte[] content, byte[] key, byte[] iv) {
        // Each checked failure below is printed and falls through to return null. That covers a
        // key that is not 16, 24 or 32 bytes long, an IV that is not 16 bytes long, and ciphertext
        // opened with the wrong key, which typically fails the padding check.
        try {
            //1. 创建Cipher对象
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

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

    /**
     * 生成信息认证码（HmacSHA256）
     *
     * @param content，需要计算MAC的数据
     * @param key，MAC密钥
     */
    public static byte[] getMAC(byte[] content, byte[] key) {
        // The result is always 32 bytes, which gives 64 characters after toLowerCaseHexString.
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



    /**
     * 校验MAC
     *
     * @param contentCipherTxt，需要计算MAC的数据
     * @param appKey，MAC密钥
     * @param clientAppMac，待校验的MAC（小写16进制字符串的字节）
     */
    public static boolean validMac(byte[] contentCipherTxt, byte[] appKey, byte[] clientAppMac) {
        // Both tags are HMACed again under a fresh random key, and the two outputs are compared
        // with MessageDigest.isEqual. The received tag is matched as text against the lower-case
        // hex form, so a correct tag written in upper case fails.
        byte[] random = getRandomIV();
        //先计算数据的MAC
        byte[] bytes = getMAC(contentCipherTxt, appKey);
        //MAC转为小写的16进制字符串
        String lowerCaseMAC = toLowerCaseHexString(bytes);
        //用随机密钥再做一次MAC运算，再比较结果
        byte[] content2 = getMAC(lowerCaseMAC.getBytes(), random);
        //对待校验的MAC做同样的运算
        byte[] key2 = getMAC(clientAppMac, random);
        //判断是否相等
        return MessageDigest.isEqual(content2, key2);
    }

    /**
     * 获取初始向量
     */
    public static byte[] getRandomIV() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        return iv;
    }

    public static String toLowerCaseHexString(byte[] data) {
        if (data == null) return "";

        StringBuilder buf = new StringBuilder(data.length * 2);
        for (byte aData : data) {
            // Masking with 0xff maps the signed byte to 0..255: for example, -1 becomes 255 and
            // prints ff. Values under 16 get a leading zero, so 10 prints 0a and every byte takes
            // exactly two characters.
            int twoHalfs = aData & 0xff;
            if (twoHalfs < 16)
                buf.append('0');
            buf.append(Integer.toHexString(twoHalfs));
        }
        return buf.toString();
    }



    public static String encodeToBase64String(byte[] data){
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
