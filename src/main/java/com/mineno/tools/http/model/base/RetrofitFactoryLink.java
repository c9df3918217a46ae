/*
 * Lazily builds the one Retrofit for the link processing server. It works like RetrofitFactoryCD
 * but has its own interceptor, its own converter setting and a 60 s read timeout.
 */
package com.mineno.tools.http.model.base;

import com.mineno.mndy.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One shared Retrofit for the link processing server: requests are wrapped and AES-encrypted by
 * InterceptorUtil.linkInterceptor, replies are a plain JSON envelope.
 */
public class RetrofitFactoryLink {
    private static Retrofit mRetrofit;

    /**
     * It is synchronized, so concurrent first calls share one instance.
     */
    public static synchronized Retrofit get() {
        if (mRetrofit == null) {
            // The 60 s read timeout gives the server a minute to answer. The log interceptor is
            // added second, so it records the request as linkInterceptor passes it on.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(InterceptorUtil.linkInterceptor())
                    .addInterceptor(InterceptorUtil.LogInterceptor())
                    .build();
            // The endpoint path is relative, so the base URL ends with "/".
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.lyb_url + "/")
                    .addConverterFactory(CDConverterFactory.create(false))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return mRetrofit;
    }
}
