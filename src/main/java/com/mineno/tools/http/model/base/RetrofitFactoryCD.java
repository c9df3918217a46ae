/*
 * Lazily builds the one Retrofit for the app's server on the first get and returns the same object
 * afterwards, with a 10 s connect timeout and 15 s read and write timeouts.
 */
package com.mineno.tools.http.model.base;

import com.mineno.mndy.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One shared Retrofit for the app's server: request bodies are wrapped and AES-encrypted by
 * InterceptorUtil.CdCommonInterceptor, the "data" of each reply is decrypted by CDConverterFactory.
 */
public class RetrofitFactoryCD {
    private static Retrofit mRetrofit;

    /**
     * It is synchronized, so two first calls cannot build two clients.
     */
    public static synchronized Retrofit get() {
        if (mRetrofit == null) {
            // Interceptors run in the order they are added. The log interceptor therefore sees the
            // request after the common interceptor has changed it, and sees the reply before the
            // common interceptor does.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(InterceptorUtil.CdCommonInterceptor())
                    .addInterceptor(InterceptorUtil.LogInterceptor())
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.CD_BASE_HOST)
                    .addConverterFactory(CDConverterFactory.create(true))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return mRetrofit;
    }
}
