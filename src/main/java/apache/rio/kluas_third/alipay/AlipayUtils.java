/*
 * Starts Alipay payments in the background. ailiPayV2 builds and signs the order on the device
 * with OrderInfoUtil2_0 and submits an AliPayTask to the shared ThreadPoolMgr pool. The two
 * ailiPay overloads take an order string that is already complete and start a new Thread for each
 * call. In all three the result arrives later as an AliPayEvent on EventBus. Empty required input
 * makes them return silently, with no payment and no event.
 */
package apache.rio.kluas_third.alipay;

import android.app.Activity;
import android.text.TextUtils;

import apache.rio.kluas_third.Lg;
import apache.rio.kluas_third.threadpool.ThreadPoolMgr;

import java.util.Map;

/**
 * Desc: 支付宝工具类
 */
public class AlipayUtils {
    /**
     * @param appID      支付宝分配给开发者的应用ID
     * @param rsaPrivate Rsa私密，即 RSA 私钥，用于对商户请求报文加签
     * @param notifyUrl  支付完成通知
     * @param activity   调起支付宝支付的上下文
     */
    public static void ailiPayV2(String appID, String rsaPrivate, String notifyUrl,
                                 Activity activity) {
        // Both values are required; without them no order can be built or signed, so the method
        // returns before any task is created.
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(rsaPrivate)) {
            //支付宝的appid和rsapirvate
            return;
        }
        boolean rsa2 = (rsaPrivate.length() > 0);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(appID, notifyUrl, rsa2);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        // The signature is computed over the same parameter map that was just encoded, so both
        // describe the same order.
        String sign = OrderInfoUtil2_0.getSign(params, rsaPrivate, rsa2);
        // The signature is joined to the encoded parameters with an '&' separator to form the full
        // order string passed to the SDK.
        final String orderInfo = orderParam + "&" + sign;
        AliPayTask task = new AliPayTask(activity, orderInfo);
        ThreadPoolMgr.get().getThreadPool().execute(task);
    }

    /**
     * @param appID    支付宝分配给开发者的应用ID
     * @param contents 订单的返回值
     * @param activity context上下文
     */
    public static void ailiPay(String appID, String contents, Activity activity) {
        // Returning here means no payment starts and no AliPayEvent is ever posted.
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(contents)) {
            return;
        }
        try {
            //start the pay.
            Lg.e("alipay", "start,  biz_content :" + contents);
            AliPayTask payTask = new AliPayTask(activity, contents);
            Thread payThread = new Thread(payTask);
            payThread.start();
        } catch (Exception e) {
            // This only catches failures while creating or starting the thread; exceptions thrown
            // inside run happen on the new thread and are not caught here.
            Lg.e("alipay", "error :" + e.getMessage());
        }
    }


    public static void ailiPay(String contents, Activity activity) {
        if (TextUtils.isEmpty(contents)) {
            return;
        }

        try {
            //start the pay.
            Lg.e("alipay", "start,  biz_content :" + contents);
            AliPayTask payTask = new AliPayTask(activity, contents);
            Thread payThread = new Thread(payTask);
            payThread.start();
        } catch (Exception e) {
            Lg.e("alipay", "error :" + e.getMessage());
        }
    }
}
