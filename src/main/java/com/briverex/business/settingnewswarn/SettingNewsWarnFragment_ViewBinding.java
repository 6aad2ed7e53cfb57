/*
 * Connects SettingNewsWarnFragment to its layout. The constructor looks up each required view in
 * source, stores it in the fragment's field, and wires the four clickable views to their click
 * handlers through DebouncingOnClickListener. Those four views are also kept here so that unbind
 * can remove their listeners. unbind is meant to be called once after the constructor: it clears
 * the fragment's fields and the listeners, and it throws if called again.
 */
package com.briverex.business.settingnewswarn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.WisdomTextView;

public class SettingNewsWarnFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private SettingNewsWarnFragment target;

  /**
   * This is kept so that unbind can detach the click listener from the notice box.
   */
  private View view2131755338;

  private View view2131755339;

  private View view2131755340;

  private View view2131755341;

  @UiThread
  public SettingNewsWarnFragment_ViewBinding(final SettingNewsWarnFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.imageViewNewsNotice, "field 'mImageViewNewsNotice' and method 'newsNoticeClick'");
    // castView checks that the found view is a CheckBox before it is assigned to the fragment's
    // field.
    target.mImageViewNewsNotice = Utils.castView(view, R.id.imageViewNewsNotice, "field 'mImageViewNewsNotice'", CheckBox.class);
    view2131755338 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has settled, so
    // rapid taps call newsNoticeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsNoticeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewNewsNoticeSound, "field 'mImageViewNewsNoticeSound' and method 'newsSoundClick'");
    target.mImageViewNewsNoticeSound = Utils.castView(view, R.id.imageViewNewsNoticeSound, "field 'mImageViewNewsNoticeSound'", CheckBox.class);
    view2131755339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsSoundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewNewsNoticeVertor, "field 'mImageViewNewsNoticeVertor' and method 'newsVertorClick'");
    target.mImageViewNewsNoticeVertor = Utils.castView(view, R.id.imageViewNewsNoticeVertor, "field 'mImageViewNewsNoticeVertor'", CheckBox.class);
    view2131755340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsVertorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutNoDistrub, "field 'mRelativeLayoutNoDistrub' and method 'newsNoDistrub'");
    target.mRelativeLayoutNoDistrub = Utils.castView(view, R.id.relativeLayoutNoDistrub, "field 'mRelativeLayoutNoDistrub'", RelativeLayout.class);
    view2131755341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsNoDistrub();
      }
    });
    // The time label is looked up and type-checked in one step and gets no listener, so unbind
    // only needs to null its field.
    target.mTextViewNoDistrubTime = Utils.findRequiredViewAsType(source, R.id.textViewNoDistrubTime, "field 'mTextViewNoDistrubTime'", WisdomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNewsWarnFragment target = this.target;
    // The first unbind set target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views that no longer belong to a
    // live layout.
    target.mImageViewNewsNotice = null;
    target.mImageViewNewsNoticeSound = null;
    target.mImageViewNewsNoticeVertor = null;
    target.mRelativeLayoutNoDistrub = null;
    target.mTextViewNoDistrubTime = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
    view2131755339.setOnClickListener(null);
    view2131755339 = null;
    view2131755340.setOnClickListener(null);
    view2131755340 = null;
    view2131755341.setOnClickListener(null);
    view2131755341 = null;
  }
}
