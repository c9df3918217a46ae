/*
 * Builds an OkHttp logging interceptor that writes each log line to Logcat at debug level under
 * TAG.
 */
package com.mineno.watermark.util;

import android.util.Log;

import java.nio.charset.Charset;

import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil {
    public static String TAG = "InterceptorUtil";
    public static final Charset UTF8 = Charset.forName("UTF-8");
    
    //获取Log拦截器
    public static HttpLoggingInterceptor LogInterceptor() {
        // Level.BODY logs request and response lines, headers and bodies, so full payloads reach
        // Logcat.
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(message -> Log.d(TAG, "LogInterceptor() called :" + message))
                        .setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
    

}
