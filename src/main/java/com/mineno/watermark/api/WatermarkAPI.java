/*
 * Retrofit service for the watermark backend: each method maps to a GET request whose query
 * parameters come from its arguments, and returns an RxJava Observable that emits the parsed
 * reply. Watermark endpoints wrap their payload in BaseModel, the weather call returns
 * BaseWeatherModel directly, and the download call yields the raw body. Paths beginning with a
 * slash resolve against the host of the Retrofit base URL, replacing any path that URL has.
 */
package com.mineno.watermark.api;

import com.mineno.watermark.base.BaseModel;
import com.mineno.watermark.req.BaseWeatherModel;
import com.mineno.watermark.resp.WaterClassfyModel;
import com.mineno.watermark.resp.WaterModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface WatermarkAPI {

    /**
     * 获取水印分类
     */

    @GET("/LR_WaterMark/AppData/GetWM_CategoryList")
    Observable<BaseModel<List<WaterClassfyModel>>> GetWM_CategoryList(@Query("appName") String appName, @Query("versioncode") int versioncode);

    /**
     * Returns the same kind of category list as above, but the request carries no query
     * parameters.
     */
    @GET("/LR_WaterMark/AppData/GetWM_CategoryListByApp")
    Observable<BaseModel<List<WaterClassfyModel>>> GetWM_CategoryListByApp();

    /**
     * 根据分类id获取水印列表
     */
    @GET("/LR_WaterMark/AppData/GetDetailListByItemIdAll")
    Observable<BaseModel<List<WaterModel>>> GetDetailListByItemIdAll(@Query("lastTime")
                                                                             String lastTime, @Query("itemId") String itemId, @Query("appName") String appName, @Query("versioncode") int versioncode);

    // 获取拼图列表
    @GET("/LR_WaterMark/AppData/GetPintuDetailList")
    Observable<BaseModel<List<WaterModel>>> GetPintuDetailList(@Query("appName") String appName, @Query("versioncode") int versioncode);

    /**
     * Takes the same appName and versioncode pair as the other detail lists; only the path
     * differs.
     */
    @GET("/LR_WaterMark/AppData/GetTuyaDetailList")
    Observable<BaseModel<List<WaterModel>>> GetTuyaDetailList(@Query("appName") String appName, @Query("versioncode") int versioncode);

    // 获取文字
    @GET("/LR_WaterMark/AppData/GetWenZiDetailList")
    Observable<BaseModel<List<WaterModel>>> GetWenZiDetailList(@Query("appName") String appName, @Query("versioncode") int versioncode);

    // 删除用户自定义水印
    @GET("/LR_WaterMark/AppData/DeleteUserTemplet")
    Observable<BaseModel<Object>> DeleteUserTemplet(@Query("templetId") String templetId, @Query("userId") String userId);

    @GET("/LR_WaterMark/AppData/GetDeleteDetailListByItemId")
    Observable<BaseModel<List<WaterModel>>> GetDeleteDetailListByItemId(@Query("itemId") String itemId);

    /**
     * Differs from GetDeleteDetailListByItemId only in path; both send just itemId.
     */
    @GET("/LR_WaterMark/AppData/GetDeleteDetailListByItemIdApp")
    Observable<BaseModel<List<WaterModel>>> GetDeleteDetailListByItemIdApp(@Query("itemId") String itemId);

    /**
     * Retrofit leaves out any query parameter whose argument is null, so a null lastTime is not
     * sent at all.
     */
    @GET("/LR_WaterMark/AppData/GetMyDetailListByItemId")
    Observable<BaseModel<List<WaterModel>>> GetMyDetailListByItemId(@Query("lastTime") String lastTime, @Query("userId") String userId, @Query("itemId") String itemId);


    /**
     * 获取天气
     */
    @GET("/v3/weather/weatherInfo")
    Observable<BaseWeatherModel> getWeather(@Query("city") String city, @Query("key") String key);

    /**
     *  图片下载
     */
    @Streaming
    @GET()
    Observable<ResponseBody> downloadWaterMark(@Url String fileUrl);

}
