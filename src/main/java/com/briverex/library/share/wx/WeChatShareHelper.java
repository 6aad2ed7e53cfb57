/*
 * Builds WeChat webpage share requests and sends them through the WeChat open SDK. The two scene
 * helpers fill in a link, title, description and bitmap thumbnail for either the timeline or a
 * session. sendReq checks that WeChat is installed before sending.
 */
package com.briverex.library.share.wx;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.library.android.BitmapHelper;
import com.briverex.library.share.R;
import com.briverex.library.viewutil.ToastHelper;

public class WeChatShareHelper {
    /**
     * 检查微信是否安装，已安装则发送请求
     */
    public static Boolean sendReq(Context context, SendMessageToWX.Req req,String appId) {
        // Makes a fresh API object for every call, bound to the given app id. When WeChat is
        // missing, the user sees a long toast and the method returns null, not false, so callers
        // must not unbox the result.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        if (!wxApi.isWXAppInstalled()) {
            ToastHelper.getInstance().showLongToast(R.string.noWeixin);
            return null;
        } else {
            return wxApi.sendReq(req);
        }
    }


    public static SendMessageToWX.Req shareBeanToWxTimeLine(String url, String title, String body, Bitmap bitmap) {
        return shareBeanToReq(url, title, body, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static SendMessageToWX.Req shareBeanToWxSession(String url, String title, String body, Bitmap bitmap) {
        return shareBeanToReq(url, title, body, bitmap, SendMessageToWX.Req.WXSceneSession);
    }


    public static SendMessageToWX.Req shareBeanToReq(String url, String title, String body, Bitmap bitmap, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = body;
        msg.thumbData = BitmapHelper.bmpToByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        // The scene sets where the message goes: WXSceneTimeline or WXSceneSession, as passed in
        // by the two wrappers.
        req.scene = type;
        req.message = msg;
        return req;
    }

    private static String buildTransaction(final String type) {
        // Appends the current milliseconds to type, e.g. "webpage" at 1000 ms gives "webpage1000";
        // a null type yields just the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
