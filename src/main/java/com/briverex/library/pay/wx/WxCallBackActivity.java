package com.briverex.library.pay.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.library.pay.PayInfo;

/**
 * Base of the WXPayEntryActivity that WeChat opens with the payment result. It reports the result
 * through callBack and closes itself; it shows no screen of its own.
 */
public abstract class WxCallBackActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, PayInfo.getInstance().getWxAppId());
        // Anything that is not a WeChat callback closes the page at once.
        if (!mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * Only pay results reach callBack; isSuccess is errCode ERR_OK (cancel and failure are false).
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            callBack(resp, resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }

    protected abstract void callBack(BaseResp resp, boolean isSuccess);
}
