/*
 * Holds the WeChat Pay parameters returned by the server, one string per JSON key, each handed
 * back unchanged by its getter.
 */
package com.briverex.bean.business.pay;

import com.google.gson.annotations.Expose;

/**
 * WeChat Pay parameters as the server signed them.
 */
public class WechatPayRequest {
    @Expose
    String appid;
    @Expose
    String noncestr;
    @Expose
    String packages;
    @Expose
    String partnerid;
    @Expose
    String prepayid;
    @Expose
    String sign;
    @Expose
    String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackages() {
        return packages;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
