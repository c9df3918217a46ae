/*
 * Supplies the Retrofit converters that turn request objects into JSON bodies and response bodies
 * back into typed objects with Gson. The isAes flag chosen in create is passed to every converter.
 * Only the response side acts on it, decrypting the envelope's data field before the whole
 * envelope is parsed into the requested type.
 */
package com.mineno.tools.http.model.base;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mineno.tools.http.aes.AESEncrypUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CDConverterFactory extends Converter.Factory {

    public static CDConverterFactory create(boolean isAes2) {
        return new CDConverterFactory(isAes2);
    }

    private boolean isAes; // 当前数据是否要被加密
    private static final String TAG = "CDHttpCover";

    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private Type type;
        private boolean isAes;

        ResponseBodyConverter(Type type, boolean isAes) {
            this.isAes = isAes;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            try {
                // With isAes set, the body is read once as text and routed through
                // parseEncryptData; otherwise it is parsed directly. The finally block closes the
                // body on both paths, including when Gson throws.
                if (isAes) {//是否AES加密的
                    String resBodyString = value.string();
                    Log.d(TAG, "base解析前， type ：" + type);
                    Log.d(TAG, "base解析前， resBodyString：" + resBodyString);
                    return parseEncryptData(resBodyString);

                }
                String result = value.string();

                Gson gson = new GsonBuilder().disableHtmlEscaping()
                        .create();
                return gson.fromJson(result, type);
            } finally {
                value.close();
            }
        }

        /**
         * 解密返回数据中的 data 字段后再解析
         */
        private T parseEncryptData(String jsonString) {
            try {
                JSONObject rootJson = new JSONObject(jsonString);
                // A missing data key makes get throw, which drops to the plain parse at the end. A
                // JSON null or a non-string value leaves encryptData null, so data is removed
                // below.
                String encryptData = rootJson.get("data") instanceof String ? rootJson.getString("data") : null;
                Log.d(TAG, "base解析前,data：" + encryptData);
                if (!TextUtils.isEmpty(encryptData)) {
                    String dataString = AESEncrypUtil.Decrypt(encryptData, "AES_KEY_16_BYTES");
                    // The decrypted text is put back as the JSON kind it holds, so Gson sees
                    // nested structure rather than a quoted string. For example, {"id":1} becomes
                    // an object, [1,2] becomes an array, and anything else stays a string.
                    Object object = new JSONTokener(dataString).nextValue();
                    if (object instanceof JSONObject) {
                        rootJson.put("data", new JSONObject(dataString));
                    } else if (object instanceof JSONArray) {
                        rootJson.put("data", new JSONArray(dataString));
                    } else {
                        rootJson.put("data", dataString);
                    }
                } else {
                    // org.json removes a key when it is put with null, so the target type's data
                    // field comes out null.
                    rootJson.put("data", null);
                }

                Gson gson = new GsonBuilder().disableHtmlEscaping()
                        .create();
                return gson.fromJson(rootJson.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "base解析error: " + e.getMessage());
            }

            // Reached only after a JSONException; the raw body, still holding the encrypted data,
            // is parsed as it is.
            Gson gson = new GsonBuilder().disableHtmlEscaping()
                    .create();
            return gson.fromJson(jsonString, type);
        }
    }


    public static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType
                .parse("application/wxt;charset=UTF-8");

        private static final MediaType MEDIA_TYPE1 = MediaType
                .parse("application/json;charset=UTF-8");
        private boolean isAes;
        private Gson gson;
        private Type type;


        RequestBodyConverter(Type type, boolean isAes, Gson gson) {
            this.isAes = isAes;
            this.gson = gson;
            this.type = type;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Every value is written as plain Gson JSON with a JSON content type, whatever isAes
            // holds.
            return RequestBody.create(gson.toJson(value), MEDIA_TYPE1);
        }
    }

    private CDConverterFactory(boolean isAes) {
        this.isAes = isAes;
        gson = new Gson();
    }

    private Gson gson;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {

        return new RequestBodyConverter<>(type, isAes, gson);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(type, isAes);
    }

}
