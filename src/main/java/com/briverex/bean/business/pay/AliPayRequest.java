/*
 * Receives the Alipay order parameters from the server, with field names that match the JSON keys
 * one to one, which is why they keep underscores instead of camel case. Each getter hands its
 * value back unchanged, and biz_content is read as a nested object.
 */
package com.briverex.bean.business.pay;

import com.google.gson.annotations.Expose;

/**
 * Alipay order parameters as the server signed them. The JSON keys keep Alipay's own names.
 */
public class AliPayRequest {
    @Expose
    String app_id;
    @Expose
    String charset;
    @Expose
    String method;
    @Expose
    String sign_type;
    @Expose
    String timestamp;
    @Expose
    String version;
    @Expose
    String notify_url;
    /**
     * Returned unchanged as text; the other values must be passed on as received, or they no
     * longer match what the server signed.
     */
    @Expose
    String sign;
    @Expose
    BizContent biz_content;

    public String getApp_id() {
        return app_id;
    }

    public String getCharset() {
        return charset;
    }

    public String getMethod() {
        return method;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign() {
        return sign;
    }

    public BizContent getBiz_content() {
        return biz_content;
    }

    /**
     * The business part of the order, sent as a nested object.
     */
    public static class BizContent {
        @Expose
        String out_trade_no;
        @Expose
        String product_code;
        @Expose
        String subject;
        @Expose
        String timeout_express;
        /**
         * Stays a string so the amount passes on exactly as the server formatted it, with no
         * floating-point rounding.
         */
        @Expose
        String total_amount;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getProduct_code() {
            return product_code;
        }

        public String getSubject() {
            return subject;
        }

        public String getTimeout_express() {
            return timeout_express;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
