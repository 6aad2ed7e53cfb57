/*
 * Connects the fragment to its layout. The constructor looks up the refresh and banner views by
 * id, checks their types and assigns them to the fragment. It also attaches click listeners to
 * three views that forward to the fragment's click methods. The clickable views are kept in fields
 * so that unbind can detach their listeners. unbind clears the target first, so a second call
 * throws, and afterwards the fragment's view fields are null.
 */
package com.briverex.business.findhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.view.WisdomBanner;

public class FindHomeFragment_ViewBinding implements Unbinder {
  private FindHomeFragment target;

  private View view2131755258;

  private View view2131755259;

  private View view2131755257;

  @UiThread
  public FindHomeFragment_ViewBinding(final FindHomeFragment target, View source) {
    this.target = target;

    View view;
    // The call fails if the view is absent or of another type, and the quoted text names the field
    // in that failure.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", CommonSwipeRefresh.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.findBanner, "field 'mBanner'", WisdomBanner.class);
    view = Utils.findRequiredView(source, R.id.iconTipInfoActivity, "method 'activityClick'");
    view2131755258 = view;
    // The debouncing listener ignores a click that arrives right after another, so one tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconTipInfoServer, "method 'serverClick'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutSearch, "method 'searchClick'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHomeFragment target = this.target;
    // The target is cleared before the views, so the state check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mBanner = null;

    // Removing each listener drops its reference to the fragment, so the held views no longer keep
    // it alive.
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
  }
}
