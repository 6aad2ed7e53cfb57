/*
 * Binds PdfFragment's PDF view. The constructor finds the required view by id in the given root
 * and stores it in mPdfView, and unbind nulls both that field and the stored fragment.
 */
package com.briverex.business.pdf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.briverex.R;

public class PdfFragment_ViewBinding implements Unbinder {
  private PdfFragment target;

  @UiThread
  public PdfFragment_ViewBinding(PdfFragment target, View source) {
    this.target = target;

    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfFragment target = this.target;
    // Calling unbind a second time throws, because the fragment reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
  }
}
