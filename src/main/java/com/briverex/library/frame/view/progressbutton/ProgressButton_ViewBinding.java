/*
 * Butter Knife binding that looks up the title and progress bar by id in the source view and
 * assigns them to the ProgressButton's fields, throwing if a view is missing or of the wrong type.
 * unbind nulls both fields and clears the target, so a second unbind throws.
 */
package com.briverex.library.frame.view.progressbutton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.library.frame.R;
import com.briverex.library.frame.view.WisdomTextView;

public class ProgressButton_ViewBinding implements Unbinder {
  private ProgressButton target;

  @UiThread
  public ProgressButton_ViewBinding(ProgressButton target) {
    // Uses the button itself as the view searched for children.
    this(target, target);
  }

  @UiThread
  public ProgressButton_ViewBinding(ProgressButton target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", WisdomTextView.class);
    target.mProgressButton = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressButton'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mProgressButton = null;
  }
}
