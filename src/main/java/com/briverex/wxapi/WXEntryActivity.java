/*
 * Overrides only the success hook: a successful share response shows a long success toast from a
 * string resource and then finishes the activity.
 */
package com.briverex.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.briverex.R;
import com.briverex.library.share.wx.WxShareCallBackActivity;
import com.briverex.library.viewutil.ToastHelper;

/**
 * 微信分享后的回调页面
 *
 */
public class WXEntryActivity extends WxShareCallBackActivity {
    @Override
    public void onSuccess(BaseResp resp) {
        ToastHelper.getInstance().showLongToast(R.string.shareSuccess);
        finish();
    }
}
