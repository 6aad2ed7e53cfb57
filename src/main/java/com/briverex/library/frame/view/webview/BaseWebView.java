/*
 * Wraps a WebView with a progress bar and a load tip view, configuring the WebView in initView and
 * routing page events to an optional WebViewCallBack. MyWebViewClient sets a per-load error flag
 * on failures and, when the page finishes, shows the tip's network error; the tip's refresh
 * reloads the current URL. Navigation overrides, titles, JavaScript confirm results and file
 * chooser requests go to the callback. The chooser's ValueCallback is held until onReceiveValue
 * answers it. Calls into the callback are skipped once the view reports being detached from its
 * window.
 */
package com.briverex.library.frame.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.briverex.library.android.LogHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.R;
import com.briverex.library.frame.R2;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.LoadTipView;
import com.briverex.library.util.UrlHelper;

public class BaseWebView extends BaseCustomViewHelper {
    @BindView(R2.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R2.id.webView)
    WebView mWebView;
    @BindView(R2.id.loadTipView)
    LoadTipView mLoadTipView;
    private WebViewCallBack mWebViewCallBack;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_webview;

    }

    @Override
    protected void initView(AttributeSet attrs) {
        // JavaScript and DOM storage are on, and pinch zoom works without on-screen controls.
        // Pages get a wide viewport scaled to fit the view width in a single column, and mixed
        // content uses the compatibility mode.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setWebViewClient(new MyWebViewClient());

        // This is the nested WebChromeClient below, whose name hides
        // android.webkit.WebChromeClient inside this class.
        mWebView.setWebChromeClient(new WebChromeClient());

        // The WebView is hidden here and shown again by onProgressChanged from 30% progress.
        mLoadTipView.setonRefreshDataListener(() -> {
            ViewHelper.hideView(mWebView);
            mWebView.loadUrl(mWebView.getUrl());
            ViewHelper.goneView(mLoadTipView);
        });
    }

    public void setWebViewCallBack(WebViewCallBack webViewCallBack) {
        this.mWebViewCallBack = webViewCallBack;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Returns true when the back press was consumed. With the error tip showing, back asks the tip
     * to refresh instead of navigating.
     */
    public boolean goBack() {
        if (mLoadTipView.getVisibility() == View.VISIBLE) {
            mLoadTipView.onRefresh();
            return true;
        } else {
            WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
            // A null history copy counts as empty, so the method falls through to false.
            int size = webBackForwardList == null ? 0 : webBackForwardList.getSize();
            if (size != 0) {
                int currentIndex = webBackForwardList.getCurrentIndex();
                // The entry before the current one decides; only when it exists does the WebView
                // go back.
                WebHistoryItem item = webBackForwardList.getItemAtIndex(currentIndex - 1);
                if (item != null) {
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setUrl(String url) {
        mWebView.loadUrl(UrlHelper.setHttpHead(url));
    }

    /**
     * Delivers a picked file to the pending chooser callback, wrapped in a one-element array for
     * the array form, then drops both callbacks so each request is answered at most once; with
     * none pending nothing is delivered.
     */
    public void onReceiveValue(Uri u) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mValueCallBacks != null) {
            mValueCallBacks.onReceiveValue(new Uri[]{u});
        } else if (mValueCallBack != null) {
            mValueCallBack.onReceiveValue(u);
        }
        mValueCallBacks = null;
        mValueCallBack = null;
    }

    private ValueCallback<Uri> mValueCallBack;
    private ValueCallback<Uri[]> mValueCallBacks;

    /**
     * Hooks the host supplies; returning true from shouldOverrideUrlLoading keeps the WebView from
     * loading that URL, and returning true from onConfirmClick leaves the JsResult to the host.
     */
    public interface WebViewCallBack {
        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void callBackWebViewTitle(String title);

        void onWebViewFinish();

        boolean onConfirmClick(JsResult result);

        void openFileChooser();
    }


    /**
     * The progress bar is updated only while a WebViewCallBack is set. The bar hides at 100, and
     * from 30 up the page is shown.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mWebViewCallBack != null) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    ViewHelper.showView(mProgressBar);
                    if (newProgress >= 100) {
                        ViewHelper.goneView(mProgressBar);
                    }
                }
            }
            if (newProgress >= 30) {
                ViewHelper.showView(mWebView);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!isDetachedFromWindow() && mWebViewCallBack != null) {
                mWebViewCallBack.callBackWebViewTitle(title);
            }
        }

        /**
         * Without a callback returns false, leaving the chooser unhandled; otherwise the request's
         * callback is kept for onReceiveValue and true is returned, even when detached and no
         * chooser is opened.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mWebViewCallBack == null) {
                return false;
            }
            mValueCallBacks = filePathCallback;
            if (!isDetachedFromWindow()) {
                mWebViewCallBack.openFileChooser();
            }
            return true;
        }

        /**
         * The dialog's cancel button cancels the page's confirm; its OK button confirms unless an
         * attached host's onConfirmClick returns true and takes over the result. Returning true
         * means the page waits for one of these.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            DialogHelper.showOkCancelMessage(view.getContext(), getContext().getString(R.string.tip), message, (dialog, which) -> result.cancel(), (dialog1, which1) -> {
                if (isDetachedFromWindow() || mWebViewCallBack == null || !mWebViewCallBack.onConfirmClick(result)) {
                    result.confirm();
                }
            });
            return true;
        }

        /**
         * The listener passed to the dialog cancels the result; returning true keeps the WebView
         * from showing its own alert.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            DialogHelper.showOkMessage(view.getContext(), getContext().getString(R.string.tip), message, (dialogInterface, i) -> result.cancel());
            return true;
        }

    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * Reset at each page start and set by load errors, so it reflects only the current load
         * when onPageFinished reads it.
         */
        private boolean mLoadError = false;

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads share shouldOverride; when it declines, the default behavior decides.
            if (shouldOverride(view, request.getUrl().toString())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (shouldOverride(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        private void showNetError() {
            if (mLoadTipView != null) {
                mLoadTipView.showNetError();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            mLoadError = false;
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // The host's finish hook runs before the error tip is shown; an exception from it is
            // swallowed and printed only when logging is allowed.
            if (!isDetachedFromWindow()) {
                if (mWebViewCallBack != null) {
                    try {
                        mWebViewCallBack.onWebViewFinish();
                    } catch (Exception e) {
                        if (LogHelper.canLog()) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mLoadError) {
                    showNetError();
                }
            }
        }

        /**
         * Any failed request, including subresources, marks the load as failed, unlike the HTTP
         * error case below which counts only the main frame.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            mLoadError = true;
        }

        /**
         * An HTTP error status for the main frame marks the page as failed.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                mLoadError = true;
            }
        }

        /**
         * Every SSL error cancels the request, so the load fails instead of proceeding.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * Older error callback, taking the same path as the request-based one above.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mLoadError = true;
        }

        /**
         * True only when the view is attached, a callback is set and it claims the URL.
         */
        private boolean shouldOverride(WebView view, String url) {
            if (!isDetachedFromWindow() && mWebViewCallBack != null) {
                if (mWebViewCallBack.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
            return false;
        }
    }

}
