/*
 * Reports a payment outcome as a success flag plus either a WeChat SDK BaseResp or a PayResult,
 * depending on the constructor used. The field the chosen constructor does not set stays null, and
 * the flag-only constructor leaves both of them null.
 */
package com.briverex.eventbus;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.briverex.library.pay.alipay.PayResult;

public class PayEvent {
    BaseResp mWechat;
    PayResult mPayResult;
    boolean isSuccess = false;

    public PayEvent(BaseResp wechat, boolean isSuccess) {
        mWechat = wechat;
        this.isSuccess = isSuccess;
    }

    public PayEvent(PayResult mPayResult, boolean isSuccess) {
        this.mPayResult = mPayResult;
        this.isSuccess = isSuccess;
    }

    public PayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public PayResult getPayResult() {
        return mPayResult;
    }

    public BaseResp getWechat() {
        return mWechat;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
