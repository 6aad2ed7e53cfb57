/*
 * Binds a ShareView: binding looks up its RecyclerView and hooks the cancel image's clicks to
 * onCancelClick, and unbind undoes both. A binding can be unbound only once.
 */
package com.briverex.library.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.library.share.R;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  private View view2131427778;

  @UiThread
  public ShareView_ViewBinding(ShareView target) {
    this(target, target);
  }

  @UiThread
  public ShareView_ViewBinding(final ShareView target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks this id or the view is not a RecyclerView, so a broken layout fails
    // at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewCancel, "method 'onCancelClick'");
    view2131427778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a second unbind hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;

    view2131427778.setOnClickListener(null);
    view2131427778 = null;
  }
}
