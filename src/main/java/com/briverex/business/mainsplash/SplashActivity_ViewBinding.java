/*
 * Binds the splash activity's background image and sends debounced clicks on the tvJump view to
 * its onClick. unbind clears the image field and detaches the listener.
 */
package com.briverex.business.mainsplash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Keeps the tvJump view so that unbind can remove the listener it was given.
   */
  private View view2131427515;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the anonymous listener below can call it.
   */
  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mBgView = Utils.findRequiredViewAsType(source, R.id.bgImageView, "field 'mBgView'", ImageView.class);
    // Throws if tvJump is absent; the description names the method its click feeds.
    view = Utils.findRequiredView(source, R.id.tvJump, "method 'onClick'");
    view2131427515 = view;
    // A DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap calls onClick once.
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
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgView = null;

    // The stored view drops its listener, so it no longer holds the activity.
    view2131427515.setOnClickListener(null);
    view2131427515 = null;
  }
}
