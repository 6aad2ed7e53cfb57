/*
 * Pager adapter backed by a list of fragments supplied by the caller: getItem returns the fragment
 * at a position, and getCount reports the list size through ListHelper.
 */
package com.briverex.library.frame.container.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.util.ListHelper;

import java.util.List;

/**
 * 描    述： ViewPager的适配器
 */
public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {

  private List<BaseFragment> mBaseFragmentList;

  public BaseViewPagerAdapter(FragmentManager fm, List<BaseFragment> baseFragmentList) {
    super(fm);
    mBaseFragmentList = baseFragmentList;
  }

  /**
   * When ListHelper.isInList rejects the position, the result is null instead of an index
   * exception.
   */
  @Override public Fragment getItem(int position) {
    return ListHelper.isInList(mBaseFragmentList, position) ? mBaseFragmentList.get(position)
        : null;
  }

  @Override public int getCount() {
    return ListHelper.getListSize(mBaseFragmentList);
  }
}
