/*
 * Looks up the doc file fragment's recycler view and load tip view in its root view and stores
 * them in its fields; unbind nulls them again.
 */
package com.briverex.business.filepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.LoadTipView;

public class DocFileFragment_ViewBinding implements Unbinder {
  private DocFileFragment target;

  @UiThread
  public DocFileFragment_ViewBinding(DocFileFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadTipView = Utils.findRequiredViewAsType(source, R.id.loadTipView, "field 'mLoadTipView'", LoadTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocFileFragment target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's old views be freed.
    target.mRecyclerView = null;
    target.mLoadTipView = null;
  }
}
