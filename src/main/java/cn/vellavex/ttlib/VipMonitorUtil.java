/*
 * Sends VIP error reports through RetrofitMethod.pushVipError as a flat key-value map. A
 * VipMonitModel is flattened by transToHashMap, or a map the caller built is sent as is. The
 * caller either supplies its own observer or gets one bound to a LifecycleOwner. That observer
 * lets RootObserver handle the reply or error first and then logs it.
 */
package cn.vellavex.ttlib;

import androidx.lifecycle.LifecycleOwner;

import cn.vellavex.ttlib.http.base.BaseModel;
import cn.vellavex.ttlib.http.model.VipMonitModel;
import cn.vellavex.ttlib.http.retrofit.method.RetrofitMethod;
import cn.vellavex.ttlib.http.retrofit.observer.RootObserver;
import cn.vellavex.util.Lg;

import java.util.HashMap;

public class VipMonitorUtil {

    /**
     * The caller's observer receives the reply directly, so no logging or default handling is
     * added here.
     */
    public static void uploadVipError(VipMonitModel vipMonitModel, RootObserver<BaseModel<Object>> observer) {
        RetrofitMethod.pushVipError(transToHashMap(vipMonitModel), observer);
    }

    public static void uploadVipError(VipMonitModel vipMonitModel, LifecycleOwner lifecycleOwner) {
        RetrofitMethod.pushVipError(transToHashMap(vipMonitModel), new RootObserver<BaseModel<Object>>(lifecycleOwner) {
            @Override
            public void onNext(BaseModel<Object> data) {
                // super runs first, so RootObserver's handling always comes before the log line.
                super.onNext(data);
                Lg.d("vipMonitor", "---advmodel--- uploadVipError() onNext:" + data.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Lg.e("vipMonitor", "---advmodel---uploadVipError() error:" + e.getMessage());
            }
        });
    }

    /**
     * Copies the model's nine fields under the fixed keys the request sends. The model must be
     * non-null because every getter is called on it, while null field values become null entries
     * in the map.
     */
    private static HashMap<String, Object> transToHashMap(VipMonitModel vipMonitModel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", vipMonitModel.getUserId());
        params.put("payType", vipMonitModel.getPayType());
        params.put("name", vipMonitModel.getName());
        params.put("sdkTime", vipMonitModel.getSdkTime());
        params.put("synTime", vipMonitModel.getSynTime());
        params.put("orderSn", vipMonitModel.getOrderSn());
        params.put("expand1", vipMonitModel.getExpand1());
        params.put("expand2", vipMonitModel.getExpand2());
        params.put("isValidValue", vipMonitModel.getIsValidValue());

        return params;
    }

    /**
     * Sends the caller's map unchanged, so its keys are whatever the caller chose. transToHashMap
     * shows the keys that the model-based overloads use.
     */
    public static void uploadVipError(HashMap<String, Object> params, LifecycleOwner lifecycleOwner) {
        RetrofitMethod.pushVipError(params, new RootObserver<BaseModel<Object>>(lifecycleOwner) {
            @Override
            public void onNext(BaseModel<Object> data) {
                super.onNext(data);
                Lg.d("vipMonitor", "---advmodel--- uploadVipError() onNext:" + data.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Lg.e("vipMonitor", "---advmodel---uploadVipError() error:" + e.getMessage());
            }
        });
    }
}
