/*
 * Lazily built singleton that turns each public call into one request through the Retrofit
 * interface, with the reply parsed by Gson. Every request goes through run, which subscribes right
 * away. The request therefore starts as soon as the method is called, and its result or error goes
 * to the given observer.
 */
package com.fh.amap.api;

import com.fh.amap.api.base.AmapBaseObserver;
import com.fh.amap.api.bean.CoordinateModel;
import com.fh.amap.api.bean.PiosModels;
import com.fh.amap.api.bean.WeatherAllModel;
import com.fh.amap.api.bean.WeatherModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the map web API (reverse geocoding, nearby places, weather). Each call runs on the io
 * scheduler and reports to its observer on the main thread.
 */
public class FhAmapApiServiceHelper {
    public static final String BASE_URL = "http://amap.example/";
    private static final String KEY = "YOUR_AMAP_WEB_API_KEY";
    /**
     * Marked volatile so that a thread seeing a non-null value also sees the fully built Retrofit
     * client.
     */
    private static volatile FhAmapApiServiceHelper instance;
    private final AmapWebApi api;

    private FhAmapApiServiceHelper() {
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AmapWebApi.class);
    }

    public static FhAmapApiServiceHelper getInstance() {
        // Double-checked locking: the outer test skips the lock once the helper is built, and the
        // inner test stops two threads that both passed the first check from creating two helpers.
        if (instance == null) {
            synchronized (FhAmapApiServiceHelper.class) {
                if (instance == null) {
                    instance = new FhAmapApiServiceHelper();
                }
            }
        }
        return instance;
    }

    /** Reverse geocoding of a "lon,lat" in the map's coordinates. */
    public void regeo(String location, String radius, AmapBaseObserver<CoordinateModel> observer) {
        run(api.regeo(KEY, location, radius), observer);
    }

    /** Reverse geocoding of a "lon,lat" from the device's GPS: converted first, then geocoded. */
    public void regeobygps(String location, String radius, AmapBaseObserver<CoordinateModel> observer) {
        // The reply may hold several ";"-separated pairs, and only the first is geocoded:
        // "116.48,39.99;116.49,39.98" gives "116.48,39.99". A failed conversion, or a reply
        // without locations, ends in the observer's onError, and no geocoding request is sent.
        run(api.convert(KEY, location, "gps")
                .flatMap(reply -> api.regeo(KEY, reply.get("locations").getAsString().split(";")[0], radius)), observer);
    }

    public void placearoundv5(String keywords, String location, AmapBaseObserver<PiosModels> observer) {
        run(api.placeAround(KEY, keywords, location), observer);
    }

    public void weatherBaseInfo(String city, AmapBaseObserver<WeatherModel> observer) {
        run(api.weatherBase(KEY, city, "base"), observer);
    }

    public void weatherAllInfo(String city, AmapBaseObserver<WeatherAllModel> observer) {
        run(api.weatherAll(KEY, city, "all"), observer);
    }

    private <T> void run(Observable<T> call, AmapBaseObserver<T> observer) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
