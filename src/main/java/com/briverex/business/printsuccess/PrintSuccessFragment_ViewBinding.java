/*
 * Connects the return button of PrintSuccessFragment's view to returnClick when built, and
 * releases that connection and the fragment in unbind.
 */
package com.briverex.business.printsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;

/**
 * ButterKnife binding for PrintSuccessFragment, written in the form butterknife-compiler 8.8.1
 * generates (the build does not run the compiler).
 */
public class PrintSuccessFragment_ViewBinding implements Unbinder {
  private PrintSuccessFragment target;

  private View returnView;

  @UiThread
  public PrintSuccessFragment_ViewBinding(final PrintSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no textViewReturn; the text names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.textViewReturn, "method 'returnClick'");
    returnView = view;
    // The debouncing listener drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener also drops the fragment captured by it.
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
