/*
 * Connects InviteResultFragment's three annotated fields to views in the inflated layout and wires
 * its two click handlers. unbind undoes all of it. Each required lookup carries a description
 * naming the field and method, which ButterKnife puts in its error when the id is absent. The
 * clickable views are kept in their own fields so their listeners can be removed later.
 */
package com.briverex.business.appinviteresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;

public class InviteResultFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the bindings as released.
   */
  private InviteResultFragment target;

  private View mButtonView;

  private View mTextViewReturnView;

  @UiThread
  public InviteResultFragment_ViewBinding(final InviteResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'mTextViewInfo'", WisdomTextView.class);
    // One lookup serves both the field and the click method, so the view is cast for the field and
    // also stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.progressButton, "field 'mButton' and method 'btnClick'");
    target.mButton = Utils.castView(view, R.id.progressButton, "field 'mButton'", ProgressButton.class);
    mButtonView = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewReturn, "field 'mTextViewReturn' and method 'returnClick'");
    target.mTextViewReturn = Utils.castView(view, R.id.textViewReturn, "field 'mTextViewReturn'", WisdomTextView.class);
    mTextViewReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteResultFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewInfo = null;
    target.mButton = null;
    target.mTextViewReturn = null;

    // Listeners are cleared before the view references are dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    mButtonView.setOnClickListener(null);
    mButtonView = null;
    mTextViewReturnView.setOnClickListener(null);
    mTextViewReturnView = null;
  }
}
