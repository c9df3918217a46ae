/*
 * Static entry points that each take a Retrofit instance from a factory singleton, create a TTApi
 * proxy, call one endpoint and deliver the result to the caller's RootObserver. Each call
 * subscribes on the io scheduler so the network work runs off the main thread, and observes on the
 * Android main thread so observer callbacks can touch the UI. RxLife.as(observer) binds the
 * subscription to the observer before subscribing. RetrofitFactoryPolicy serves the policy call,
 * RetrofitVipMonitor the VIP error report, and RetrofitFactoryLYB every other call. The
 * interceptors in AdvInterceptor add package, channel and signature data to the requests these
 * methods send.
 */
package cn.vellavex.ttlib.http.retrofit.method;

import cn.vellavex.ttlib.http.api.TTApi;
import cn.vellavex.ttlib.http.base.BaseModel;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.ttlib.http.model.AppUpdateModel;
import cn.vellavex.ttlib.http.model.FreeTimeModel;
import cn.vellavex.ttlib.http.model.PolicyModel;
import cn.vellavex.ttlib.http.model.UrlInterceptModel;
import cn.vellavex.ttlib.http.retrofit.factory.RetrofitFactoryLYB;
import cn.vellavex.ttlib.http.retrofit.factory.RetrofitFactoryPolicy;
import cn.vellavex.ttlib.http.retrofit.factory.RetrofitVipMonitor;
import cn.vellavex.ttlib.http.retrofit.observer.RootObserver;
import cn.vellavex.ttlib.init.AdConfigInit;
import cn.vellavex.util.Lg;

import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetrofitMethod {
    private static final String TAG = "RetrofitMethod";
    /**
     * Keys of the query map built in getAppUpdate.
     */
    public static final String APP_NAME = "appname";
    public static final String APP_CHANNEL = "channel";

    /**
      * 获取全部广告接口
      */
    public static void getAllAdList(RootObserver<BaseModel<List<AdvertModel>>> observer) {
        Lg.d("---GetAllAdList---", " request data : " + null);
        // Delegates with an empty type instead of repeating the request pipeline.
        getAdListByType("", observer);
    }
    /**
      * 获取对应类型的广告列表
      */
    public static void getAdListByType(String adType, RootObserver<BaseModel<List<AdvertModel>>> observer) {
        Lg.d("---GetAllAdList---", " request data : " + null);
        // create(TTApi.class) is called on every request, building a new proxy each time.
        RetrofitFactoryLYB.get()
                .create(TTApi.class)
                .GetAllAdList(adType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(observer))
                .subscribe(observer);
    }

    /**
      * 记录请求接口
      */
    public static void pushRecord(String id, int type, String code, RootObserver<BaseModel<Object>> observer) {
        // The id, type and code go to TTApi.pushRecord unchanged.
        Lg.d("pushRecord", " request data : " + "id " + id+" ; type = " + type + " ; code = " + code);
        RetrofitFactoryLYB.get()
                .create(TTApi.class)
                .pushRecord(id, type, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(observer))
                .subscribe(observer);
    }

    /**
      * 获取 intercept
      */
    public static void getWebViewH5( RootObserver<BaseModel<List<UrlInterceptModel>>>  observer) {
        Lg.d("---GetWebViewH5---", " request data : " + null);
        RetrofitFactoryLYB.get()
              .create(TTApi.class)
              .GetWebViewH5()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .as(RxLife.as(observer))
              .subscribe(observer);
    }
    /**
      * 获取免vip 时长
      */
    public  static void getFreeTime(RootObserver<BaseModel<FreeTimeModel>> observer){
        Lg.d("---getFreeTime---", " request data : " + null);
        // The caller supplies no data here; any request content comes from the interceptors on
        // this factory's client.
        RetrofitFactoryLYB.get()
                .create(TTApi.class)
                .GetAppSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(observer))
                .subscribe(observer);

    }

    public static void getAppUpdate(RootObserver<BaseModel<AppUpdateModel>> observer){
        Lg.d("---getAppUpdate---", " request data : " + null);
        // Package and channel come from AdConfigInit, so they are null if it has not been set up.
        Map<String, String> map = new HashMap<>();
        map.put(APP_NAME, AdConfigInit.mPkg);
        map.put(APP_CHANNEL, AdConfigInit.mChannel);
        RetrofitFactoryLYB.get()
                .create(TTApi.class)
                .getAppUpdate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(observer))
                .subscribe(observer);
    }

    /**
      * 获取策略更新
      */
    public static void getPolicyUpdate(RootObserver<BaseModel<PolicyModel>> observer) {
        Lg.d("---getPolicyUpdate---", " request data : " + null);
        // Uses a separate factory from the ad calls, so its requests pass through that factory's
        // client setup.
        RetrofitFactoryPolicy.get()
                .create(TTApi.class)
                .getPolicyUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(observer))
                .subscribe(observer);
    }
    /**
      *  支付错误收集接口
      */
    public static void pushVipError(HashMap<String, Object> params, RootObserver<BaseModel<Object>> observer){
        // The caller's map is passed unchanged to VIPPayErr, and the call goes through the
        // RetrofitVipMonitor factory.
        Lg.d("vipMonitor", "RetrofitMethod---pushVipError(), map :" + params.toString());
        RetrofitVipMonitor.get()
                .create(TTApi.class)
                .VIPPayErr(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(observer))
                .subscribe(observer);
    }
}
