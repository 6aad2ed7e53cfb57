/*
 * Binds SettingFragment's views and click methods, and undoes the binding. The constructor fills
 * the fragment's two view fields and gives six views debounced listeners that call the fragment's
 * handlers. It keeps each clicked view so unbind can detach the listeners and clear the fragment's
 * fields.
 */
package com.briverex.business.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.view.IconTipInfoItem;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private SettingFragment target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View view2131755327;

  private View view2131755324;

  private View view2131755322;

  private View view2131755323;

  private View view2131755325;

  private View view2131755326;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.textViewLogout, "field 'mLogoutView' and method 'onLogoutClick'");
    // castView checks that the view is a WisdomTextView before it goes into the field.
    target.mLogoutView = Utils.castView(view, R.id.textViewLogout, "field 'mLogoutView'", WisdomTextView.class);
    view2131755327 = view;
    // The listener captures target, so it refers to the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconTipClearCache, "field 'mIconTipClearCache' and method 'clearCacheClick'");
    target.mIconTipClearCache = Utils.castView(view, R.id.iconTipClearCache, "field 'mIconTipClearCache'", IconTipInfoItem.class);
    view2131755324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCacheClick();
      }
    });
    // This view and the three after it only get a click method; no field is assigned.
    view = Utils.findRequiredView(source, R.id.iconTipNewsWarn, "method 'newsWarnClick'");
    view2131755322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsWarnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconTipUpdatePassword, "method 'updatePasswordClick'");
    view2131755323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconTipConnectUs, "method 'connectUsClick'");
    view2131755325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconTipAboutApp, "method 'aboutAppClick'");
    view2131755326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutAppClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails at the check above.
    this.target = null;

    // Only the two fields assigned in the constructor are cleared.
    target.mLogoutView = null;
    target.mIconTipClearCache = null;

    // Removing each listener drops the views' references to the fragment held by the anonymous
    // listeners.
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
    view2131755324.setOnClickListener(null);
    view2131755324 = null;
    view2131755322.setOnClickListener(null);
    view2131755322 = null;
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
    view2131755325.setOnClickListener(null);
    view2131755325 = null;
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
  }
}
