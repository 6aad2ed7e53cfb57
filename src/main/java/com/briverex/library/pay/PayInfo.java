/*
 * Process-wide holder for the WeChat Pay app id, created lazily by the holder idiom on the first
 * getInstance call.
 */
package com.briverex.library.pay;

public class PayInfo {

    String mWxAppId; //微信支付

    private PayInfo() {

    }

    public static final PayInfo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PayInfo INSTANCE = new PayInfo();
    }

    public void setWxAppId(String wxAppId) {
        mWxAppId = wxAppId;
    }

    public String getWxAppId() {
        return mWxAppId;
    }

}
