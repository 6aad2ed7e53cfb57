/*
 * Binds the confirmation fragment's views with ButterKnife. The constructor looks up each required
 * view by id in the inflated source, checks its type and stores it in the matching fragment field.
 * unbind later clears every field so the fragment keeps no views after teardown. Construct once
 * per inflated layout and unbind at most once.
 */
package com.briverex.business.ordermeetingconfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.view.SmartImageView;
import com.briverex.view.TextProgress;

public class MeetingConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private MeetingConfirmFragment target;

  @UiThread
  public MeetingConfirmFragment_ViewBinding(MeetingConfirmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used only in that error message.
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'mImageLogo'", SmartImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", WisdomTextView.class);
    target.mTextViewOrderTime = Utils.findRequiredViewAsType(source, R.id.textViewOrderTime, "field 'mTextViewOrderTime'", WisdomTextView.class);
    target.mPriceHour = Utils.findRequiredViewAsType(source, R.id.textViewOrderPriceHour, "field 'mPriceHour'", WisdomTextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.textViewPriceType, "field 'mPriceType'", WisdomTextView.class);
    target.mTextViewOrderPayCount = Utils.findRequiredViewAsType(source, R.id.textViewOrderPayCount, "field 'mTextViewOrderPayCount'", WisdomTextView.class);
    target.mTextViewOrderCount = Utils.findRequiredViewAsType(source, R.id.textViewOrderCount, "field 'mTextViewOrderCount'", WisdomTextView.class);
    target.mBookMoney = Utils.findRequiredViewAsType(source, R.id.textViewBookMoney, "field 'mBookMoney'", WisdomTextView.class);
    // The id name differs from the field, so renaming either one means updating this lookup.
    target.mPayButton = Utils.findRequiredViewAsType(source, R.id.progressButton, "field 'mPayButton'", TextProgress.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", CommonSwipeRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingConfirmFragment target = this.target;
    // A second unbind fails loudly instead of clearing an already detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Each field bound in the constructor is nulled here; a new binding needs a line in both
    // places.
    target.mImageLogo = null;
    target.mTextViewName = null;
    target.mTextViewOrderTime = null;
    target.mPriceHour = null;
    target.mPriceType = null;
    target.mTextViewOrderPayCount = null;
    target.mTextViewOrderCount = null;
    target.mBookMoney = null;
    target.mPayButton = null;
    target.mSwipeRefresh = null;
  }
}
