/*
 * Puts the frame's line view into its field when constructed and clears that field on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.briverex.service.scancode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanFrame_ViewBinding implements Unbinder {
  private ScanFrame target;

  @UiThread
  public ScanFrame_ViewBinding(ScanFrame target) {
    // Searches the frame itself for the line view.
    this(target, target);
  }

  @UiThread
  public ScanFrame_ViewBinding(ScanFrame target, View source) {
    this.target = target;

    target.mLineView = Utils.findRequiredView(source, R.id.viewLine, "field 'mLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFrame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineView = null;
  }
}
