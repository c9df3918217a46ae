package cn.vellavex.ttlib.http.retrofit.factory;

import cn.vellavex.ttlib.config.TTConfig;
import cn.vellavex.ttlib.http.retrofit.interceptor.AdvInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit of the VIP payment-error records on the ad-config server, signed by
 * AdvInterceptor.vipMonitorInterceptor.
 */
public class RetrofitVipMonitor {
    /**
     * Built once with the VIP-monitor interceptor, so these requests are changed differently from
     * the other two factories.
     */
    private static final OkHttpClient CLIENT = RetrofitFactories.client(AdvInterceptor.vipMonitorInterceptor());

    /**
     * A new Retrofit on each call, always around the same client.
     */
    public static Retrofit get() {
        return RetrofitFactories.retrofit(TTConfig.ADV_HOST, CLIENT);
    }
}
