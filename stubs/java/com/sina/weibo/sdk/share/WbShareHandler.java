// Stand-in for the Sina Weibo SDK's WbShareHandler, which no registry serves: only the members this
// app calls. There is no Weibo app here and the app asks for no result, so a share does nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
