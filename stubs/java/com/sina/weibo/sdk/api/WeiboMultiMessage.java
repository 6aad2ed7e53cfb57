// Stand-in for the Sina Weibo SDK's WeiboMultiMessage, which no registry serves: a share message
// with the parts this app sets.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
