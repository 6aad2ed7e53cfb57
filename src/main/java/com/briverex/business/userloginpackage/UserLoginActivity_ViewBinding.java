/*
 * Binds UserLoginActivity to its view pager, background image and tab layout, and wires the image
 * with id imageViewUserPush to onBackClick. The one-argument constructor binds against the
 * activity's decor view; the two-argument one does the lookups under any source view. unbind nulls
 * the three fields, detaches the click listener and drops the stored view; a second call throws.
 */
package com.briverex.business.userloginpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.imageview.ScaleImageView;
import com.flyco.tablayout.CommonTabLayout;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  /**
   * Holds the clicked view only so unbind can detach its listener; the activity has no field for
   * it.
   */
  private View view2131427520;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mLoginViewPager'", ViewPager.class);
    target.loginBackground = Utils.findRequiredViewAsType(source, R.id.imageViewComCheckBackground, "field 'loginBackground'", ScaleImageView.class);
    target.userTagLayout = Utils.findRequiredViewAsType(source, R.id.userTagLayout, "field 'userTagLayout'", CommonTabLayout.class);
    // Looked up only for its click, so the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.imageViewUserPush, "method 'onBackClick'");
    view2131427520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginViewPager = null;
    target.loginBackground = null;
    target.userTagLayout = null;

    // Detached before the reference is cleared, so a tap after unbind no longer calls into the
    // activity.
    view2131427520.setOnClickListener(null);
    view2131427520 = null;
  }
}
