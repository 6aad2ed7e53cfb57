/*
 * Connects ParkHomeFragment's fields and click handlers to the views of its layout, and later
 * undoes that link. The constructor looks up each view by id and casts it into the matching
 * fragment field. For five clickable views it keeps a private reference and installs a debouncing
 * listener that forwards to the fragment's handler. unbind may run only once; it clears every
 * field the constructor set and removes those listeners.
 */
package com.briverex.business.parkhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.R;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.view.WisdomBanner;

public class ParkHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private ParkHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other four view
   * fields.
   */
  private View messageView;

  private View searchView;

  private View scanView;

  private View parkSelectView;

  private View doorView;

  @UiThread
  public ParkHomeFragment_ViewBinding(final ParkHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or has
    // another view type, so layout changes must keep these ids and types.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mRedPointView = Utils.findRequiredViewAsType(source, R.id.imageViewMessagePoint, "field 'mRedPointView'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", CommonSwipeRefresh.class);
    View view;
    // The description names both the field and the handler so a lookup failure says which binding
    // broke; the view is found once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.imageViewMessage, "field 'mImageViewMessage' and method 'onMessageClick'");
    target.mImageViewMessage = Utils.castView(view, R.id.imageViewMessage, "field 'mImageViewMessage'", ImageView.class);
    messageView = view;
    // The debouncing listener means a quick double tap calls onMessageClick only once; the other
    // four listeners behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSearch, "field 'mImageViewSearch' and method 'onSearchClick'");
    target.mImageViewSearch = Utils.castView(view, R.id.imageViewSearch, "field 'mImageViewSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewScan, "field 'mImageViewScan' and method 'onScanClick'");
    target.mImageViewScan = Utils.castView(view, R.id.imageViewScan, "field 'mImageViewScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
    target.mRecyclerViewApp = Utils.findRequiredViewAsType(source, R.id.recyclerViewApp, "field 'mRecyclerViewApp'", RecyclerView.class);
    target.mRecyclerViewServer = Utils.findRequiredViewAsType(source, R.id.recyclerViewServer, "field 'mRecyclerViewServer'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", WisdomBanner.class);
    view = Utils.findRequiredView(source, R.id.textViewPark, "field 'mParkSelect' and method 'parkSelect'");
    target.mParkSelect = Utils.castView(view, R.id.textViewPark, "field 'mParkSelect'", WisdomTextView.class);
    parkSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkSelect();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // The door button has a click binding but no fragment field, so doorView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.buttonDoor, "method 'onDoorClick'");
    doorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoorClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkHomeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call hit the check above.
    this.target = null;

    target.mCollapsingToolbarLayout = null;
    target.mRedPointView = null;
    target.mAppBarLayout = null;
    target.mSwipeRefresh = null;
    target.mImageViewMessage = null;
    target.mImageViewSearch = null;
    target.mImageViewScan = null;
    target.mRecyclerViewApp = null;
    target.mRecyclerViewServer = null;
    target.mBanner = null;
    target.mParkSelect = null;
    target.mNestedScrollView = null;

    // Each listener holds the fragment through the captured target, so removing them lets the
    // fragment be released even if the views outlive it.
    messageView.setOnClickListener(null);
    messageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    parkSelectView.setOnClickListener(null);
    parkSelectView = null;
    doorView.setOnClickListener(null);
    doorView = null;
  }
}
