/*
 * Binds InputCountView's input field and counter text to its layout views with ButterKnife and
 * clears them on unbind.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class InputCountView_ViewBinding implements Unbinder {
  private InputCountView target;

  @UiThread
  public InputCountView_ViewBinding(InputCountView target) {
    // The view itself is used as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public InputCountView_ViewBinding(InputCountView target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.editTextInput, "field 'mInputText'", EditText.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.textViewInputCount, "field 'mTextCount'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCountView target = this.target;
    // A second unbind throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputText = null;
    target.mTextCount = null;
  }
}
