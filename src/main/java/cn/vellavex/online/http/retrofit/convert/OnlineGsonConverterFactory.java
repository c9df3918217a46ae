/*
 * Retrofit converter factory whose isAes flag chooses how responses are read. Responses are either
 * decrypted with Online_CipherUtilWithPHP and then parsed by fastjson, or parsed straight from the
 * body text with Gson. Requests are always written as plain JSON by a shared Gson instance.
 * Retrofit asks the factory for one converter per body type, and each converter keeps that type
 * together with the flag.
 */
package cn.vellavex.online.http.retrofit.convert;

import android.util.Log;

import cn.vellavex.online.http.retrofit.encrypt.Online_CipherUtilWithPHP;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义GsonConverter
 */
public class OnlineGsonConverterFactory extends Converter.Factory {
    /**
     * 构建工厂
     *
     * @param isAes 是否加密
     * @return OnlineGsonConverterFactory
     */
    public static OnlineGsonConverterFactory create(boolean isAes) {
        // The flag is fixed for the factory's lifetime and copied into each converter it creates.
        return new OnlineGsonConverterFactory(isAes);
    }

    /**
     * One Gson instance created with the factory and handed to every request converter.
     */
    private Gson gson;
    private boolean isAes;
    private static final String TAG = "OnlineGsonConverter";

    private OnlineGsonConverterFactory(boolean isAes) {
        this.isAes = isAes;
        gson = new Gson();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>(type, isAes, gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The response converter is an inner class, so it needs this factory instance and uses its
        // TAG.
        return new ResponseBodyConverter<>(type, isAes);
    }

    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private boolean isAes;
        private Type type;

        ResponseBodyConverter(Type type, boolean isAes) {
            this.isAes = isAes;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody responseBody) throws IOException {
            try {
                if (isAes) {
                    // string() reads the whole body into memory, so it can be consumed only once,
                    // before decryption.
                    String aes = responseBody.string();
                    Log.d(TAG, "加密解析前：" + String.valueOf(type));
                    Log.d(TAG, "加密解析前：" + aes);
                    Online_CipherUtilWithPHP cipherUtilWithPHP = new Online_CipherUtilWithPHP();
                    // Decrypted bytes become text through the platform default charset.
                    String plaintext = new String(cipherUtilWithPHP.decrypt(aes));
                    Log.d(TAG, "加密解析后：" + plaintext);

                    // fastjson maps the decrypted text onto the Retrofit return type, generic
                    // types included.
                    return JSON.parseObject(plaintext, type);
                } else {
                    String resStr = responseBody.string();
                    Log.d(TAG, "【不加密返回数据】:" + resStr);
                    Log.d(TAG, "【不加密返回数据】：type =" + String.valueOf(type));
                    // The plain path builds a fresh Gson for each response instead of using the
                    // factory's instance.
                    return new Gson().fromJson(resStr, type);
                }
            } finally {
                // Closes the body whether decryption or parsing succeeds or throws.
                responseBody.close();
            }
        }
    }

    public static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/wxt;charset=UTF-8");
        private static final MediaType MEDIA_TYPE1 = MediaType.parse("application/json;charset=UTF-8");
        private Gson gson;
        private boolean isAes;
        private Type type;

        RequestBodyConverter(Type type, boolean isAes, Gson gson) {
            this.isAes = isAes;
            this.gson = gson;
            this.type = type;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Serializes with the shared Gson and marks the body as UTF-8 JSON; no encryption step
            // is applied to requests.
            return RequestBody.create(gson.toJson(value), MEDIA_TYPE1);
        }
    }
}
