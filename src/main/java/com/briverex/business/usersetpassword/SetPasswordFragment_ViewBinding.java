/*
 * Binds and releases the three password fields of SetPasswordFragment. The constructor looks each
 * one up in the inflated view and stores it in the fragment, and unbind clears them again.
 */
package com.briverex.business.usersetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  @UiThread
  public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if an id is missing or of another type; the
    // quoted field name goes into that error message.
    target.mEditTextOld = Utils.findRequiredViewAsType(source, R.id.editOld, "field 'mEditTextOld'", EditText.class);
    target.mEditTextNew1 = Utils.findRequiredViewAsType(source, R.id.editNew1, "field 'mEditTextNew1'", EditText.class);
    target.mEditTextNew2 = Utils.findRequiredViewAsType(source, R.id.editNew2, "field 'mEditTextNew2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextOld = null;
    target.mEditTextNew1 = null;
    target.mEditTextNew2 = null;
  }
}
