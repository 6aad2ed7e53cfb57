/*
 * Binds ToolbarImageView's icon view by id from the source view and clears it on unbind. The
 * one-argument constructor uses the target itself as the source.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;

public class ToolbarImageView_ViewBinding implements Unbinder {
  private ToolbarImageView target;

  @UiThread
  public ToolbarImageView_ViewBinding(ToolbarImageView target) {
    this(target, target);
  }

  @UiThread
  public ToolbarImageView_ViewBinding(ToolbarImageView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ToolbarImageView target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
