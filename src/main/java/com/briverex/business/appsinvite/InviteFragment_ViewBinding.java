/*
 * Binds InviteFragment's views and click handlers from its inflated layout, and releases them in
 * unbind. The constructor looks up each required view by id, assigns it to the fragment's field,
 * and wires the submit button and the time row to fragment handlers through debouncing listeners.
 * unbind clears those fields and listeners and may run only once.
 */
package com.briverex.business.appsinvite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  /**
   * Kept so unbind can detach the submit button's listener.
   */
  private View view2131755263;

  private View view2131755260;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'mEditPhone'", EditText.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.editTextTime, "field 'mTime'", WisdomTextView.class);
    // The submit button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.progressButton, "field 'mButton' and method 'onSubmitClick'");
    target.mButton = Utils.castView(view, R.id.progressButton, "field 'mButton'", ProgressButton.class);
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // The time row has no field on the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.linearLayoutTime, "method 'onTimeClick'");
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // The first unbind nulls target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditPhone = null;
    target.mTime = null;
    target.mButton = null;

    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
  }
}
