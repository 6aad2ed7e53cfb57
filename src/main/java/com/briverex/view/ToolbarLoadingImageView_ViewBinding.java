/*
 * Wires a ToolbarLoadingImageView to its layout. The constructor finds the icon and the progress
 * bar under the source view, stores them in the target's fields, and sends icon clicks to
 * target.onClick through ButterKnife's debouncing listener. unbind undoes this once by clearing
 * the fields and the click listener; a second call throws.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;

public class ToolbarLoadingImageView_ViewBinding implements Unbinder {
  private ToolbarLoadingImageView target;

  /**
   * Kept here so unbind can detach the click listener after the target's fields are cleared.
   */
  private View imageViewIconView;

  @UiThread
  public ToolbarLoadingImageView_ViewBinding(ToolbarLoadingImageView target) {
    // Uses the target itself as the root when searching for child views.
    this(target, target);
  }

  @UiThread
  public ToolbarLoadingImageView_ViewBinding(final ToolbarLoadingImageView target, View source) {
    this.target = target;

    View view;
    // Throws if the icon id is not found under source; the message names the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.imageViewIcon, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.imageViewIcon, "field 'mImageView'", ImageView.class);
    imageViewIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarLoadingImageView target = this.target;
    // Guards against a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mProgress = null;

    imageViewIconView.setOnClickListener(null);
    imageViewIconView = null;
  }
}
