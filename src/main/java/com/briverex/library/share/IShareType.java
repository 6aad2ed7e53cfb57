package com.briverex.library.share;

/**
 * 分享接口
 */
public interface IShareType {
    // 1 QQ
    int QQ = 1;
    // 2 新浪
    int SINA = 2;
    // 3 微信
    int WECHAT = 3;
    // 4 微信朋友圈
    int WECHAT_CIRCLE = 4;
    // 5 短信
    int SMS =5;
    //6 复制
    int COPY = 6;
}
