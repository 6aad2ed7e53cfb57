/*
 * Binds ToolBarSearch's search field and icon from the source view, with no click handlers, and
 * clears both fields on unbind. A missing or wrongly typed view makes the lookup throw, so the
 * layout must contain both ids with matching view types.
 */
package com.briverex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;

public class ToolBarSearch_ViewBinding implements Unbinder {
  private ToolBarSearch target;

  @UiThread
  public ToolBarSearch_ViewBinding(ToolBarSearch target) {
    this(target, target);
  }

  @UiThread
  public ToolBarSearch_ViewBinding(ToolBarSearch target, View source) {
    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'mSearch'", EditText.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ToolBarSearch target = this.target;
    // The target field doubles as the already-unbound flag, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mIcon = null;
  }
}
