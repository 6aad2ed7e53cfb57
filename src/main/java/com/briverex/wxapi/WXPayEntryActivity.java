/*
 * Relays payment results from its inherited callback to the rest of the app through EventBus,
 * showing a toast only when the payment succeeded.
 */
package com.briverex.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.briverex.R;
import com.briverex.eventbus.PayEvent;
import com.briverex.library.pay.wx.WxCallBackActivity;
import com.briverex.library.viewutil.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付完成后的回调页面
 *
 */
public class WXPayEntryActivity extends WxCallBackActivity {


    @Override
    protected void callBack(BaseResp resp, boolean isSuccess) {
        if (isSuccess) {
            ToastHelper.getInstance().showLongToast(R.string.paySuccess);
        }
        // Posted for success and failure alike, so subscribers must read the flag in the event
        // themselves.
        EventBus.getDefault().post(new PayEvent(resp, isSuccess));
    }
}
