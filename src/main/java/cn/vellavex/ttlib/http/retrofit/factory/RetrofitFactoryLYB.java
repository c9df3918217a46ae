/*
 * A client with the GET-signing interceptor, shared by every call to the ad-config host.
 */
package cn.vellavex.ttlib.http.retrofit.factory;

import cn.vellavex.ttlib.config.TTConfig;
import cn.vellavex.ttlib.http.retrofit.interceptor.AdvInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit of the ad-config server (TTConfig.ADV_HOST): placements, app settings and event
 * records, each GET signed by AdvInterceptor.addGetInterceptor.
 */
public class RetrofitFactoryLYB {
    /**
     * Built once when the class loads and shared by every Retrofit that get returns.
     */
    private static final OkHttpClient CLIENT = RetrofitFactories.client(AdvInterceptor.addGetInterceptor());

    /**
     * Wraps the shared client in a new Retrofit on each call.
     */
    public static Retrofit get() {
        return RetrofitFactories.retrofit(TTConfig.ADV_HOST, CLIENT);
    }
}
