/*
 * Builds the parts shared by the three Retrofit factories: an OkHttp client with a given
 * interceptor, logging and 15-second timeouts, and a Retrofit on that client.
 */
package cn.vellavex.ttlib.http.retrofit.factory;

import cn.vellavex.ttlib.http.retrofit.interceptor.AdvInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the three Retrofit factories share: an OkHttp client with the factory's interceptor and the
 * log, and a Retrofit with Gson and RxJava2 on the host read at call time.
 */
final class RetrofitFactories {
    private RetrofitFactories() {
    }

    static OkHttpClient client(Interceptor interceptor) {
        // Interceptors run in the order they are added, so the log sees each request after the
        // factory's interceptor has changed it.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(AdvInterceptor.LoggingInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Builds a new Retrofit on every call; only the client passed in is reused.
     */
    static Retrofit retrofit(String host, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
