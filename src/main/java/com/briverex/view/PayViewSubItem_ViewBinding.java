/*
 * Binds PayViewSubItem's subtitle on top of the fields that PayViewItem_ViewBinding binds, and
 * clears them again on unbind. The parent constructor runs first, so its fields are set before the
 * subtitle lookup.
 */
package com.briverex.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class PayViewSubItem_ViewBinding extends PayViewItem_ViewBinding {
  private PayViewSubItem target;

  @UiThread
  public PayViewSubItem_ViewBinding(PayViewSubItem target) {
    this(target, target);
  }

  @UiThread
  public PayViewSubItem_ViewBinding(PayViewSubItem target, View source) {
    super(target, source);

    this.target = target;

    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewSubTitle, "field 'mSubTitle'", WisdomTextView.class);
  }

  @Override
  public void unbind() {
    PayViewSubItem target = this.target;
    // A second unbind fails fast instead of clearing fields twice. The target is released before
    // the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubTitle = null;

    super.unbind();
  }
}
