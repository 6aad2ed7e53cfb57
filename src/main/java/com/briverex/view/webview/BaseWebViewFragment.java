/*
 * A base fragment that hosts a BaseWebView and loads the URL a subclass supplies from loadURl,
 * both when the view is first set up and again on refresh. The fragment is the web view's
 * callback. tel: links go to the phone helper and back presses go to the web view's history. When
 * a page finishes loading on the same scheme, host and port as loadURl, it calls the page's
 * setSessionId script with the app session id, "android" and the park id. The remaining callbacks
 * are empty for subclasses to override.
 */
package com.briverex.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebView;

import butterknife.BindView;

import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.view.webview.BaseWebView;
import com.briverex.library.util.StringHelper;
import com.briverex.util.WebHelper;

/*
 * 6嘟嘟
 */
public abstract class BaseWebViewFragment<T extends BasePresenter> extends BaseFragment<T> implements BaseWebView.WebViewCallBack {

    @BindView(R.id.webView)
    BaseWebView mFragWebView;

    public void addJSInterface(Object object, String name) {
        mFragWebView.addJavascriptInterface(object, name);

    }

    @Override
    protected void onRefresh() {
        mFragWebView.setUrl(loadURl());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mFragWebView.setWebViewCallBack(this);
        mFragWebView.setUrl(loadURl());
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_web_base;
    }

    public abstract String loadURl();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            String phone = url.replace("tel:", "").trim();
            WebHelper.openPhone(getActivity(), phone);
            return true;
        }
        return false;
    }

    @Override
    public void callBackWebViewTitle(String title) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public BaseWebView getWebViewFragment() {
        return mFragWebView;
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void openFileChooser() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result of the web view's goBack decides whether a back press counts as handled;
        // other keys are never handled here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return getWebViewFragment().goBack();
        }
        return false;
    }


    /**
     * 当加载成功，调用js方法给页面传参
     */
    @Override
    public void onWebViewFinish() {
        WebView webView = mFragWebView.getWebView();
        // The origin check keeps the session id from being passed to a page outside the loaded
        // site, for example after the user follows a link away from it.
        if (!isSameOrigin(webView.getUrl(), loadURl())) {
            return;
        }
        // The three values are placed inside single-quoted JavaScript string literals in the order
        // session id, platform name, park id.
        webView.loadUrl("javascript:setSessionId('" + StringHelper.formatString(AppInfo.getInstance().getSessionId()) + "','android','" + AppInfo.getInstance().getParkId() + "')");
    }

    /**
     * Scheme and host are compared ignoring case, and the port must match exactly; if either URL
     * is null there is no match. Uri.getPort returns -1 when no port is written, so an explicit
     * :443 does not match a URL that omits the port.
     */
    private boolean isSameOrigin(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String scheme = current.getScheme();
        if (scheme == null || !scheme.equalsIgnoreCase(base.getScheme())) {
            return false;
        }
        String host = current.getHost();
        String baseHost = base.getHost();
        if (host == null ? baseHost != null : !host.equalsIgnoreCase(baseHost)) {
            return false;
        }
        return current.getPort() == base.getPort();
    }

    @Override
    public boolean onConfirmClick(JsResult result) {
        return false;
    }
}
