/*
 * Wraps the library's ad-related requests from RetrofitMethod in static helpers that tie each
 * request to a LifecycleOwner through a RootObserver and pass the outcome to an optional Callback.
 * A successful response goes to Callback.onSuccess, and a failure goes to Callback.onError as the
 * exception message. Each callback call is skipped when the callback is null. Two requests also
 * cache their payload in TTConfig, the free-time data and the URL intercept list, so other code
 * can read them from there afterwards.
 */
package cn.vellavex.ttlib;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cn.vellavex.ttlib.callback.Callback;
import cn.vellavex.ttlib.config.TTConfig;
import cn.vellavex.ttlib.http.base.BaseModel;
import cn.vellavex.ttlib.http.model.AdvertModel;
import cn.vellavex.ttlib.http.model.FreeTimeModel;
import cn.vellavex.ttlib.http.model.UrlInterceptModel;
import cn.vellavex.ttlib.http.retrofit.method.RetrofitMethod;
import cn.vellavex.ttlib.http.retrofit.observer.RootObserver;
import cn.vellavex.util.Lg;

import java.util.List;

public class AdvUtils {

    /**
     * Passes the whole BaseModel to onSuccess without checking isSuccess. A reply the server marks
     * as failed still arrives as a success, so callers must inspect it themselves.
     */
    public static void getAllAdvModels(LifecycleOwner lifecycleOwner, final Callback callBack) {
        RetrofitMethod.getAllAdList(new RootObserver<BaseModel<List<AdvertModel>>>(lifecycleOwner) {

            @Override
            public void onNext(BaseModel<List<AdvertModel>> data) {
                Lg.e("---advmodel---", "getAllAdvModels, data:" + data);
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                Lg.e("---advmodel---", "getAllAdvModels, error:" + e.getMessage());
                if (callBack != null) {
                    callBack.onError(e.getMessage());
                }
                // The callback is told first, and then RootObserver's own error handling runs
                // through super.onError.
                super.onError(e);
            }
        });
    }

    /**
     * Follows the same flow as getAllAdvModels, but the request is narrowed by the type string,
     * which is passed through unchanged.
     */
    public static void getAdvModelsByType(String type, LifecycleOwner lifecycleOwner, final Callback callback) {
        RetrofitMethod.getAdListByType(type, new RootObserver<BaseModel<List<AdvertModel>>>(lifecycleOwner) {

            @Override
            public void onNext(BaseModel<List<AdvertModel>> data) {
                Lg.e("---advmodel---", "getAdvModelsByType, data:" + data);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                Lg.e("---advmodel---", "getAdvModelsByType, error:" + e.getMessage());
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
                super.onError(e);
            }
        });
    }

    /**
     * Unlike the list requests, the callback receives the unwrapped FreeTimeModel rather than the
     * BaseModel, and only after that model has been stored in TTConfig.
     */
    public static void getFreeTime(FragmentActivity activity, Callback callback) {
        RetrofitMethod.getFreeTime(new RootObserver<BaseModel<FreeTimeModel>>(activity) {

            @Override
            public void onNext(BaseModel<FreeTimeModel> data) {
                Lg.e("---advmodel---", "getFreeTime, data:" + data.toString());
                // When the reply is not successful or carries no data, nothing is cached and the
                // callback is not called at all, neither onSuccess nor onError, so a caller
                // waiting on it gets no signal.
                if (data.isSuccess()) {
                    FreeTimeModel freeTimeModel = data.getData();
                    Lg.e("---advmodel---", "getFreeTime, freeTimeModel:" + freeTimeModel);
                    if (freeTimeModel != null) {
                        TTConfig.setFreeTimeData(freeTimeModel);
                        if (callback != null) {
                            callback.onSuccess(freeTimeModel);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Lg.e("---advmodel---", "getFreeTime, error:" + e.getMessage());
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
                super.onError(e);
            }
        });
    }

    public static void getWebViewH5(LifecycleOwner lifecycleOwner, Callback callback) {
        RetrofitMethod.getWebViewH5(new RootObserver<BaseModel<List<UrlInterceptModel>>>(lifecycleOwner) {
            @Override
            public void onNext(BaseModel<List<UrlInterceptModel>> listBaseModel) {
                Lg.e("---advmodel---", "getWebViewH5, data:" + listBaseModel.toString());
                // The callback runs before the intercept list is cached and receives the BaseModel
                // even when isSuccess is false. Code reacting in onSuccess therefore cannot rely
                // on TTConfig already holding the new list.
                if (callback != null) {
                    callback.onSuccess(listBaseModel);
                }
                if (listBaseModel != null && listBaseModel.isSuccess()) {
                    List<UrlInterceptModel> urlInterceptModels = listBaseModel.getData();
                    if (urlInterceptModels != null) {
                        TTConfig.setUrlInterceptModels(urlInterceptModels);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                Lg.e("---advmodel---", "getWebViewH5, error:" + ex.getMessage());
                if (callback != null) {
                    callback.onError(ex.getMessage());
                }
            }
        });
    }

    /**
     * Sends a record for adId on the given channel with detailId passed through unchanged. The
     * reply is forwarded to the callback untouched, whatever its isSuccess state.
     */
    public static void pushRecord(String adId, int channel, String detailId, LifecycleOwner owner, Callback callback) {
        RetrofitMethod.pushRecord(adId, channel, detailId, new RootObserver<BaseModel<Object>>(owner) {
            @Override
            public void onNext(BaseModel<Object> objectBaseModel) {
                Lg.d("pushRecord", "data:" + objectBaseModel.toString());
                if (callback != null) {
                    callback.onSuccess(objectBaseModel);
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors here are logged with android.util.Log rather than Lg, then forwarded as
                // the message string.
                Log.e("pushRecord", "error:" + ex.getMessage());
                if (callback != null) {
                    callback.onError(ex.getMessage());
                }
            }
        });
    }

    /**
     * Behaves like the overload that takes detailId, except that it always sends an empty
     * detailId.
     */
    public static void pushRecord(String adId, int channel, LifecycleOwner owner, Callback callback) {
        RetrofitMethod.pushRecord(adId, channel, "", new RootObserver<BaseModel<Object>>(owner) {
            @Override
            public void onNext(BaseModel<Object> objectBaseModel) {
                Lg.d("pushRecord", "data:" + objectBaseModel.toString());
                if (callback != null) {
                    callback.onSuccess(objectBaseModel);
                }
            }

            @Override
            public void onError(Throwable ex) {
                Log.e("pushRecord", "error:" + ex.getMessage());
                if (callback != null) {
                    callback.onError(ex.getMessage());
                }
            }
        });
    }
}
