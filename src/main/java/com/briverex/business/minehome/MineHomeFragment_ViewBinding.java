/*
 * Connects MineHomeFragment to its inflated layout. The constructor looks up each view by id,
 * stores the display views in the fragment's fields and attaches debounced click listeners that
 * forward to the fragment's handlers. The view* fields keep the clickable views so that unbind can
 * detach their listeners later. unbind runs once after construction and nulls both the fragment's
 * fields and its own, which is why the fragment null-checks mSwipeRefresh in stopLoadingView.
 */
package com.briverex.business.minehome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.RemoteImageView;

public class MineHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to reject a second
   * call.
   */
  private MineHomeFragment target;

  private View view2131755291;

  private View view2131755297;

  private View view2131755292;

  private View view2131755298;

  private View view2131755299;

  private View view2131755513;

  private View view2131755515;

  private View view2131755517;

  private View view2131755440;

  private View view2131755296;

  @UiThread
  public MineHomeFragment_ViewBinding(final MineHomeFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: Utils raises an error carrying the description string when the id
    // is absent or the view has the wrong type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", CommonSwipeRefresh.class);
    // The head image is both a bound field and a click target, so one lookup feeds both castView
    // and the listener.
    view = Utils.findRequiredView(source, R.id.remoteImageView, "field 'mUserHead' and method 'onHeadClick'");
    target.mUserHead = Utils.castView(view, R.id.remoteImageView, "field 'mUserHead'", RemoteImageView.class);
    view2131755291 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mUserName'", WisdomTextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.textViewNoUser, "field 'mInfo'", WisdomTextView.class);
    target.mMeeting = Utils.findRequiredViewAsType(source, R.id.textViewMeeting, "field 'mMeeting'", WisdomTextView.class);
    target.mStation = Utils.findRequiredViewAsType(source, R.id.textViewStation, "field 'mStation'", WisdomTextView.class);
    target.mServer = Utils.findRequiredViewAsType(source, R.id.textViewServer, "field 'mServer'", WisdomTextView.class);
    target.mActivity = Utils.findRequiredViewAsType(source, R.id.textViewActivity, "field 'mActivity'", WisdomTextView.class);
    view = Utils.findRequiredView(source, R.id.itemCompany, "method 'onCompanyClick'");
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSetting, "method 'onSettingClick'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemFeedBack, "method 'onFeedBackClick'");
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemShare, "method 'onShareClick'");
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // All five order tiles pass the clicked view through, so onOrderClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.linearLayoutMeeting, "method 'onOrderClick'");
    view2131755513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutStation, "method 'onOrderClick'");
    view2131755515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutActivity, "method 'onOrderClick'");
    view2131755517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutServer, "method 'onOrderClick'");
    view2131755440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutOrderAll, "method 'onOrderClick'");
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHomeFragment target = this.target;
    // A second unbind fails fast with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so that late callbacks see null rather than a detached view.
    target.mSwipeRefresh = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mInfo = null;
    target.mMeeting = null;
    target.mStation = null;
    target.mServer = null;
    target.mActivity = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment.
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755513.setOnClickListener(null);
    view2131755513 = null;
    view2131755515.setOnClickListener(null);
    view2131755515 = null;
    view2131755517.setOnClickListener(null);
    view2131755517 = null;
    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
  }
}
