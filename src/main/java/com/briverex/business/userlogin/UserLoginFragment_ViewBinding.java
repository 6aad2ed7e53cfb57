/*
 * Connects UserLoginFragment's fields to its layout views and routes their clicks. The login
 * button, forget-password text and password toggle all call viewClicked, which branches on the
 * view id, while the clear icon calls loginDeleteClick. Each listener is a
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. Each clicked view
 * is also kept in a field so unbind can detach its listener, and unbind may run only once.
 */
package com.briverex.business.userlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.progressbutton.ProgressButton;

public class UserLoginFragment_ViewBinding implements Unbinder {
  private UserLoginFragment target;

  /**
   * These four fields hold the views that received listeners so unbind can remove them. They are
   * null after unbind.
   */
  private View view2131755316;

  private View view2131755349;

  private View view2131755366;

  private View view2131755365;

  @UiThread
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mLoginTel = Utils.findRequiredViewAsType(source, R.id.loginTel, "field 'mLoginTel'", EditText.class);
    target.mLoginPass = Utils.findRequiredViewAsType(source, R.id.loginPass, "field 'mLoginPass'", EditText.class);
    // Fetches the view as a plain View first because the same instance is both cast into the field
    // and given a listener. The message names both the field and the method in any failure.
    view = Utils.findRequiredView(source, R.id.progressButtonLogin, "field 'mLoginBtn' and method 'viewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.progressButtonLogin, "field 'mLoginBtn'", ProgressButton.class);
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so viewClicked can branch on its id.
        target.viewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPass, "field 'mForgetPass' and method 'viewClicked'");
    target.mForgetPass = Utils.castView(view, R.id.forgetPass, "field 'mForgetPass'", WisdomTextView.class);
    view2131755349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTog, "field 'mLoginTog' and method 'viewClicked'");
    target.mLoginTog = Utils.castView(view, R.id.loginTog, "field 'mLoginTog'", CheckBox.class);
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewLoginDelete, "field 'mImageViewLoginDelete' and method 'loginDeleteClick'");
    target.mImageViewLoginDelete = Utils.castView(view, R.id.imageViewLoginDelete, "field 'mImageViewLoginDelete'", ImageView.class);
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed here because loginDeleteClick takes no argument.
        target.loginDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTel = null;
    target.mLoginPass = null;
    target.mLoginBtn = null;
    target.mForgetPass = null;
    target.mLoginTog = null;
    target.mImageViewLoginDelete = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755349.setOnClickListener(null);
    view2131755349 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
  }
}
