/*
 * Binds the invite contact fragment's recycler view and swipe refresh layout from its root view,
 * and clears both fields again on unbind.
 */
package com.briverex.business.appinvitecontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;

public class InviteContactFragment_ViewBinding implements Unbinder {
  private InviteContactFragment target;

  @UiThread
  public InviteContactFragment_ViewBinding(InviteContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", CommonSwipeRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteContactFragment target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding keeps no reference to the fragment
    // afterwards, and any later unbind fails the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
