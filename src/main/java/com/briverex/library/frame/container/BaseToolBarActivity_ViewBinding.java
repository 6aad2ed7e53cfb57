/*
 * Binds BaseToolBarActivity's toolbar and app bar fields by looking up their ids in a source view,
 * which defaults to the window's decor view, and unbind sets them back to null. Each binding
 * object can be unbound only once.
 */
package com.briverex.library.frame.container;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.library.frame.R;

public class BaseToolBarActivity_ViewBinding implements Unbinder {
  private BaseToolBarActivity target;

  @UiThread
  public BaseToolBarActivity_ViewBinding(BaseToolBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseToolBarActivity_ViewBinding(BaseToolBarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field from the description string.
    target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mCommonToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.mCommonToolbar = null;
    target.mAppBarLayout = null;
  }
}
