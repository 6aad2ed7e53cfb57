/*
 * Connects IconInfoItem's four view fields to the views in its layout with ButterKnife, and clears
 * them again on unbind.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.WisdomImageView;

public class IconInfoItem_ViewBinding implements Unbinder {
  private IconInfoItem target;

  @UiThread
  public IconInfoItem_ViewBinding(IconInfoItem target) {
    // With one argument, the item itself is the root searched for the child views.
    this(target, target);
  }

  @UiThread
  public IconInfoItem_ViewBinding(IconInfoItem target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts it, throwing if the view is
    // missing or of another type.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", WisdomTextView.class);
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImageViewIcon'", WisdomImageView.class);
    target.mTextViewMoreInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'mTextViewMoreInfo'", WisdomTextView.class);
    target.mImageRightArrow = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'mImageRightArrow'", WisdomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconInfoItem target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mImageViewIcon = null;
    target.mTextViewMoreInfo = null;
    target.mImageRightArrow = null;
  }
}
