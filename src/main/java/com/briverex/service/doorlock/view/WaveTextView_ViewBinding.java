/*
 * Binds WaveTextView's mTitle to the textViewTip view found in a source view, and unbind clears
 * that field again. Calling unbind a second time throws, because the target has already been
 * cleared.
 */
package com.briverex.service.doorlock.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.service.doorlock.R;

public class WaveTextView_ViewBinding implements Unbinder {
  private WaveTextView target;

  @UiThread
  public WaveTextView_ViewBinding(WaveTextView target) {
    // Uses the target itself as the source view to search.
    this(target, target);
  }

  @UiThread
  public WaveTextView_ViewBinding(WaveTextView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textViewTip, "field 'mTitle'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaveTextView target = this.target;
    // target is set to null below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
