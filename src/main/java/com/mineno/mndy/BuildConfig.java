package com.mineno.mndy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mineno.mndy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 95;
  public static final String VERSION_NAME = "3.8.95";
  public static final String CD_BASE_HOST = "http://cd.example";
  public static final String pintu_url = "http://pintu.example:8080";
  public static final String lyb_url = "http://lyb.example:8080";
}
