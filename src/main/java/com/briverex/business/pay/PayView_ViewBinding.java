/*
 * Connects a PayView to its child views by id and fails fast when any required view is missing or
 * has the wrong type. Clicks on the OK button go to PayView.onClick through a debouncing listener.
 * unbind clears the fields and the click listener, and it may run only once.
 */
package com.briverex.business.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.radiogroup.CustomRadioGroup;
import com.briverex.view.PayViewItem;

public class PayView_ViewBinding implements Unbinder {
  private PayView target;

  private View view2131755529;

  @UiThread
  public PayView_ViewBinding(PayView target) {
    // Uses the PayView itself as the view to search, which works because PayView is a View.
    this(target, target);
  }

  @UiThread
  public PayView_ViewBinding(final PayView target, View source) {
    this.target = target;

    target.mAli = Utils.findRequiredViewAsType(source, R.id.payAli, "field 'mAli'", PayViewItem.class);
    target.mWeChat = Utils.findRequiredViewAsType(source, R.id.payWechat, "field 'mWeChat'", PayViewItem.class);
    target.mCustomRadioGroup = Utils.findRequiredViewAsType(source, R.id.customRadioGroup, "field 'mCustomRadioGroup'", CustomRadioGroup.class);
    target.mClose = Utils.findRequiredView(source, R.id.imageViewClose, "field 'mClose'");
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.textViewPayCount, "field 'mPrice'", WisdomTextView.class);
    view2131755529 = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not start two payments.
    view2131755529.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAli = null;
    target.mWeChat = null;
    target.mCustomRadioGroup = null;
    target.mClose = null;
    target.mPrice = null;

    // Removing the listener drops its reference to the unbound PayView.
    view2131755529.setOnClickListener(null);
    view2131755529 = null;
  }
}
