/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, alipaysdk). The real payV2 hands the
 * signed order string to the Alipay app or its H5 cashier, blocks until the user leaves it and
 * returns {resultStatus, result, memo}. No Alipay is reachable here and no order is ever paid:
 * payV2 answers as the SDK does when the user backs out of the cashier, status "6001"
 * ("用户中途取消"), with an empty result. Only test code may change the answer (resultStatus, e.g.
 * "9000" as the SDK reports a paid order); the app never does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The status payV2 answers; tests only. */
    public static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "支付成功" : "用户中途取消");
        return result;
    }
}
