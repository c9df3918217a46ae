/*
 * Builds one shared Retrofit for the map web service at FhAmapApiServiceHelper.BASE_URL, parsing
 * JSON with Gson and returning RxJava 2 types, so that APIFunctions can be created from it.
 * getInstence makes the instance on the first call and returns the same object afterwards.
 */
package com.mineno.camera.net;

import com.fh.amap.api.FhAmapApiServiceHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 地图 Web 服务（天气）的 Retrofit，与 com.fh.amap 同一地址
 */
public class RetrofitFactory_amap {
    private static RetrofitFactory_amap mRetrofitFactory;
    private final Retrofit mRetrofit;

    private RetrofitFactory_amap() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(FhAmapApiServiceHelper.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * It is synchronized, so two first calls at the same moment still build a single instance.
     */
    public static synchronized RetrofitFactory_amap getInstence() {
        if (mRetrofitFactory == null) {
            mRetrofitFactory = new RetrofitFactory_amap();
        }
        return mRetrofitFactory;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
