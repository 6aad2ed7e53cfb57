/*
 * Binds the search toolbar into InviteSearchFragment and releases it: the constructor finds
 * R.id.toolbarSearch in the inflated view and assigns it to mToolBarSearch, and unbind clears that
 * field and the stored target.
 */
package com.briverex.business.appinvite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.view.ToolBarSearch;

public class InviteSearchFragment_ViewBinding implements Unbinder {
  private InviteSearchFragment target;

  @UiThread
  public InviteSearchFragment_ViewBinding(InviteSearchFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ToolBarSearch.
    target.mToolBarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToolBarSearch'", ToolBarSearch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteSearchFragment target = this.target;
    // A second unbind fails because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarSearch = null;
  }
}
