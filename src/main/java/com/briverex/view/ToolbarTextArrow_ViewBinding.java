/*
 * Binds ToolbarTextArrow's title view and sends clicks on its title layout to the target's
 * onClick. The click goes through a debouncing listener, which drops a click that comes right
 * after another. The clicked view is kept in view2131427752 so that unbind can detach its
 * listener. Unbind clears the title field and may be called only once.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class ToolbarTextArrow_ViewBinding implements Unbinder {
  private ToolbarTextArrow target;

  private View view2131427752;

  @UiThread
  public ToolbarTextArrow_ViewBinding(ToolbarTextArrow target) {
    this(target, target);
  }

  @UiThread
  public ToolbarTextArrow_ViewBinding(final ToolbarTextArrow target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTitle'", WisdomTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTitle, "method 'onClick'");
    view2131427752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarTextArrow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    // Detaching the listener keeps a later click from calling onClick on a target whose fields are
    // already null.
    view2131427752.setOnClickListener(null);
    view2131427752 = null;
  }
}
