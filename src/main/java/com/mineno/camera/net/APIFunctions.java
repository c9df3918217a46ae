/*
 * Retrofit interface for the live weather request, returned as an RxJava Observable of
 * BaseWeatherModel.
 */
package com.mineno.camera.net;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIFunctions {

    /**
     * 实况天气，city 为行政区编码
     */
    @GET("v3/weather/weatherInfo")
    Observable<BaseWeatherModel> getWeather(@Query("city") String adCode, @Query("key") String key);
}
