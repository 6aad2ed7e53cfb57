/*
 * Butter Knife binding for the order detail fragment. The constructor fills four view fields and
 * attaches click handlers to the pay and delete buttons. The pay button calls onSubmit and the
 * delete button calls onDelCancel. unbind nulls the fields, then removes both listeners so the
 * views no longer hold the fragment.
 */
package com.briverex.business.orderdetail;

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

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  /**
   * The clickable views are kept separately from the fragment fields, so unbind can still reach
   * them after nulling the fragment's references.
   */
  private View payButtonView;

  private View delOrderView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    target.mCommonSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mCommonSwipeRefresh'", CommonSwipeRefresh.class);
    View view;
    // The view is looked up once and then cast, so the same instance serves as the field value and
    // as the listener's host.
    view = Utils.findRequiredView(source, R.id.textViewPayButton, "field 'mButton' and method 'onSubmit'");
    target.mButton = Utils.castView(view, R.id.textViewPayButton, "field 'mButton'", WisdomTextView.class);
    payButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onSubmit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewDelOrder, "field 'mCancelOrder' and method 'onDelCancel'");
    target.mCancelOrder = Utils.castView(view, R.id.textViewDelOrder, "field 'mCancelOrder'", WisdomTextView.class);
    delOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelCancel();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonSwipeRefresh = null;
    target.mButton = null;
    target.mCancelOrder = null;
    target.mRecyclerView = null;

    // Listeners are cleared before the references are dropped; otherwise the views would keep the
    // anonymous listeners that capture the fragment.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    delOrderView.setOnClickListener(null);
    delOrderView = null;
  }
}
