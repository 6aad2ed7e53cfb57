/*
 * Connects MeetingResultFragment's six view fields to views in an inflated layout and later clears
 * them. The constructor looks up each id under source and casts it to the field's type. unbind
 * reverses this, so the two calls pair once per binding instance.
 */
package com.briverex.business.ordermeetingresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.WisdomImageView;

public class MeetingResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the bindings cleared.
   */
  private MeetingResultFragment target;

  @UiThread
  public MeetingResultFragment_ViewBinding(MeetingResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and puts
    // the quoted field name in the error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageViewStatus, "field 'mImageView'", WisdomImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderStatus, "field 'mStatus'", WisdomTextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'mInfo'", WisdomTextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'mTextViewTime'", WisdomTextView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.textViewTip, "field 'mTextTip'", WisdomTextView.class);
    target.mTextTipLast = Utils.findRequiredViewAsType(source, R.id.textViewTipLast, "field 'mTextTipLast'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingResultFragment target = this.target;
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.mImageView = null;
    target.mStatus = null;
    target.mInfo = null;
    target.mTextViewTime = null;
    target.mTextTip = null;
    target.mTextTipLast = null;
  }
}
