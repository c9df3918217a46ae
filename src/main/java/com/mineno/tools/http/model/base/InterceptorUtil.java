/*
 * Builds the OkHttp interceptors for the HTTP clients; LogInterceptor logs only the request and
 * response lines, at BASIC level. CdCommonInterceptor and linkInterceptor rewrite the outgoing
 * body the same way: they read it as JSON and add the stored user id and token plus device and app
 * fields. They then encrypt the merged JSON with AESEncrypUtil and send a new wrapper whose
 * content field holds the ciphertext. They differ in the key, in how the user id and version are
 * written, and in two extra flags that the link variant adds.
 */
package com.mineno.tools.http.model.base;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.vellavex.store.StoreConfig;

import com.mineno.tools.debug.Lg;
import com.mineno.tools.http.aes.AESEncrypUtil;
import cn.vellavex.online.util.FakeDeviceUtil;
import com.mineno.ui.app.RootAppImpl;

import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptorUtil {

    public static String TAG = "InterceptorUtil";

    public static final Charset UTF8 = Charset.forName("UTF-8");

    // 日志拦截器
    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(message ->
                        Log.d("InterceptorUtil", "LogInterceptor() called :" + message)).setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }


    public static Interceptor CdCommonInterceptor() {
        Interceptor headerInterceptor = chain -> {
            String userId = StoreConfig.getUserId(RootAppImpl.appContext);
            String token = StoreConfig.getUserToken(RootAppImpl.appContext);
            Log.d(TAG, "Interceptor common, user_id = " + userId);
            Request request = chain.request();
            RequestBody body = request.body();
            //RequestBody -> String
            Buffer buffer = new Buffer();
            // Requires a request body, since a null one makes this throw NullPointerException. A
            // Retrofit POST without @Body sends an empty body, which becomes an empty JSON object
            // below.
            body.writeTo(buffer);
            String body2 = buffer.readUtf8();
            String parameterStr = body2;


            JSONObject jsonRequest = new JSONObject();
            try {

                JSONObject jo;
                if (TextUtils.isEmpty(parameterStr)) {
                    jo = new JSONObject();
                } else {
                    jo = new JSONObject(parameterStr);
                }
                // The stored user id must parse as a long. An empty or non-numeric id makes
                // Long.valueOf throw NumberFormatException, which the JSONException handler does
                // not catch.
                jo.put("userId", Long.valueOf(userId));
                jo.put("token", token);
                jo.put("channel", "yingyongbao");
                jo.put("deviceId", FakeDeviceUtil.getDeviceId(RootAppImpl.appContext));
                jo.put("brand", Build.BRAND);
                jo.put("deviceType", 2);
                jo.put("version", "3.8.95");
                jo.put("withoutToken",1);
                jo.put("packageName", "com.example.app");
                jsonRequest.put("packageName", "com.example.app");
                // The whole merged object is encrypted, so the wrapper shows only packageName in
                // clear text. A body field with the same name as a common field, such as token,
                // has already been overwritten by the put calls above.
                String aes = AESEncrypUtil.Encrypt(jo.toString(), "AES_KEY_16_BYTES");
                Log.d(TAG, "aes = "+aes);
                jsonRequest.put("content", aes);
            } catch (JSONException e) {
                // After a JSONException the request still goes out, carrying whatever jsonRequest
                // held at that point, possibly an empty object.
                e.printStackTrace();
                Log.e(TAG, "error: "+ e.getMessage() );
            }
            MediaType mediaType = request.body().contentType();
            // The original content type is kept unless it is missing, empty or
            // application/octet-stream. For example, an empty Retrofit body with no type gets
            // application/json;charset=UTF-8.
            if(null == mediaType || TextUtils.isEmpty(mediaType.toString())
                    || mediaType.toString().equalsIgnoreCase("application/octet-stream")) {
                mediaType = MediaType.parse("application/json;charset=UTF-8");
            }
            Log.d(TAG, "new params = "+jsonRequest.toString());
            Log.d(TAG, "mediaType = "+mediaType);
            RequestBody newRequestBody = RequestBody.create(jsonRequest.toString(), mediaType);
            // post swaps in the new body and sets the method to POST, keeping the URL and headers.
            Request newRequest = request.newBuilder()
                    .post(newRequestBody)
                    .build();
            return chain.proceed(newRequest);
        };
        return headerInterceptor;
    }

    /**
     * 链接处理接口使用的拦截器
     */
    public static Interceptor linkInterceptor() {
        Interceptor headerInterceptor = chain -> {
            String userId = StoreConfig.getUserId(RootAppImpl.appContext);
            String token = StoreConfig.getUserToken(RootAppImpl.appContext);
            Lg.d("LinkHttp", "CdInputInterceptor, common");
            Request request = chain.request();
            RequestBody body = request.body();
            //RequestBody -> String
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String body2 = buffer.readUtf8();
            String parameterStr = body2;


            JSONObject jsonRequest = new JSONObject();
            try {

                JSONObject jo;
                if (TextUtils.isEmpty(parameterStr)) {
                    jo = new JSONObject();
                } else {
                    jo = new JSONObject(parameterStr);
                }
                // Unlike CdCommonInterceptor, this puts the user id in as the raw string, so no
                // number parsing happens and an empty id is sent as it is.
                jo.put("userId", userId);
                jo.put("token", token);
                jo.put("channel", "yingyongbao");
                jo.put("deviceId", FakeDeviceUtil.getDeviceId(RootAppImpl.appContext));
                jo.put("brand", Build.BRAND);
                jo.put("deviceType", 2);
                jo.put("version", "V3.8.95");
                jo.put("withoutToken",1);
                jo.put("packageName", "com.example.app");
                jsonRequest.put("packageName", "com.example.app");
                String aes = AESEncrypUtil.Encrypt(jo.toString(), "LINK_AES_KEY_16B");
                Lg.d("LinkHttp", "CdInputInterceptor, aes = "+aes);
                jsonRequest.put("content", aes);
                // noAes and cipher travel in clear text beside content, and content is encrypted
                // with a different key from the one CdCommonInterceptor uses.
                jsonRequest.put("noAes", 0);
                jsonRequest.put("cipher", 0);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("LinkHttp", "error: "+ e.getMessage() );
            }
            MediaType mediaType = request.body().contentType();
            if(null == mediaType || TextUtils.isEmpty(mediaType.toString())
                    || mediaType.toString().equalsIgnoreCase("application/octet-stream")) {
                mediaType = MediaType.parse("application/json;charset=UTF-8");
            }
            Lg.d("LinkHttp", "CdInputInterceptor,new params = "+jsonRequest.toString());
            Lg.d("LinkHttp", "CdInputInterceptor,mediaType = "+mediaType);
            RequestBody newRequestBody = RequestBody.create(jsonRequest.toString(), mediaType);
            Request newRequest = request.newBuilder()
                    .post(newRequestBody)
                    .build();
            return chain.proceed(newRequest);
        };
        return headerInterceptor;
    }


}
