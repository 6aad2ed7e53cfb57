/*
 * Binds OrderHeadView's four view fields to its layout with ButterKnife and clears them on unbind.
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

public class OrderHeadView_ViewBinding implements Unbinder {
  private OrderHeadView target;

  @UiThread
  public OrderHeadView_ViewBinding(OrderHeadView target) {
    // Uses the header view as its own lookup root.
    this(target, target);
  }

  @UiThread
  public OrderHeadView_ViewBinding(OrderHeadView target, View source) {
    this.target = target;

    // Fields are looked up by id; a missing id or a wrong view type makes the constructor throw
    // before setInfo can use them.
    target.mBGView = Utils.findRequiredViewAsType(source, R.id.imageViewOrderbg, "field 'mBGView'", WisdomImageView.class);
    target.mTipImageView = Utils.findRequiredViewAsType(source, R.id.imageViewStatus, "field 'mTipImageView'", WisdomImageView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderDetailPayStatus, "field 'mPayStatus'", WisdomTextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewOrderDetailSub, "field 'mSubTitle'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHeadView target = this.target;
    // Throws on a repeated unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the header's view fields are null, and setInfo or setSubTitle would fail.
    target.mBGView = null;
    target.mTipImageView = null;
    target.mPayStatus = null;
    target.mSubTitle = null;
  }
}
