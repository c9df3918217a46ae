package com.mineno.watermark.util;

/**
 * The watermark module's AES helper: the app's one (Encrypt/Decrypt with a 16-character key).
 */
public class AESEncrypUtil extends com.mineno.tools.http.aes.AESEncrypUtil {
}
