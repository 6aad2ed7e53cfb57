/*
 * Binds a ToolbarTextSearch to its layout. The search view and the tip text are found under the
 * source view and stored in the target, and taps on the tip text reach target.onRightClick through
 * a debouncing listener. unbind clears both fields and the listener exactly once; calling it again
 * throws IllegalStateException.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class ToolbarTextSearch_ViewBinding implements Unbinder {
  private ToolbarTextSearch target;

  /**
   * Held separately so the listener can still be removed after mRightText is nulled.
   */
  private View textViewTipView;

  @UiThread
  public ToolbarTextSearch_ViewBinding(ToolbarTextSearch target) {
    // The target view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public ToolbarTextSearch_ViewBinding(final ToolbarTextSearch target, View source) {
    this.target = target;

    View view;
    target.mToolBarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToolBarSearch'", ToolBarSearch.class);
    // One lookup serves both the mRightText field and the click handler.
    view = Utils.findRequiredView(source, R.id.textViewTip, "field 'mRightText' and method 'onRightClick'");
    target.mRightText = Utils.castView(view, R.id.textViewTip, "field 'mRightText'", WisdomTextView.class);
    textViewTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarTextSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call is stopped by the guard above.
    this.target = null;

    target.mToolBarSearch = null;
    target.mRightText = null;

    textViewTipView.setOnClickListener(null);
    textViewTipView = null;
  }
}
