package com.briverex.library.pay.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns. resultStatus "9000" means the payment succeeded.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
