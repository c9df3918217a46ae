/*
 * Retrofit interface for the map web service's GET endpoints. Every method takes the service key
 * first and returns an RxJava Observable of the parsed reply, which sends nothing until it is
 * subscribed.
 */
package com.fh.amap.api;

import com.fh.amap.api.bean.CoordinateModel;
import com.fh.amap.api.bean.PiosModels;
import com.fh.amap.api.bean.WeatherAllModel;
import com.fh.amap.api.bean.WeatherModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths and parameters of the map web API (GET, JSON replies with "status" "1" on success).
 */
public interface AmapWebApi {

    /** 逆地理编码: location is "lon,lat". */
    @GET("v3/geocode/regeo")
    Observable<CoordinateModel> regeo(@Query("key") String key, @Query("location") String location, @Query("radius") String radius);

    /** 坐标转换 into the map's coordinates; the reply's "locations" is "lon,lat". */
    @GET("v3/assistant/coordinate/convert")
    Observable<JsonObject> convert(@Query("key") String key, @Query("locations") String locations, @Query("coordsys") String coordsys);

    /** 周边搜索 around location "lon,lat". */
    @GET("v5/place/around")
    Observable<PiosModels> placeAround(@Query("key") String key, @Query("keywords") String keywords, @Query("location") String location);

    /** 天气: city is an adcode or a city name. */
    @GET("v3/weather/weatherInfo")
    Observable<WeatherModel> weatherBase(@Query("key") String key, @Query("city") String city, @Query("extensions") String extensions);

    /**
     * Uses the same endpoint as weatherBase; the extensions value the caller passes decides
     * whether the reply carries live data or forecasts, so the return type must match it.
     */
    @GET("v3/weather/weatherInfo")
    Observable<WeatherAllModel> weatherAll(@Query("key") String key, @Query("city") String city, @Query("extensions") String extensions);
}
