/*
 * Finds the result fragment's scan icon and three text views inside a given root view and checks
 * that each has the expected type. It stores them in the fragment's fields. Unbind nulls those
 * fields and drops the fragment reference.
 */
package com.briverex.service.scancode.scanresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.service.scancode.R;

public class ScanResultFragment_ViewBinding implements Unbinder {
  private ScanResultFragment target;

  @UiThread
  public ScanResultFragment_ViewBinding(ScanResultFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes construction fail, and the
    // quoted field name appears in that error.
    target.mImageViewScanIcon = Utils.findRequiredViewAsType(source, R.id.imageViewScanIcon, "field 'mImageViewScanIcon'", ImageView.class);
    target.mTextViewResult = Utils.findRequiredViewAsType(source, R.id.textViewResult, "field 'mTextViewResult'", WisdomTextView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", WisdomTextView.class);
    target.mTextViewNamed = Utils.findRequiredViewAsType(source, R.id.textViewNamed, "field 'mTextViewNamed'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated unbind throw rather than null the fields
    // again.
    this.target = null;

    target.mImageViewScanIcon = null;
    target.mTextViewResult = null;
    target.mTextViewName = null;
    target.mTextViewNamed = null;
  }
}
