/*
 * Butter Knife binding for the order search list fragment. The constructor copies the required
 * ToolBarSearch view into the fragment's mToolBarSearch field, and unbind clears that field again.
 * A second unbind throws because the target reference has already been cleared.
 */
package com.briverex.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.view.ToolBarSearch;

public class OrderSearchListFragment_ViewBinding implements Unbinder {
  private OrderSearchListFragment target;

  @UiThread
  public OrderSearchListFragment_ViewBinding(OrderSearchListFragment target, View source) {
    this.target = target;

    // A required lookup fails straight away if the layout has no toolbarSearch view, so the
    // fragment never sees a null field.
    target.mToolBarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToolBarSearch'", ToolBarSearch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarSearch = null;
  }
}
