/*
 * Binds TextProgress's tip text and progress bar from the source view. Clicks on the tip go to
 * TextProgress.onClick through a debouncing listener. The tip view is kept in its own field so
 * unbind can detach that listener. unbind may run only once: it releases the target first, then
 * clears the fields and the click listener.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class TextProgress_ViewBinding implements Unbinder {
  private TextProgress target;

  private View textViewTip;

  @UiThread
  public TextProgress_ViewBinding(TextProgress target) {
    this(target, target);
  }

  @UiThread
  public TextProgress_ViewBinding(final TextProgress target, View source) {
    this.target = target;

    View view;
    // The same view backs both the mTextView field and the click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.textViewTip, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.textViewTip, "field 'mTextView'", WisdomTextView.class);
    textViewTip = view;
    // DebouncingOnClickListener filters rapid repeat taps before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ContentLoadingProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TextProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mProgress = null;

    // Detaching the listener drops its reference to the target it captured.
    textViewTip.setOnClickListener(null);
    textViewTip = null;
  }
}
