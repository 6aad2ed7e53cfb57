/*
 * Connects UserRegisterFragment to its layout: the constructor finds eight views by id, casts each
 * into a fragment field, and sets click listeners on five of them. Every listener forwards to
 * setViewClicked, which tells the views apart by id. The five clickable views are also kept here,
 * because unbind has to remove their listeners after clearing the fragment's fields, and unbind
 * may run only once.
 */
package com.briverex.business.userregister;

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

public class UserRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there marks the binding as cleared.
   */
  private UserRegisterFragment target;

  /**
   * One field per clickable view, kept only so unbind can detach the listener set on it.
   */
  private View registerCodeBtnView;
  private View registerTogView;
  private View registerDealView;
  private View progressButtonRegisterView;
  private View imageViewRegisterDeleteView;

  @UiThread
  public UserRegisterFragment_ViewBinding(final UserRegisterFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id or the view has another type,
    // instead of leaving the field null.
    target.mRegisterTel = Utils.findRequiredViewAsType(source, R.id.registerTel, "field 'mRegisterTel'", EditText.class);
    target.mRegisterPass = Utils.findRequiredViewAsType(source, R.id.registerPass, "field 'mRegisterPass'", EditText.class);
    // Views that also get a listener are first found as plain View and then cast, so the same
    // reference can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.registerCodeBtn, "field 'mRegisterCodeBtn' and method 'setViewClicked'");
    target.mRegisterCodeBtn = Utils.castView(view, R.id.registerCodeBtn, "field 'mRegisterCodeBtn'", WisdomTextView.class);
    registerCodeBtnView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
    // double tap on the register button reaches setViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTog, "field 'mRegisterTog' and method 'setViewClicked'");
    target.mRegisterTog = Utils.castView(view, R.id.registerTog, "field 'mRegisterTog'", CheckBox.class);
    registerTogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
    // The code field only needs its field filled; it gets no listener, so no view is kept for it.
    target.mRegisterCode = Utils.findRequiredViewAsType(source, R.id.registerCode, "field 'mRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerDeal, "field 'mRegisterDeal' and method 'setViewClicked'");
    target.mRegisterDeal = Utils.castView(view, R.id.registerDeal, "field 'mRegisterDeal'", WisdomTextView.class);
    registerDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progressButtonRegister, "field 'mButton' and method 'setViewClicked'");
    target.mButton = Utils.castView(view, R.id.progressButtonRegister, "field 'mButton'", ProgressButton.class);
    progressButtonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRegisterDelete, "field 'mImageViewRegisterDelete' and method 'setViewClicked'");
    target.mImageViewRegisterDelete = Utils.castView(view, R.id.imageViewRegisterDelete, "field 'mImageViewRegisterDelete'", ImageView.class);
    imageViewRegisterDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after unbind, which is why stopLoadingView
    // checks mButton for null.
    target.mRegisterTel = null;
    target.mRegisterPass = null;
    target.mRegisterCodeBtn = null;
    target.mRegisterTog = null;
    target.mRegisterCode = null;
    target.mRegisterDeal = null;
    target.mButton = null;
    target.mImageViewRegisterDelete = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // fragment.
    registerCodeBtnView.setOnClickListener(null);
    registerCodeBtnView = null;
    registerTogView.setOnClickListener(null);
    registerTogView = null;
    registerDealView.setOnClickListener(null);
    registerDealView = null;
    progressButtonRegisterView.setOnClickListener(null);
    progressButtonRegisterView = null;
    imageViewRegisterDeleteView.setOnClickListener(null);
    imageViewRegisterDeleteView = null;
  }
}
