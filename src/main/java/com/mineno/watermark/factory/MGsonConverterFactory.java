/*
 * Retrofit converter factory that turns request objects into JSON bodies and parses response
 * bodies with Gson into the requested type. requestBodyConverter and responseBodyConverter each
 * return a new converter per call and pass along the isAes flag given to create. When that flag is
 * true and the response's data field is a non-empty string, the response goes through a
 * decrypt-and-reassemble step in ReqUtils before parsing; requests are sent as plain JSON in every
 * case.
 */
package com.mineno.watermark.factory;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.mineno.watermark.base.BaseEntity;
import com.mineno.watermark.util.ReqUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MGsonConverterFactory extends Converter.Factory {
    /**
     * Set once in create; only the response converter acts on it.
     */
    private boolean isAes;
    private Gson gson;


    /*
     * isAes 是否加密
     * */
    public static MGsonConverterFactory create(boolean isAes) {
        return new MGsonConverterFactory(isAes);
    }

    private MGsonConverterFactory(boolean isAes) {
        this.isAes = isAes;
        gson = new Gson();
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>(type, isAes, gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter lookup only feeds the log below; the parsing itself happens in
        // ResponseBodyConverter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        Log.e("MGsonConverterFactory", "type = " + type);
        Log.w("MGsonConverterFactory", "adapter = " + adapter);
        return new MGsonConverterFactory.ResponseBodyConverter<>(type, isAes);
    }


//---------------------------------------- 请求 ----------------------------------------

    public static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/wxt;charset=UTF-8");
        private static final MediaType MEDIA_TYPE1 = MediaType.parse("application/json;charset=UTF-8");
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
            // A fresh Gson with HTML escaping off is built on each call, so characters such as <
            // and = are written as they are instead of as unicode escapes.
            gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(value);
            // The body is sent with the JSON media type whatever isAes is.
            return RequestBody.create(json, MEDIA_TYPE1);
        }
    }
//---------------------------------------- 响应 ----------------------------------------

    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private boolean isAes;
        private Type type;

        ResponseBodyConverter(Type type, boolean isAes) {
            this.isAes = isAes;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                if (isAes) {
                    // string() reads the whole body once; the raw text is parsed to BaseEntity
                    // only to inspect its data field.
                    String origin_result = value.string();
                    BaseEntity tempObject = new Gson().fromJson(origin_result, BaseEntity.class);
                    String result = origin_result;
                    // When data is a non-empty string it is decrypted and merged back into the raw
                    // response by ReqUtils; when it is empty, the raw text is parsed unchanged.
                    if (!TextUtils.isEmpty((CharSequence) tempObject.getData())) {
                        String decrypt = ReqUtils.decryptString((String) tempObject.getData());
                        result = ReqUtils.getAssembleResult(origin_result, decrypt);
                    }
                    return new GsonBuilder().disableHtmlEscaping().create().fromJson(result, type);
                } else {
                    String result = value.string();
                    return new GsonBuilder().disableHtmlEscaping().create().fromJson(result, type);
                }
            } finally {
                // Closing in finally releases the response body even when reading or parsing
                // throws.
                value.close();
            }
        }
    }
}
