/*
 * Binds the company list fragment's recycler view and swipe refresh from the given root view on
 * top of the parent binding, and clears them on unbind.
 */
package com.briverex.business.companylist;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.core.CommonRecyclerViewFragment_ViewBinding;
import com.briverex.library.frame.view.CommonSwipeRefresh;

public class CompanyListFragment_ViewBinding extends CommonRecyclerViewFragment_ViewBinding {
  private CompanyListFragment target;

  @UiThread
  public CompanyListFragment_ViewBinding(CompanyListFragment target, View source) {
    // The parent binds its own fields, which this class hides with fields of the same name.
    super(target, source);

    // The target is kept so that unbind clears the same fragment's fields and can detect a second
    // call.
    this.target = target;

    // Throws if the id is missing or the view is not of the given class, so a layout without these
    // views fails when it is bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", CommonSwipeRefresh.class);
  }

  @Override
  public void unbind() {
    CompanyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    // The parent's fields are cleared last, after this binding's own fields.
    super.unbind();
  }
}
