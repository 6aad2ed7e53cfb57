/*
 * Connects SettingAboutFragment to its layout: the constructor finds the version text view and two
 * clickable rows in the given root, stores the text view on the fragment and sends each row's
 * clicks to the fragment's handler, and unbind undoes this once.
 */
package com.briverex.business.settingabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class SettingAboutFragment_ViewBinding implements Unbinder {
  private SettingAboutFragment target;

  /**
   * Rows are kept here so unbind can detach their listeners.
   */
  private View view2131624298;

  private View view2131624299;

  @UiThread
  public SettingAboutFragment_ViewBinding(final SettingAboutFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view has the wrong type.
    target.mSettingaboutVersion = Utils.findRequiredViewAsType(source, R.id.settingaboutVersion, "field 'mSettingaboutVersion'", WisdomTextView.class);
    view = Utils.findRequiredView(source, R.id.settingaboutVersionState, "method 'versionStateClick'");
    view2131624298 = view;
    // The debouncing listener drops clicks arriving in quick succession, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionStateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingaboutPrivacyInfo, "method 'privacyInfoClick'");
    view2131624299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAboutFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingaboutVersion = null;

    // Removing listeners stops the rows from holding the fragment through the anonymous listeners.
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
  }
}
