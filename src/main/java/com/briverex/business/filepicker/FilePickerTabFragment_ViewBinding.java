/*
 * Binds FilePickerTabFragment's three view fields from the inflated layout and sends clicks on the
 * OK view to target.onClick through a debouncing listener. unbind undoes both.
 */
package com.briverex.business.filepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class FilePickerTabFragment_ViewBinding implements Unbinder {
  private FilePickerTabFragment target;

  private View viewTextViewOk;

  @UiThread
  public FilePickerTabFragment_ViewBinding(final FilePickerTabFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'mTextViewCount'", WisdomTextView.class);
    // Finding the view fails at once if the id is absent from the layout. The OK view is kept in
    // viewTextViewOk so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.textViewOk, "field 'mTextViewOk' and method 'onClick'");
    target.mTextViewOk = Utils.castView(view, R.id.textViewOk, "field 'mTextViewOk'", WisdomTextView.class);
    viewTextViewOk = view;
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
    FilePickerTabFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCount = null;
    target.mTextViewOk = null;
    target.mProgress = null;

    viewTextViewOk.setOnClickListener(null);
    viewTextViewOk = null;
  }
}
