/*
 * Finds the two wheels and the cancel, OK and title text views under the source view and stores
 * them in the picker's protected fields. Each lookup throws if its id is missing or the view has
 * the wrong type. No click handlers are wired here, so unbind only nulls the five fields, and it
 * throws if called twice.
 */
package com.briverex.view.bottomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WheelView;
import com.briverex.library.frame.view.WisdomTextView;

public class BaseBottomWheelView_ViewBinding implements Unbinder {
  private BaseBottomWheelView target;

  @UiThread
  public BaseBottomWheelView_ViewBinding(BaseBottomWheelView target) {
    // Searches the picker's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public BaseBottomWheelView_ViewBinding(BaseBottomWheelView target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing view stops the ones after it.
    target.mWheelViewLeft = Utils.findRequiredViewAsType(source, R.id.wheelViewLeft, "field 'mWheelViewLeft'", WheelView.class);
    target.mWheelViewRight = Utils.findRequiredViewAsType(source, R.id.wheelViewRight, "field 'mWheelViewRight'", WheelView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.textViewCancel, "field 'mCancel'", WisdomTextView.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.textViewOk, "field 'mOk'", WisdomTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTitle'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomWheelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the guard above.
    this.target = null;

    target.mWheelViewLeft = null;
    target.mWheelViewRight = null;
    target.mCancel = null;
    target.mOk = null;
    target.mTitle = null;
  }
}
