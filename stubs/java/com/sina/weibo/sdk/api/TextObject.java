// Stand-in for the Sina Weibo SDK's TextObject, which no registry serves: the text part of a share,
// with the fields this app sets.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
