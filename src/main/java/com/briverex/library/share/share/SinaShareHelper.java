package com.briverex.library.share.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.briverex.library.android.ActivityGroupManager;

public class SinaShareHelper {
    public static void share(String title, String desString, String infoUrl, Bitmap logo) {
        // The handler binds to the first activity in ActivityGroupManager's list; an empty list
        // throws IndexOutOfBoundsException, and the entry must be an Activity or the cast fails.
        WbShareHandler shareHandler = new WbShareHandler((Activity) ActivityGroupManager.getActivityList().get(0));
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        // The URL is appended to the description with no separator, so "Read" and "u" give
        // "Readu"; a null desString throws NullPointerException.
        textObject.text = desString.concat(infoUrl);
        textObject.title = title;
        textObject.actionUrl = infoUrl;
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(logo);
        weiboMessage.imageObject = imageObject;
        shareHandler.shareMessage(weiboMessage, false);
    }
}
