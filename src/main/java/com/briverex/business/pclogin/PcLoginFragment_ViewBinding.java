/*
 * Binds PcLoginFragment's views. The constructor finds the progress button and the title text in
 * the given root view, stores them in the fragment's fields, and sends button clicks to the
 * fragment's onClick. unbind clears those fields and removes the click listener, and may be called
 * only once per binding.
 */
package com.briverex.business.pclogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;

public class PcLoginFragment_ViewBinding implements Unbinder {
  private PcLoginFragment target;

  /**
   * Kept so unbind can still reach the button and remove its listener after the fragment's field
   * has been nulled.
   */
  private View view2131689701;

  @UiThread
  public PcLoginFragment_ViewBinding(final PcLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.progressButtonLogin, "field 'mProgressButton' and method 'onClick'");
    target.mProgressButton = Utils.castView(view, R.id.progressButtonLogin, "field 'mProgressButton'", ProgressButton.class);
    view2131689701 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcLoginFragment target = this.target;
    // The target is nulled on the first call, so a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressButton = null;
    target.mTextViewTitle = null;

    view2131689701.setOnClickListener(null);
    view2131689701 = null;
  }
}
