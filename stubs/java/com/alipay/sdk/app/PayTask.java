// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Billing is not rebuilt: there is no Alipay here,
// so every payment answers unpaid (resultStatus "6001", never "9000") with a memo saying why.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * showPayLoading is ignored; in the SDK it shows a loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.i("PayTask", "no Alipay here, order not paid: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }
}
