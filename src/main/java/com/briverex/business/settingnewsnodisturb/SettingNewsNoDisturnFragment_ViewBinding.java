/*
 * Binds SettingNewsNoDisturnFragment to its layout for three options, open, open at night and
 * close, each a clickable row paired with a check box. The constructor finds every view in the
 * given root, stores the rows and check boxes on the fragment and sends each row's clicks to its
 * handler. unbind clears the fields and listeners and throws if called again.
 */
package com.briverex.business.settingnewsnodisturb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;

public class SettingNewsNoDisturnFragment_ViewBinding implements Unbinder {
  private SettingNewsNoDisturnFragment target;

  private View view2131624300;

  private View view2131624303;

  private View view2131624306;

  @UiThread
  public SettingNewsNoDisturnFragment_ViewBinding(final SettingNewsNoDisturnFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.relativeLayoutOpen, "field 'mRelativeLayoutOpen' and method 'openDistrubClick'");
    // castView checks that the found view is a RelativeLayout, so a different type in the layout
    // fails here rather than at first use.
    target.mRelativeLayoutOpen = Utils.castView(view, R.id.relativeLayoutOpen, "field 'mRelativeLayoutOpen'", RelativeLayout.class);
    // Kept apart from the fragment field because unbind nulls that field before removing this
    // listener.
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDistrubClick();
      }
    });
    // Check boxes get no listener; only the rows respond to clicks.
    target.mCheckboxOpen = Utils.findRequiredViewAsType(source, R.id.checkboxOpen, "field 'mCheckboxOpen'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutOpenNight, "field 'mRelativeLayoutOpenNight' and method 'nightDistrubClick'");
    target.mRelativeLayoutOpenNight = Utils.castView(view, R.id.relativeLayoutOpenNight, "field 'mRelativeLayoutOpenNight'", RelativeLayout.class);
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nightDistrubClick();
      }
    });
    target.mCheckboxOpenNight = Utils.findRequiredViewAsType(source, R.id.checkboxOpenNight, "field 'mCheckboxOpenNight'", CheckBox.class);
    // The close row follows the same lookup, cast and listener steps as the two rows above.
    view = Utils.findRequiredView(source, R.id.relativeLayoutClose, "field 'mRelativeLayoutClose' and method 'closeDistrubClick'");
    target.mRelativeLayoutClose = Utils.castView(view, R.id.relativeLayoutClose, "field 'mRelativeLayoutClose'", RelativeLayout.class);
    view2131624306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDistrubClick();
      }
    });
    target.mCheckboxClose = Utils.findRequiredViewAsType(source, R.id.checkboxClose, "field 'mCheckboxClose'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNewsNoDisturnFragment target = this.target;
    // Guards against unbinding twice, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds any of the bound views.
    target.mRelativeLayoutOpen = null;
    target.mCheckboxOpen = null;
    target.mRelativeLayoutOpenNight = null;
    target.mCheckboxOpenNight = null;
    target.mRelativeLayoutClose = null;
    target.mCheckboxClose = null;

    // These private references are still set after the fragment's fields were nulled above, which
    // is why the listeners are removed through them.
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;
    view2131624306.setOnClickListener(null);
    view2131624306 = null;
  }
}
