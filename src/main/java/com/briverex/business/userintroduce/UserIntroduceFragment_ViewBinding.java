/*
 * Binds the introduction fragment's input counter view from its layout and clears that reference
 * again on unbind.
 */
package com.briverex.business.userintroduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.view.InputCountView;

public class UserIntroduceFragment_ViewBinding implements Unbinder {
  private UserIntroduceFragment target;

  @UiThread
  public UserIntroduceFragment_ViewBinding(UserIntroduceFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or if that view is not an
    // InputCountView.
    target.mInputCount = Utils.findRequiredViewAsType(source, R.id.inputCount, "field 'mInputCount'", InputCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind throw instead of running twice.
    this.target = null;

    target.mInputCount = null;
  }
}
