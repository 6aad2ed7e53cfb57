/*
 * Attaches an UpdateDialogView to its layout. Both text fields are found under the source view,
 * and clicks on the update button go to target.onClick through a debouncing listener. The button
 * is not stored in the target; it is kept here only so unbind can remove its listener. unbind
 * works once and throws if repeated.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class UpdateDialogView_ViewBinding implements Unbinder {
  private UpdateDialogView target;

  /**
   * The button has no field on the target, so this is the only reference to it.
   */
  private View textViewUpdateNowView;

  @UiThread
  public UpdateDialogView_ViewBinding(UpdateDialogView target) {
    this(target, target);
  }

  @UiThread
  public UpdateDialogView_ViewBinding(final UpdateDialogView target, View source) {
    this.target = target;

    View view;
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.textViewVersion, "field 'mVersionTextView'", WisdomTextView.class);
    target.mUpdateInfo = Utils.findRequiredViewAsType(source, R.id.textViewUpdateInfo, "field 'mUpdateInfo'", WisdomTextView.class);
    // The lookup is required even though no field holds the view, because onClick is wired to it;
    // it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.textViewUpdateNow, "method 'onClick'");
    textViewUpdateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTextView = null;
    target.mUpdateInfo = null;

    textViewUpdateNowView.setOnClickListener(null);
    textViewUpdateNowView = null;
  }
}
