/*
 * Runs one Alipay payment off the caller's thread. It hands the order string to the SDK's
 * PayTask.payV2, which blocks until the payment flow ends. It then wraps the returned result map
 * in an AliPayEvent and posts it on the default EventBus, so callers get the outcome through a
 * subscriber rather than a return value.
 */
package apache.rio.kluas_third.alipay;

import android.app.Activity;
import android.util.Log;

import apache.rio.kluas_third.alipay.event.AliPayEvent;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 调起支付宝支付的任务线程
 */
public class AliPayTask implements Runnable {
    private static final String TAG = "AliPayTask";
    // 调起支付宝支付的上下文信息
    private Activity mActivity;
    // 调起支付宝支付的订单信息
    private String mOderinfo;
    // 是否是从系统内打开的
    private boolean isFromAct;

    public AliPayTask(Activity activity, String orderinfo) {
        this.mActivity = activity;
        this.mOderinfo = orderinfo;
    }

    @Override
    public void run() {
        //同步调用支付接口
        PayTask alipay = new PayTask(mActivity);
        // Blocking call, which is why callers submit this task to a worker thread.
        final Map<String, String> result = alipay.payV2(mOderinfo, true);
        Log.d(TAG, result.toString());
        // 返回支付结果
        AliPayEvent event = new AliPayEvent(result);
        // Posted from the worker thread, so EventBus delivers it on that thread unless the
        // subscriber asks for another thread mode.
        EventBus.getDefault().post(event);

    }
}
