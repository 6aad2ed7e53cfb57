/*
 * Attaches a debounced click listener to the join-company view that calls JoinCompanyClick, and
 * keeps that view so unbind can detach it. No fields are injected, so only the method name appears
 * in the required-view message.
 */
package com.briverex.business.appinvitemanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;

public class InviteNoAllowFragment_ViewBinding implements Unbinder {
  private InviteNoAllowFragment target;

  private View viewJoinCompany;

  @UiThread
  public InviteNoAllowFragment_ViewBinding(final InviteNoAllowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewJoinCompany, "method 'JoinCompanyClick'");
    viewJoinCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JoinCompanyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewJoinCompany.setOnClickListener(null);
    viewJoinCompany = null;
  }
}
