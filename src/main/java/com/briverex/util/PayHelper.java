/*
 * Converts server payment responses into the beans used by the WeChat and Alipay payment library.
 * Each method copies the fields one at a time and returns null when given null.
 */
package com.briverex.util;

import com.briverex.bean.business.pay.AliPayRequest;
import com.briverex.bean.business.pay.WechatPayRequest;
import com.briverex.library.pay.alipay.AliPayBean;
import com.briverex.library.pay.wx.WechatPayBean;

/**
 * Description：订单支付Bean转换
 * PS:
 **/

public class PayHelper {

    /**
     * The two types use matching field names, so each getter feeds the setter of the same name.
     */
    public static WechatPayBean bean2WeChatBean(WechatPayRequest payBean) {
        WechatPayBean wechatPayBean = null;
        if (payBean != null) {
            wechatPayBean = new WechatPayBean();
            wechatPayBean.setAppid(payBean.getAppid());
            wechatPayBean.setNoncestr(payBean.getNoncestr());
            wechatPayBean.setPackages(payBean.getPackages());
            wechatPayBean.setPartnerid(payBean.getPartnerid());
            wechatPayBean.setPrepayid(payBean.getPrepayid());
            wechatPayBean.setSign(payBean.getSign());
            wechatPayBean.setTimestamp(payBean.getTimestamp());
        }
        return wechatPayBean;
    }

    /**
     * Flattens the request: top-level fields copy straight across, while out_trade_no,
     * product_code, subject, timeout_express and total_amount come from getBiz_content(), which
     * must therefore be non-null whenever payRequest is.
     */
    public static AliPayBean bean2Ali(AliPayRequest payRequest) {
        AliPayBean aliPayBean = null;
        if (payRequest != null) {
            aliPayBean = new AliPayBean();
            aliPayBean.setTimestamp(payRequest.getTimestamp());
            aliPayBean.setSign(payRequest.getSign());
            aliPayBean.setApp_id(payRequest.getApp_id());
            aliPayBean.setCharset(payRequest.getCharset());
            aliPayBean.setMethod(payRequest.getMethod());
            aliPayBean.setNotify_url(payRequest.getNotify_url());
            aliPayBean.setOut_trade_no(payRequest.getBiz_content().getOut_trade_no());
            aliPayBean.setProduct_code(payRequest.getBiz_content().getProduct_code());
            aliPayBean.setSign_type(payRequest.getSign_type());
            aliPayBean.setSubject(payRequest.getBiz_content().getSubject());
            aliPayBean.setTimeout_express(payRequest.getBiz_content().getTimeout_express());
            aliPayBean.setTotal_amount(payRequest.getBiz_content().getTotal_amount());
            aliPayBean.setVersion(payRequest.getVersion());
        }
        return aliPayBean;
    }
}
