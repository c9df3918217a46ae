/*
 * Retrofit interface for the backend: the ad configuration list, app settings, web-view H5
 * entries, update checks, policy updates, and two reporting calls. Each method returns an RxJava
 * Observable wrapping a BaseModel around the parsed payload, so a request is sent only when the
 * Observable is subscribed.
 */
package cn.vellavex.ttlib.http.api;

import cn.vellavex.ttlib.http.base.BaseModel;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.ttlib.http.model.AppUpdateModel;
import cn.vellavex.ttlib.http.model.FreeTimeModel;
import cn.vellavex.ttlib.http.model.PolicyModel;
import cn.vellavex.ttlib.http.model.UrlInterceptModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TTApi {
    //广告配置接口
    @GET("/Api/Appcomm/GetAllAdList_v2")
    Observable<BaseModel<List<AdvertModel>>> GetAllAdList(@Query("itemCode")String name);

    //APP基础配置信息
    @GET("/Api/Appcomm/GetAppSet_v2")
    Observable<BaseModel<FreeTimeModel>> GetAppSet();

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @GET("Browser/AppApi/GetWebViewH5")
    Observable<BaseModel<List<UrlInterceptModel>>> GetWebViewH5();

    //APP更新检测
    @GET("/Browser/AppData/GetAppUpdate")
    Observable<BaseModel<AppUpdateModel>> getAppUpdate(@QueryMap Map<String, String> params);

    @GET("/Api/Appcomm/InfoView_v2")
    Observable<BaseModel<Object>> pushRecord(@Query("F_InfoId")String F_InfoId, @Query("F_Work")int F_Work, @Query("F_ErrCode")String F_ErrCode);

    //支付错误记录
    @GET("/Api/Appcomm/VIPPayErr")
    Observable<BaseModel<Object>> VIPPayErr(@QueryMap Map<String, Object> params);

    @POST("/Api/AppApi/Agreement")
    Observable<BaseModel<PolicyModel>> getPolicyUpdate();
}
