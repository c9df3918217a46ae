/*
 * Holds a shared Retrofit instance built on an OkHttp client with a logging interceptor,
 * MGsonConverterFactory without the decrypt step and an RxJava2 call adapter, and creates service
 * interfaces from it. getInstance() builds the default-URL instance only when none is stored.
 * getInstance(url) builds a new instance for that URL and stores it, so later no-argument calls
 * return the instance built last.
 */
package com.mineno.watermark.factory;

import com.mineno.watermark.util.InterceptorUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory_Water {
    private static RetrofitFactory_Water mRetrofitFactory;
    private final Retrofit mRetrofit;

    private RetrofitFactory_Water() {
        // Short connect and read timeouts with a long write timeout; each request and response
        // passes through InterceptorUtil's log interceptor.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(InterceptorUtil.LogInterceptor())
            .build();

        mRetrofit = new Retrofit.Builder()
            .baseUrl("http://newwater.example:8080")
            .addConverterFactory(MGsonConverterFactory.create(false))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(mOkHttpClient)
            .build();
    }

    private RetrofitFactory_Water(String url) {
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(InterceptorUtil.LogInterceptor())
            .build();

        mRetrofit = new Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(MGsonConverterFactory.create(false))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(mOkHttpClient)
            .build();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * building an instance.
     */
    public static RetrofitFactory_Water getInstance() {
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_Water.class) {
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_Water();
                }
            }
        }
        return mRetrofitFactory;
    }

    public static RetrofitFactory_Water getInstance(String url) {
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_Water.class) {
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_Water(url);
                }
            }
        } else {
            // An existing instance is replaced outright, so services created earlier keep the old
            // base URL while later create calls use the new one.
            mRetrofitFactory = null;
            mRetrofitFactory = new RetrofitFactory_Water(url);
        }
        return mRetrofitFactory;
    }

    /**
     * Delegates to Retrofit.create on the instance this object holds.
     */
    public <T> T create(Class<T> reqServer) {
        return mRetrofit.create(reqServer);
    }
}
