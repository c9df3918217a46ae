/*
 * The client for the policy check, built once with the policy interceptor; get wraps it in a new
 * Retrofit each time.
 */
package cn.vellavex.ttlib.http.retrofit.factory;

import cn.vellavex.ttlib.config.TTConfig;
import cn.vellavex.ttlib.http.retrofit.interceptor.AdvInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit of the policy-update check on the ad-config server; AdvInterceptor.policyInterceptor
 * adds the package and keeps the POST.
 */
public class RetrofitFactoryPolicy {
    /**
     * Separate from the LYB client because a different interceptor handles these requests.
     */
    private static final OkHttpClient CLIENT = RetrofitFactories.client(AdvInterceptor.policyInterceptor());

    public static Retrofit get() {
        return RetrofitFactories.retrofit(TTConfig.ADV_HOST, CLIENT);
    }
}
