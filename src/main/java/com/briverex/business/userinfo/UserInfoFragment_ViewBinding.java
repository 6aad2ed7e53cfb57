/*
 * Butter Knife binding for UserInfoFragment that finds its views by id, assigns them to the
 * annotated fields and wires three layouts' clicks to the fragment's handler methods. The
 * constructor takes the inflated root as source and needs every id present; unbind clears the
 * fields and listeners and may run only once.
 */
package com.briverex.business.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.view.SmartImageView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  private UserInfoFragment target;

  /**
   * Click views are kept so that unbind can remove their listeners.
   */
  private View relativeLayoutUserImageView;

  private View relativeLayoutUserIntroduceView;

  private View relativeLayoutUserSexView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.relativeLayoutUserImage, "field 'mRelativeLayoutUserImage' and method 'selectImgClick'");
    target.mRelativeLayoutUserImage = Utils.castView(view, R.id.relativeLayoutUserImage, "field 'mRelativeLayoutUserImage'", RelativeLayout.class);
    relativeLayoutUserImageView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables, so a double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImgClick();
      }
    });
    target.mImageViewUsserheadImage = Utils.findRequiredViewAsType(source, R.id.imageViewUsserheadImage, "field 'mImageViewUsserheadImage'", SmartImageView.class);
    target.mEditTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'mEditTextUserName'", EditText.class);
    target.mTextViewUserSetSex = Utils.findRequiredViewAsType(source, R.id.textViewUserSetSex, "field 'mTextViewUserSetSex'", WisdomTextView.class);
    target.mEditTextUserSetMailBox = Utils.findRequiredViewAsType(source, R.id.editTextUserSetMailBox, "field 'mEditTextUserSetMailBox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutUserIntroduce, "field 'mRelativeLayoutUserIntroduce' and method 'setUserIntroduceClick'");
    target.mRelativeLayoutUserIntroduce = Utils.castView(view, R.id.relativeLayoutUserIntroduce, "field 'mRelativeLayoutUserIntroduce'", RelativeLayout.class);
    relativeLayoutUserIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserIntroduceClick();
      }
    });
    target.mEextViewUserSetIntroduce = Utils.findRequiredViewAsType(source, R.id.textViewUserSetIntroduce, "field 'mEextViewUserSetIntroduce'", WisdomTextView.class);
    // The sex row has no field binding, only a click handler.
    view = Utils.findRequiredView(source, R.id.relativeLayoutUserSex, "method 'showSelectSexClick'");
    relativeLayoutUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectSexClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind fails here instead of touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutUserImage = null;
    target.mImageViewUsserheadImage = null;
    target.mEditTextUserName = null;
    target.mTextViewUserSetSex = null;
    target.mEditTextUserSetMailBox = null;
    target.mRelativeLayoutUserIntroduce = null;
    target.mEextViewUserSetIntroduce = null;

    // Removing the listeners drops the views' references to the fragment.
    relativeLayoutUserImageView.setOnClickListener(null);
    relativeLayoutUserImageView = null;
    relativeLayoutUserIntroduceView.setOnClickListener(null);
    relativeLayoutUserIntroduceView = null;
    relativeLayoutUserSexView.setOnClickListener(null);
    relativeLayoutUserSexView = null;
  }
}
