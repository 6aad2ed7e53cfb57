// Stand-in for Alipay's PayTask, which no registry serves: only the members this app calls. There is
// no Alipay here, so every payment ends as cancelled by the user and is never paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Returns the result map of a payment: resultStatus "6001" (cancelled by the user), an empty
     * result and a memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Payment cancelled by the user");
        return result;
    }
}
