/*
 * Fills the views of StationPayFragment from source and wires the submit button to onSubmitClick.
 * The day text, count field and pay radio group are looked up by id and cast to their field types.
 * The button view is found once and used both for the mButton field and for the click listener.
 * unbind clears the four fields, detaches the listener and drops the button reference; a second
 * call throws.
 */
package com.briverex.business.stationpay;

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
import com.briverex.library.frame.view.radiogroup.CustomRadioGroup;

/**
 * ButterKnife binding for StationPayFragment, written in the form butterknife-compiler 8.8.1
 * generates (the build does not run the compiler).
 */
public class StationPayFragment_ViewBinding implements Unbinder {
  private StationPayFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View progressButtonView;

  @UiThread
  public StationPayFragment_ViewBinding(final StationPayFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewDay = Utils.findRequiredViewAsType(source, R.id.textViewDay, "field 'mTextViewDay'", WisdomTextView.class);
    target.mEditCount = Utils.findRequiredViewAsType(source, R.id.editTextCount, "field 'mEditCount'", EditText.class);
    target.mCustomRadioGroup = Utils.findRequiredViewAsType(source, R.id.customRadioGroup, "field 'mCustomRadioGroup'", CustomRadioGroup.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.progressButton, "field 'mButton' and method 'onSubmitClick'");
    target.mButton = Utils.castView(view, R.id.progressButton, "field 'mButton'", ProgressButton.class);
    progressButtonView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, which keeps a quick
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDay = null;
    target.mEditCount = null;
    target.mCustomRadioGroup = null;
    target.mButton = null;

    // Removing the listener before dropping the reference stops later taps from reaching a
    // fragment whose fields are already null.
    progressButtonView.setOnClickListener(null);
    progressButtonView = null;
  }
}
