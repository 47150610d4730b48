// Stand-in for Alipay's app pay SDK (com.alipay.sdk.app.PayTask), which no registry here serves and which
// would hand the order to the Alipay app. There is no Alipay app: every payment answers unpaid (the user
// left the payment, resultStatus 6001), so the order stays PENDING at the server.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Returns resultStatus 6001 at once; Alipay's payV2 blocks while the user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
