/*
 * Presenter for the web-view screen with no behaviour of its own; it only hands the view on to
 * WisdomPresenter.
 */
package com.briverex.business.webview;

import com.briverex.core.WisdomPresenter;

public class WebViewPresenter extends WisdomPresenter implements WebViewContract.IPresenter {

    public WebViewPresenter(WebViewContract.IView baseView) {
        super(baseView);
    }
}
