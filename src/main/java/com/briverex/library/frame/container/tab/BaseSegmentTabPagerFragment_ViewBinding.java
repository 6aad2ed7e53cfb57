/*
 * Binds the fragment's segment tab layout and view pager fields to views found under a source
 * view, and clears them again. The constructor fills both fields at once and fails if either view
 * is missing or of the wrong type. unbind nulls the fields and may run only once for each binding.
 */
package com.briverex.library.frame.container.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.library.frame.R;
import com.flyco.tablayout.SegmentTabLayout;

public class BaseSegmentTabPagerFragment_ViewBinding implements Unbinder {
  private BaseSegmentTabPagerFragment target;

  @UiThread
  public BaseSegmentTabPagerFragment_ViewBinding(BaseSegmentTabPagerFragment target, View source) {
    this.target = target;

    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSegmentTabPagerFragment target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentTabLayout = null;
    target.viewPager = null;
  }
}
