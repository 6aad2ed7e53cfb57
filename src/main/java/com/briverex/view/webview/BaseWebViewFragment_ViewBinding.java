/*
 * ButterKnife view binding for BaseWebViewFragment: the constructor finds the required
 * R.id.webView view in the given root and assigns it to mFragWebView, and unbind clears that
 * field.
 */
package com.briverex.view.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.webview.BaseWebView;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
  private BaseWebViewFragment target;

  @UiThread
  public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
    this.target = target;

    target.mFragWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mFragWebView'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewFragment target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragWebView = null;
  }
}
