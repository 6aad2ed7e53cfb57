/*
 * Fills the park fragment's index layout and swipe refresh fields from a source view by id, and
 * fails when either view is missing or has the wrong type; unbind empties both fields again.
 */
package com.briverex.business.parklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;

import me.yokeyword.indexablerv.IndexableLayout;

public class ParkListFragment_ViewBinding implements Unbinder {
  private ParkListFragment target;

  @UiThread
  public ParkListFragment_ViewBinding(ParkListFragment target, View source) {
    this.target = target;

    target.mSideView = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mSideView'", IndexableLayout.class);
    target.mCommonRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mCommonRefresh'", CommonSwipeRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkListFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSideView = null;
    target.mCommonRefresh = null;
  }
}
