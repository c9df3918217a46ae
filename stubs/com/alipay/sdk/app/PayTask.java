/*
 * Stand-in for the Alipay SDK's PayTask (billing service stand-in; not the SDK's code). There is no
 * Alipay app or server here: every payment answers unpaid (resultStatus 4000), unless a test's own
 * call to answerNext() sets the status of the next answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    /**
     * The activity is ignored here, whereas the SDK's PayTask uses it to open the payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus of the next payV2 answer (e.g. "9000"). */
    public static synchronized void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * showPayLoading is ignored, and the answer comes back at once.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus == null ? "4000" : nextStatus;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "未支付");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
