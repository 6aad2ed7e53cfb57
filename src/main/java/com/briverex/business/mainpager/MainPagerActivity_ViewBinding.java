/*
 * Binds the main pager activity's view pager and tab layout, either from a given root view or from
 * its window, and clears both fields on unbind.
 */
package com.briverex.business.mainpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainPagerActivity_ViewBinding implements Unbinder {
  private MainPagerActivity target;

  @UiThread
  public MainPagerActivity_ViewBinding(MainPagerActivity target) {
    // Views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPagerActivity_ViewBinding(MainPagerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The field is bound to the commonTagLayout id, so the layout must keep that id and a
    // CommonTabLayout there.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTagLayout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
