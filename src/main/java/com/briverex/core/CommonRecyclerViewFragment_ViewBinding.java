/*
 * ButterKnife view binding for CommonRecyclerViewFragment. The constructor looks up the
 * swipe-refresh layout and the list inside the inflated root view and stores them in the
 * fragment's fields. unbind nulls those fields again, and it may run only once per binding.
 */
package com.briverex.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;

/**
 * The target is generic, so the binding uses its raw type. Subclasses without bindings of their
 * own are bound by this class.
 */
public class CommonRecyclerViewFragment_ViewBinding implements Unbinder {
  private CommonRecyclerViewFragment target;

  @UiThread
  public CommonRecyclerViewFragment_ViewBinding(CommonRecyclerViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout, and the quoted
    // field name appears in that error.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", CommonSwipeRefresh.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRecyclerViewFragment target = this.target;
    // A second unbind throws here. BaseFragment avoids this by setting mUnbinder to null right
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
