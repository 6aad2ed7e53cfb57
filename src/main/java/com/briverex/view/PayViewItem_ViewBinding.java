/*
 * Binds PayViewItem's icon, title and check box from a source view into its fields, and clears
 * those fields on unbind. The one-argument constructor looks the views up inside the item itself.
 * A missing view or a view of the wrong type fails at binding time.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;

public class PayViewItem_ViewBinding implements Unbinder {
  private PayViewItem target;

  @UiThread
  public PayViewItem_ViewBinding(PayViewItem target) {
    this(target, target);
  }

  @UiThread
  public PayViewItem_ViewBinding(PayViewItem target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTitle'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayViewItem target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mCheckBox = null;
  }
}
