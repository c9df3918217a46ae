/*
 * Values WaterMarkListDialog sends as appName and versioncode when it requests categories.
 */
package com.mineno.watermark.config;

public class WatermarkConfig {
    private final static String TAG = WatermarkConfig.class.getSimpleName();
    public static final String pkg = "cn.yamitech.watermark";
    public static final int verisonCode = 2014;
}
