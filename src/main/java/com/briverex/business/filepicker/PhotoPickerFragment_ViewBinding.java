/*
 * Sets the picker fragment's recycler view field from its root view and nulls it on unbind.
 */
package com.briverex.business.filepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;

/**
 * ButterKnife binding for PhotoPickerFragment, written in the form butterknife-compiler 8.8.1
 * generates (the build does not run the compiler).
 */
public class PhotoPickerFragment_ViewBinding implements Unbinder {
  private PhotoPickerFragment target;

  @UiThread
  public PhotoPickerFragment_ViewBinding(PhotoPickerFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is absent or is not a RecyclerView, so initView can use the
    // field without a null check.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
