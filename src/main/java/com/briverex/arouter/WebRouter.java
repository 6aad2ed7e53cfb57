/*
 * Opens the shared web view screen through ARouter, either plainly with an optional title mode or
 * with share content and the share flag on.
 */
package com.briverex.arouter;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Web路由跳转
 */
public class WebRouter implements IRouterConst, IRouterKeyConst {

    public static void openWebView(String title, String url) {
        openWebView(title, url, false);
    }

    public static void openWebView(String title, String url, boolean useTitle) {
        // OPEN_SHARE is put as false explicitly, so on this route the web screen always finds the
        // flag.
        ARouter.getInstance().
                build(WEB_VIEW_ACTIVITY).
                withString(TITLE, title).
                withString(URL, url).
                withBoolean(OPEN_SHARE, false).
                withBoolean(USE_TITLE, useTitle).
                navigation();
    }

    /**
     * This route sets no USE_TITLE, so the screen falls back to whatever default it reads for a
     * missing boolean.
     */
    public static void openWebViewShare(String title, String url, String logoUrl, String shareTitle, String shareBody) {
        ARouter.getInstance().
                build(WEB_VIEW_ACTIVITY).
                withString(TITLE, title).
                withString(URL, url).
                withString(SHARE_LOGO_URL, logoUrl).
                withString(SHARE_BODY, shareBody).
                withString(SHARE_TITLE, shareTitle).
                withBoolean(OPEN_SHARE, true).
                navigation();
    }

    private static void openWebViewShare(String title, String url, String logoUrl) {

    }
}
