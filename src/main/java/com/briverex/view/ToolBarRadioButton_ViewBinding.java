/*
 * Binds ToolBarRadioButton's two radio buttons from the source view. Clicks on both go to the
 * single viewClick method through debouncing listeners. Each button is also kept in a private
 * field so unbind can detach its listener. A second unbind throws IllegalStateException.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;

public class ToolBarRadioButton_ViewBinding implements Unbinder {
  private ToolBarRadioButton target;

  private View inviteRecordView;

  private View inviteContactView;

  @UiThread
  public ToolBarRadioButton_ViewBinding(ToolBarRadioButton target) {
    this(target, target);
  }

  @UiThread
  public ToolBarRadioButton_ViewBinding(final ToolBarRadioButton target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws with this description, which names both the field
    // and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.inviteRecord, "field 'mInviteRecord' and method 'viewClick'");
    target.mInviteRecord = Utils.castView(view, R.id.inviteRecord, "field 'mInviteRecord'", RadioButton.class);
    inviteRecordView = view;
    // Both listeners call the same method. viewClick reads the checked state rather than the
    // clicked view, which is why p0 is unused.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteContact, "field 'mInviteContact' and method 'viewClick'");
    target.mInviteContact = Utils.castView(view, R.id.inviteContact, "field 'mInviteContact'", RadioButton.class);
    inviteContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ToolBarRadioButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteRecord = null;
    target.mInviteContact = null;

    // The listeners capture the final target. Removing them stops the views from keeping the
    // target reachable after unbind.
    inviteRecordView.setOnClickListener(null);
    inviteRecordView = null;
    inviteContactView.setOnClickListener(null);
    inviteContactView = null;
  }
}
