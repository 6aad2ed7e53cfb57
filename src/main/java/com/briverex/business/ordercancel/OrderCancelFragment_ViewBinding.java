/*
 * Butter Knife binding for the cancel fragment. The constructor fills mInputCount from the
 * required inputCount view, and unbind nulls it. Unbind throws IllegalStateException if it is
 * called twice, because the first call drops the target.
 */
package com.briverex.business.ordercancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.view.InputCountView;

public class OrderCancelFragment_ViewBinding implements Unbinder {
  private OrderCancelFragment target;

  @UiThread
  public OrderCancelFragment_ViewBinding(OrderCancelFragment target, View source) {
    this.target = target;

    // The required lookup throws at bind time if the layout lacks inputCount, naming the field in
    // the message.
    target.mInputCount = Utils.findRequiredViewAsType(source, R.id.inputCount, "field 'mInputCount'", InputCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputCount = null;
  }
}
