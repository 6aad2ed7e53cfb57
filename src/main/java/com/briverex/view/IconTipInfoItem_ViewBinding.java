/*
 * Binds IconTipInfoItem's five view fields to its layout's views with ButterKnife and clears them
 * on unbind.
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

public class IconTipInfoItem_ViewBinding implements Unbinder {
  private IconTipInfoItem target;

  @UiThread
  public IconTipInfoItem_ViewBinding(IconTipInfoItem target) {
    // The item view serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public IconTipInfoItem_ViewBinding(IconTipInfoItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, or if the view has the wrong type for the cast
    // variants.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", WisdomTextView.class);
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImageViewIcon'", WisdomImageView.class);
    target.mTextViewMoreInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'mTextViewMoreInfo'", WisdomTextView.class);
    target.mImageRightArrow = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'mImageRightArrow'", WisdomImageView.class);
    // The divider is looked up as a plain View, so no cast is checked for it.
    target.mLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IconTipInfoItem target = this.target;
    // Unbinding twice throws IllegalStateException, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's references to its child views.
    target.mTextViewTitle = null;
    target.mImageViewIcon = null;
    target.mTextViewMoreInfo = null;
    target.mImageRightArrow = null;
    target.mLine = null;
  }
}
