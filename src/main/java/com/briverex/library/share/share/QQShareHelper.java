/*
 * Shares a link card to QQ through the Tencent SDK. Each call creates a Tencent instance from the
 * given app id and the application context, and fills a bundle with the target URL, title,
 * summary, image URL and the app's name. The caller gets no result back; completion, error and
 * cancel each only show a toast.
 */
package com.briverex.library.share.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.briverex.library.BaseApplication;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.res.R;

public class QQShareHelper {
    public static void share(String title, String desString, String infoUrl, String qqParamsAppID, String logo, Activity activity) {
        Tencent mTencent = Tencent.createInstance(qqParamsAppID, BaseApplication.getApplication());
        final Bundle params = new Bundle();
        params.putString("targetUrl", infoUrl);//跳转的URL
        params.putString("title", title);//标题
        params.putString("summary", desString);//副标题
        params.putString("imageUrl", logo);//ICON图URL
        params.putString("appName", BaseApplication.getApplication().getString(R.string.app_name));//应用名字
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        mTencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastHelper.getInstance().showLongToast(R.string.shareSuccess);
            }

            @Override
            public void onError(UiError uiError) {
                ToastHelper.getInstance().showLongToast(R.string.shareError);
            }

            @Override
            public void onCancel() {
                ToastHelper.getInstance().showLongToast(R.string.shareCancel);
            }
        });

    }
}
