/*
 * Declares the backend endpoints for Retrofit as RxJava Observables. Each call is a POST whose
 * reply is decoded into a CdModel wrapping the typed payload. Request objects passed with @Body
 * are serialised by the Retrofit converter, and methods without a body parameter send an empty
 * body.
 */
package com.mineno.tools.http.api;

import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.req.BindReq;
import com.mineno.tools.http.model.req.FeedbackReq;
import com.mineno.tools.http.model.req.LinkReq;
import com.mineno.tools.http.model.req.LoginReq;
import com.mineno.tools.http.model.req.LogoutReq;
import com.mineno.tools.http.model.req.OnlineReq;
import com.mineno.tools.http.model.req.OrderReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.tools.http.model.resp.OrderWechatResp;
import com.mineno.tools.http.model.resp.ShareResp;
import com.mineno.tools.http.model.resp.VipConfigResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths that start with a slash resolve against the root of the base URL's host.
 * process/videoMarkRemove has no leading slash, so it is appended to the base URL's own path
 * instead.
 */
public interface WaterMarkPlatform {

    /**
     * 启动页
     */
    @POST("/watermarks/common/appStart")
    Observable<CdModel<LoginResp>> appStart();

    /**
     * 登录
     */
    @POST("/watermarks/personal/login")
    Observable<CdModel<LoginResp>> login(@Body LoginReq params);

    /**
     * 上架状态
     */
    @POST("/watermarks/common/packageStatus")
    Observable<CdModel<Boolean>> packageStatus(@Body OnlineReq params);


    /**
     * vip配置信息
     */
    @POST("/watermarks/common/getVipInfo")
    Observable<CdModel<List<VipConfigResp>>> getVipInfo();


    /**
     * 退出登陆
     */
    @POST("/watermarks/personal/quit")
    Observable<CdModel<LoginResp>> quit();

    /**
     * 注销
     */
    @POST("/watermarks/personal/cancel")
    Observable<CdModel<String>> cancel(@Body LogoutReq params);

    /**
     * 用户信息接口
     */
    @POST("/watermarks/personal/getUserInfo")
    Observable<CdModel<LoginResp>> userInfo();

    /**
     * 绑定口令
     */
    @POST("/watermarks/personal/bind")
    Observable<CdModel<Long>> bind(@Body BindReq params);

    /**
     * 留言
     */
    @POST("/watermarks/leavingMessage/addLeavingMessage")
    Observable<CdModel<Object>> addLeavingMessage(@Body FeedbackReq params);

    @POST("/watermarks/common/getShare")
    Observable<CdModel<ShareResp>> getShare();

    /**
     * 创建订单
     */
    @POST("/watermarks/personal/createOrder")
    Observable<CdModel<Object>> createOrderAli(@Body OrderReq params);

    /**
     * Uses the same endpoint as createOrderAli and differs only in the declared type. Here the
     * reply's data is parsed as OrderWechatResp; there it is left as a generic Object.
     */
    @POST("/watermarks/personal/createOrder")
    Observable<CdModel<OrderWechatResp>> createOrderWechat(@Body OrderReq params);

    /**
     * 视频处理
     */
    @POST("process/videoMarkRemove")
    Observable<CdModel<Object>> linkvideoMarkRemove(@Body LinkReq params);
}
