/*
 * Attaches the web view wrapper's progress bar, web view and load tip fields to its child views,
 * and detaches them again. Either constructor throws if a view is missing or of the wrong type.
 * unbind clears all three fields once and throws on a repeat call.
 */
package com.briverex.library.frame.view.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.library.frame.R;
import com.briverex.library.frame.view.LoadTipView;

public class BaseWebView_ViewBinding implements Unbinder {
  private BaseWebView target;

  @UiThread
  public BaseWebView_ViewBinding(BaseWebView target) {
    // A custom view looks up its children in itself.
    this(target, target);
  }

  @UiThread
  public BaseWebView_ViewBinding(BaseWebView target, View source) {
    // Storing target here lets unbind later null the fields of this same object.
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mLoadTipView = Utils.findRequiredViewAsType(source, R.id.loadTipView, "field 'mLoadTipView'", LoadTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebView target = this.target;
    // The first unbind has already set target to null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mLoadTipView = null;
  }
}
