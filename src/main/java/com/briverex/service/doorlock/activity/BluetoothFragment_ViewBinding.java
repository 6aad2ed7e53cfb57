/*
 * Binds the fragment's views: the constructor looks up five required views in source and assigns
 * them to the fragment's fields. It also routes clicks on frameScan to onScanClick through a
 * debouncing listener. Unbind reverses all of this once, clearing the fields and the click
 * listener.
 */
package com.briverex.service.doorlock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.service.doorlock.R;
import com.briverex.service.doorlock.view.WaveLayout;
import com.briverex.service.doorlock.view.WaveView;

public class BluetoothFragment_ViewBinding implements Unbinder {
  private BluetoothFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View frameScanView;

  @UiThread
  public BluetoothFragment_ViewBinding(final BluetoothFragment target, View source) {
    this.target = target;

    View view;
    target.mImageViewBluetooth = Utils.findRequiredViewAsType(source, R.id.imageViewBluetooth, "field 'mImageViewBluetooth'", ImageView.class);
    target.mWaveLayoutTextView = Utils.findRequiredViewAsType(source, R.id.waveLayoutTextView, "field 'mWaveLayoutTextView'", WaveLayout.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.textViewSearchTip, "field 'mTextViewTip'", WisdomTextView.class);
    target.mBottomTextView = Utils.findRequiredViewAsType(source, R.id.textViewSearchBottom, "field 'mBottomTextView'", WisdomTextView.class);
    // A required lookup throws if the id is missing, and the quoted text names the method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.frameScan, "method 'onScanClick'");
    frameScanView = view;
    // The debouncing listener ignores a click that arrives straight after another one, so rapid
    // taps post only one scan event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBluetooth = null;
    target.mWaveLayoutTextView = null;
    target.mWaveView = null;
    target.mTextViewTip = null;
    target.mBottomTextView = null;

    frameScanView.setOnClickListener(null);
    frameScanView = null;
  }
}
