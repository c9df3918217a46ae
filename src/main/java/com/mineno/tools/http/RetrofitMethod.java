/*
 * Exposes one static method per backend call. Each method creates a WaterMarkPlatform service from
 * a Retrofit factory, gets the request stream and subscribes the caller's CdObserver, which
 * receives the CdModel-wrapped response or the error. All methods except linkvideoMarkRemove use
 * RetrofitFactoryCD and the shared SchedulersTransformer; linkvideoMarkRemove uses
 * RetrofitFactoryLink and sets its schedulers directly. Every method returns void right after
 * subscribing, so results arrive only through the observer. Because create runs on each call,
 * every method builds a fresh service proxy.
 */
package com.mineno.tools.http;

import com.mineno.tools.http.api.WaterMarkPlatform;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.base.RetrofitFactoryCD;
import com.mineno.tools.http.model.base.RetrofitFactoryLink;
import com.mineno.tools.http.model.base.SchedulersTransformer;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RetrofitMethod {

    /**
     * appStart and loginInfo both yield a LoginResp, from the appStart() and userInfo() endpoints
     * respectively.
     */
    public static void appStart(CdObserver<CdModel<LoginResp>> observer) {
        // compose applies the shared transformer before the observer attaches, and subscribe is
        // what starts the request.
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).appStart()
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    public static void loginInfo(CdObserver<CdModel<LoginResp>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).userInfo()
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    public static void login(LoginReq req, CdObserver<CdModel<LoginResp>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).login(req)
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    /**
     * bind's payload is a Long rather than a LoginResp.
     */
    public static void bind(BindReq req, CdObserver<CdModel<Long>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).bind(req)
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    /**
     * logout sends no body and calls quit(), while cancel below sends a LogoutReq to cancel().
     */
    public static void logout(CdObserver<CdModel<LoginResp>> observer){
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).quit()
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    public static void cancel(LogoutReq req, CdObserver<CdModel<String>> observer){
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).cancel(req)
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    /**
     * Maps to addLeavingMessage, and its payload is typed only as Object.
     */
    public static void feedback(FeedbackReq req, CdObserver<CdModel<Object>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).addLeavingMessage(req)
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    public static void share(CdObserver<CdModel<ShareResp>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).getShare()
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    /**
     * The payload is a List of VipConfigResp rather than a single object.
     */
    public static void getVipConfig(CdObserver<CdModel<List<VipConfigResp>>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).getVipInfo()
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    /**
     * The two order methods share OrderReq but differ in payload: OrderWechatResp here, and an
     * untyped Object for the Ali order.
     */
    public static void payForVipWithWX(OrderReq req, CdObserver<CdModel<OrderWechatResp>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).createOrderWechat(req)
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    public static void payForVipWithAli(OrderReq req, CdObserver<CdModel<Object>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).createOrderAli(req)
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    /**
     * onLine calls packageStatus and yields a Boolean payload.
     */
    public static void onLine(OnlineReq req, CdObserver<CdModel<Boolean>> observer) {
        RetrofitFactoryCD.get().create(WaterMarkPlatform.class).packageStatus(req)
                .compose(SchedulersTransformer.default_scheduler())
                .subscribe(observer);
    }

    /**
     * Only this call is built from RetrofitFactoryLink. It runs the request on the io scheduler
     * and delivers results on the Android main thread, setting both schedulers itself instead of
     * using the shared transformer.
     */
    public static void linkvideoMarkRemove(LinkReq req, CdObserver<CdModel<Object>> observer) {
        RetrofitFactoryLink.get().create(WaterMarkPlatform.class).linkvideoMarkRemove(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
