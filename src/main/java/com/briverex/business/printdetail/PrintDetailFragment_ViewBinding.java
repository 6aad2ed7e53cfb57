/*
 * Binds PrintDetailFragment's views. The constructor finds the swipe refresh, pay button,
 * delete-order text, recycler view and bottom bar in the given root view and stores them in the
 * fragment's fields. It also wires the pay button to onPayClick and the delete text to
 * onDelCancel. unbind clears every field and both click listeners, and may be called only once.
 */
package com.briverex.business.printdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.WisdomTextView;

public class PrintDetailFragment_ViewBinding implements Unbinder {
  private PrintDetailFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View view2131689757;

  private View view2131689756;

  @UiThread
  public PrintDetailFragment_ViewBinding(final PrintDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mCommonSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mCommonSwipeRefresh'", CommonSwipeRefresh.class);
    // If the id is missing, the exception message names both the field and the click handler that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.textViewPayButton, "field 'mPayButton' and method 'onPayClick'");
    target.mPayButton = Utils.castView(view, R.id.textViewPayButton, "field 'mPayButton'", WisdomTextView.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewDelOrder, "field 'mCancelOrder' and method 'onDelCancel'");
    target.mCancelOrder = Utils.castView(view, R.id.textViewDelOrder, "field 'mCancelOrder'", WisdomTextView.class);
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelCancel();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This view is stored without a cast, so the bottom bar can be any view type.
    target.mBottomView = Utils.findRequiredView(source, R.id.relativeBottom, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonSwipeRefresh = null;
    target.mPayButton = null;
    target.mCancelOrder = null;
    target.mRecyclerView = null;
    target.mBottomView = null;

    // The listeners capture the fragment, so removing them stops the views from holding a
    // reference to it.
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
  }
}
