/*
 * Fragment base with a CommonTabLayout over a ViewPager, both looked up by id in initView. Tab
 * entities from getTabEntityArray fill the strip, and tapping a tab switches the page. Each page
 * selection updates the highlighted tab and then notifies two optional listeners in turn,
 * OnPagerSelectedListener first and onPageSelected second. The pager fields are assigned only in
 * initView, so setViewPagerAdapter, setPageCurrentItem and the getters depend on it having run.
 */
package com.briverex.library.frame.container.tab;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briverex.library.frame.R;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.util.ListHelper;

import java.util.ArrayList;

/**
 * 描    述：自带顶部tab导航栏的 viewpager
 *
 */
public abstract class BaseTabPagerFragment <T extends BasePresenter> extends BaseFragment<T> {
  protected CommonTabLayout mCommonTabLayout;
  protected ViewPager mViewPager;

  /**
   * This is a second, independent page callback set through setPageChangeListener; either
   * listener, or both, may be null.
   */
  onPageSelected mOnPageSelected;
  private OnPagerSelectedListener mOnPagerSelectedListener;
  protected void setViewPagerAdapter(FragmentStatePagerAdapter fragmentStatePagerAdapter) {
    mViewPager.setAdapter(fragmentStatePagerAdapter);
  }
  public void setOnPagerSelectedListener(OnPagerSelectedListener onPagerSelectedListener){
    mOnPagerSelectedListener=onPagerSelectedListener;
  }

  /**
   * 页码改变的接口回调
   */
  public interface OnPagerSelectedListener {
    void onPagerSelected(int position);
  }

  /**
   * The raw list is treated as CustomTabEntity elements; a null or empty result leaves the strip
   * without tab data.
   */
  protected abstract ArrayList getTabEntityArray();

  public CommonTabLayout getCommonTabLayout() {
    return mCommonTabLayout;
  }

  @Override
  public void initView() {
    if (getView() != null) {
      mCommonTabLayout = (CommonTabLayout) getView().findViewById(R.id.commonTabLayout);
      mViewPager = (ViewPager) getView().findViewById(R.id.viewPager);

      ArrayList<CustomTabEntity> tabEntity = getTabEntityArray();
      if (ListHelper.isNotEmpty(tabEntity)) {
        mCommonTabLayout.setTabData(tabEntity);
      }
      mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
        @Override public void onTabSelect(int position) {
          mViewPager.setCurrentItem(position);
        }

        @Override public void onTabReselect(int position) {
        }
      });
      mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        }

        @Override public void onPageSelected(int position) {
          // This keeps the strip in step when the user swipes, the counterpart of the tab listener
          // above.
          mCommonTabLayout.setCurrentTab(position);
          if (mOnPagerSelectedListener!=null){
            mOnPagerSelectedListener.onPagerSelected(position);
          }
          if(mOnPageSelected!=null){
            mOnPageSelected.onPageSelected(position);

          }
        }

        @Override public void onPageScrollStateChanged(int state) {
        }
      });
      mViewPager.setCurrentItem(0);
      // Keeping as many off-screen pages as there are tabs keeps every page alive after it is
      // first created, so switching tabs does not rebuild fragments; with 4 tabs the limit is 4.
      // With no tabs the size is 0, and ViewPager raises limits below 1 to 1.
      mViewPager.setOffscreenPageLimit(ListHelper.getListSize(tabEntity));
    }
  }

  @Override public int getFragmentViewId() {
    return com.briverex.res.R.layout.fragment_tab_pager;
  }

  public void setPageCurrentItem(int currentItem) {
    mViewPager.setCurrentItem(currentItem);
  }

  public ViewPager getViewPager() {
    return mViewPager;
  }

  public void setPageChangeListener(onPageSelected pageListner) {
    mOnPageSelected=pageListner;
  }

  public interface onPageSelected{
    void onPageSelected(int position);
  }
}
