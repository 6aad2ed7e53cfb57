/*
 * Connects ScanActivity to its layout: the constructor finds the scanner view and the progress bar
 * for the activity's fields, puts a checked-change listener on the flash checkbox and a click
 * listener on the return button. unbind undoes all of it, and it may be called only once.
 */
package com.briverex.service.scancode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.service.scancode.scan.ScannerView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * The listener views are kept so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View view2131427512;

  private View view2131427511;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScannerView'", ScannerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mProgress'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cb_flash, "method 'onFlashCheck'");
    view2131427512 = view;
    // The handler takes a CheckBox, so the CompoundButton is cast; castParam names the method if
    // the view has another type.
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFlashCheck(Utils.castParam(p0, "onCheckedChanged", 0, "onFlashCheck", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_return, "method 'onBackCLick'");
    view2131427511 = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap calls onBackCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackCLick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.mProgress = null;

    ((CompoundButton) view2131427512).setOnCheckedChangeListener(null);
    view2131427512 = null;
    view2131427511.setOnClickListener(null);
    view2131427511 = null;
  }
}
