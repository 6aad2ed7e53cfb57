/*
 * Holds the payment data for one order: a bill number, an order id, a fee, a status, two
 * AliPayRequest fields and one WechatPayRequest field. Callers that read the Alipay request
 * through getAlimap get whichever of the two Alipay fields was filled.
 */
package com.briverex.bean.business.pay;

import com.google.gson.annotations.Expose;

public class PayBean {
    @Expose
    String billNo;

    @Expose
    long orderId;
    @Expose
    String fee;
    @Expose
    AliPayRequest alimap;
    @Expose
    AliPayRequest androidAlimap;
    @Expose
    WechatPayRequest wxmap;
    @Expose
    String status;

    @Deprecated
    public AliPayRequest getAndroidAlimap() {
        return androidAlimap;
    }

    public void setAndroidAlimap(AliPayRequest androidAlimap) {
        this.androidAlimap = androidAlimap;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public AliPayRequest getAlimap() {
        // Returns alimap when it is set and androidAlimap otherwise, and that one may also be
        // null. For example, a payload that fills only androidAlimap still yields that object
        // here.
        return alimap != null ? alimap : androidAlimap;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAlimap(AliPayRequest alimap) {
        this.alimap = alimap;
    }

    public WechatPayRequest getWxmap() {
        return wxmap;
    }

    public void setWxmap(WechatPayRequest wxmap) {
        this.wxmap = wxmap;
    }
}
