package com.briverex.library.pay.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.library.pay.PayInfo;
import com.briverex.library.pay.R;
import com.briverex.library.viewutil.ToastHelper;

/**
 * Starts a WeChat Pay payment. The result comes back later through the app's WXPayEntryActivity
 * (a WxCallBackActivity).
 */
public class WechatPay {

    /**
     * Returns null, after a toast, when WeChat is not installed; otherwise whether the request was
     * handed to WeChat. The app id is kept in PayInfo for the callback activity.
     */
    public static Boolean sendReq(Context context, WechatPayBean bean) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, bean.getAppid());
        if (!wxApi.isWXAppInstalled()) {
            ToastHelper.getInstance().showLongToast(R.string.noWeixin);
            return null;
        }
        wxApi.registerApp(bean.getAppid());
        PayInfo.getInstance().setWxAppId(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackages();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        return wxApi.sendReq(req);
    }
}
